/*
 * Renders the grammar screen as a full-size themed box with background patterns under a LazyColumn
 * that shows one full-viewport page per entry of uiState.data. The caller owns the scroll state
 * and fling behavior, and reads back through dataGrammar the entry at snappedItemIndex, which this
 * composable writes while composing items. Each page shows the entry's flow row under a forced
 * left-to-right Nunito setting and, when the entry has slides, a StackCards deck.
 */
package com.quatarel.tellme.featureGrammar.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.StackCards
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.featureGrammar.domain.model.SlideModel
import com.quatarel.tellme.featureGrammar.domain.model.list.GetGrammarSeasonModel
import com.quatarel.tellme.featureGrammar.presentation.contract.GrammarState

@Composable
internal fun GrammarScreenContent(
    lazyListState: LazyListState,
    flingBehavior: FlingBehavior,
    uiState: GrammarState,
    snappedItemIndex: MutableIntState,
    dataGrammar: MutableState<GetGrammarSeasonModel>
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground),
        contentAlignment = Alignment.TopStart
    ) {
        /***draw background patterns*****/
        BackgroundPatterns()

        LazyColumn(
            state = lazyListState,
            modifier = Modifier.fillMaxSize(),
            flingBehavior = flingBehavior,
        ) {
           // A null data list gives an empty column rather than a failure.
           val data = uiState.data ?: emptyList()
           // With no key, items are identified by position, and the content type function returns
           // null for every index, so all pages share one content type.
           items(
               count = data.count(),
               key = null,
               contentType = GrammarItemsContentType(items = data)
           ) { index ->
               val data = data[index]

               // dataGrammar changes only when the page at the snapped index is composed; for
               // example, snappedItemIndex 2 publishes the third entry, while an index past the
               // list leaves the last value in place.
               if (index == snappedItemIndex.intValue) {
                   dataGrammar.value = data
               }

               // fillParentMaxSize makes each entry fill the whole LazyColumn viewport, so one
               // entry is on screen at a time.
               Column(
                   modifier = Modifier
                       .fillParentMaxSize()
                       .padding(horizontal = TellMeTheme.spacing.space16),
                   verticalArrangement = Arrangement.Top,
                   horizontalAlignment = Alignment.Start
               ) {
                   Spacer(modifier = Modifier.height(TellMeTheme.spacing.space48))

                   // This state is remembered per item, so it is recreated fresh when the item
                   // re-enters composition.
                   val currentSlide = remember { mutableStateOf(SlideModel()) }
                   val currentIndex = remember { mutableIntStateOf(0) }
                   /**item - grammar - in grammar list****/
                   CompositionLocalProvider(
                       LocalLayoutDirection provides LayoutDirection.Ltr,
                       LocalTellMeTypo provides NunitoTypo
                   ) {
                       // This item is always laid out left to right with NunitoTypo, even under a
                       // right-to-left layout.
                       GrammarScreenItemFlowRow(
                           data = data,
                       )
                   }

                   Spacer(modifier = Modifier.height(TellMeTheme.spacing.space32))

                   /****slides - cards*****/
                   val slides = data.slides
                   // Entries with null slides show only the flow row and spacers.
                   if (slides != null) {
                       // The index lambda is remembered so StackCards gets the same instance on
                       // each recomposition; it stores the Int it receives in currentIndex, while
                       // content stores each slide it is given in currentSlide.
                       StackCards(
                           index = remember {
                               { index: Int -> currentIndex.intValue = index }
                           },
                           items = slides,
                           totalPage = slides.count(),
                           content = { slide ->
                               currentSlide.value = slide
                           }
                       )
                   }
               }
           }
        }
    }
}
