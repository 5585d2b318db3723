/*
 * Renders the bookmarked-word screen in Compose: a header, a row of level filters, a lazy list of
 * words, a loading overlay and a bottom sheet, all read from the state passed in. User actions
 * leave as BookmarkedWordListEvent values through the event callback, while one-shot effects
 * arrive on a Flow and are collected to drive the NavController. On first composition the screen
 * sends a Start event carrying the route args, so the state holder must handle that before any
 * list data appears. Word taps skip the event channel and navigate straight to GrammarRoute.
 */
package com.quatarel.tellme.featureGlossary.presentation.bookmarkedWordList

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.quatarel.tellme.R
import com.quatarel.tellme.core.domain.model.word.Word
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.ScreenHeader
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.loading.LoadingScreen
import com.quatarel.tellme.core.presentation.ui.route.BookmarkedWordListRoute
import com.quatarel.tellme.core.presentation.ui.route.GrammarRoute
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.util.helper.DetailType
import com.quatarel.tellme.core.presentation.util.helper.getLevelTagByLevelNumber
import com.quatarel.tellme.featureGlossary.presentation.components.FilterOptionList
import com.quatarel.tellme.featureGlossary.presentation.components.Option

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

@Composable
fun BookmarkedWordListScreen(
    args: BookmarkedWordListRoute,
    uiState: BookmarkedWordListState,
    event: (BookmarkedWordListEvent) -> Unit,
    navController: NavController,
    effect: Flow<BookmarkedWordListEffect>
) {

    // remember keeps this same list across recompositions. Position matters: FilterClick sends the
    // tapped index, and the state's selectedFilterIndex is handed to FilterOptionList alongside
    // this list, so index 0 is "All Levels" and index 2 is "A1". Reordering entries changes what
    // every stored index refers to.
    val filterOptions = remember {
        listOf(
            Option(name = "All Levels"),
            Option(name = "Learned"),
            Option(name = "A1"),
            Option(name = "A2"),
            Option(name = "B1"),
            Option(name = "B2"),
            Option(name = "C1"),
        )
    }


    // Starts collecting navigation effects for as long as this screen stays in composition.
    ObserveToEffects(effect, navController)
    // With Unit as key the block runs once when the screen enters composition and is not
    // relaunched on recomposition; it runs again only if the screen leaves composition and comes
    // back.
    LaunchedEffect(key1 = Unit) { // is equal to init block
        event(BookmarkedWordListEvent.Start(args))
    }

    // Forces left-to-right layout and Nunito typography for everything below, whatever the device
    // locale's text direction.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Ltr,
        LocalTellMeTypo provides NunitoTypo
    ) {
        // Box draws its children in declaration order, so the pattern sits at the back, the
        // content column above it, and the loading overlay and bottom sheet on top.
        Box(
            Modifier
                .fillMaxSize()
                .background(TellMeTheme.colors.bgBackground),
            contentAlignment = Alignment.TopStart
        ) {
            BackgroundPatterns()
            // System bar padding keeps the header and the list clear of the status and navigation
            // bars.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                ScreenHeader(
                    title = uiState.screenTitle,
                    onBackClick = {
                        event(BookmarkedWordListEvent.BackClick)
                    }, modifier = Modifier
                        .padding(
                            TellMeTheme.spacing.space16
                        )
                )

                // A null option name is sent as an empty string, so FilterClick always carries a
                // non-null name. The index is forwarded unchanged.
                FilterOptionList(
                    options = filterOptions,
                    selectedFilterIndex = uiState.selectedFilterIndex,
                    onOptionClick = { index, option ->
                        event(
                            BookmarkedWordListEvent.FilterClick(
                                index,
                                option.name ?: ""
                            )
                        )
                    }, modifier = Modifier.padding(
                        top = TellMeTheme.spacing.space32
                    )
                )

                // The Int arriving here is the word's categoryId (see WordInfo). It is turned into
                // a string and passed as seasonId, with type WORD and evaluated set to true.
                WordList(
                    list = uiState.wordList,
                    onWordItemClick = {
                        navController.navigate(
                            GrammarRoute(
                                seasonId = it.toString(),
                                type = DetailType.WORD,
                                evaluated = true
                            )
                        )
                    }, modifier = Modifier
                        .padding(
                            horizontal = TellMeTheme.spacing.space16,
                            vertical = TellMeTheme.spacing.space16
                        )
                )
            }

            // Declared after the column, so while isLoading is true it is drawn over the header
            // and the list.
            LoadingScreen(
                title = stringResource(R.string.bookmark_word_loading_title),
                description = stringResource(R.string.bookmark_word_loading_description),
                isLoading = uiState.isLoading,
                iconId = R.drawable.ic_audio_melody,
                imageId = R.drawable.img_listen_loading
            )

            // Visibility and sheet content both come from state. Dismissal is only reported as an
            // event, so the sheet stays open until the state holder clears isBottomSheetOpen.
            BottomSheetTellMe(
                onDismiss = { event(BookmarkedWordListEvent.BottomSheetDismiss) },
                visible = uiState.isBottomSheetOpen,
                bottomSheetState = uiState.bottomSheetState
            )
        }
    }
}

@Composable
private fun ObserveToEffects(
    flow: Flow<BookmarkedWordListEffect>,
    navController: NavController
) {

    // Because the key is Unit, the collector stays bound to the first flow and navController it
    // received. If a caller later passes a different Flow instance, this block keeps collecting
    // the original one.
    LaunchedEffect(key1 = Unit) {
        flow.collect { effect ->
            when (effect) {
                is BookmarkedWordListEffect.NavBack -> {
                    // Returns to the previous destination on the back stack.
                    navController.navigateUp()
                }
            }
        }
    }
}

@Composable
private fun WordList(
    list: List<Word>,
    modifier: Modifier = Modifier,
    onWordItemClick: (Int) -> Unit
) {
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8)
    ) {
        // Items are created by count and index with no key, so they are identified only by
        // position; an empty list renders nothing.
        items(list.size) {
            WordInfo(word = list[it], onWordItemClick = onWordItemClick)
        }
    }
}

@Composable
private fun WordInfo(
    word: Word,
    modifier: Modifier = Modifier,
    onWordItemClick: (Int) -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = TellMeTheme.colors.bgContainer,
                shape = TellMeTheme.shapes.r12
            )
            .clickable {
                // A null categoryId is sent as 0, so a word without a category still navigates,
                // with seasonId "0".
                onWordItemClick(word.categoryId ?: 0)
            }
            .padding(
                horizontal = TellMeTheme.spacing.space16,
                vertical = TellMeTheme.spacing.space12,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextTellMe(
            text = word.name ?: "",
            modifier = Modifier,
            color = TellMeTheme.colors.textTitle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TellMeTheme.typography.header5
        )

        // A null level is passed as 0, and getLevelTagByLevelNumber decides which tag text that
        // yields.
        TextTellMe(
            text = getLevelTagByLevelNumber(word.level ?: 0),
            modifier = Modifier
                .background(
                    color = TellMeTheme.colors.bgContainer2,
                    shape = TellMeTheme.shapes.r12
                )
                .padding(
                    horizontal = TellMeTheme.spacing.space12,
                    vertical = TellMeTheme.spacing.space4
                ),
            color = TellMeTheme.colors.textSubtitle3,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TellMeTheme.typography.label3
        )
    }
}

@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {
        // The preview uses a default state, a no-op event callback and flowOf(), an empty flow
        // that completes at once, so the effect collector finishes without ever navigating.
        BookmarkedWordListScreen(
            args = BookmarkedWordListRoute(
                screenTitle = "Bookmarked Words"
            ),
            uiState = BookmarkedWordListState(),
            event = {},
            navController = rememberNavController(),
            effect = flowOf()
        )
    }
}
