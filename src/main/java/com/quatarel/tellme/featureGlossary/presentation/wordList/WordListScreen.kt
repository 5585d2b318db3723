/*
 * Shows a glossary word list that can be filtered by level and opens a tapped word's detail
 * screen. WordListScreen sends WordListEvent.Start once with the route args, then only renders the
 * WordListState it receives and forwards taps as WordListEvent values. Navigation back arrives
 * separately as WordListEffect values collected by ObserveToEffects, while navigation to a word's
 * detail is done directly through the NavController. WordList and WordInfo only render rows and
 * report a tapped row's category id and word id upward.
 */
package com.quatarel.tellme.featureGlossary.presentation.wordList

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
import androidx.compose.foundation.lazy.itemsIndexed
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
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.ScreenHeader
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.loading.LoadingScreen
import com.quatarel.tellme.core.presentation.ui.route.GrammarRoute
import com.quatarel.tellme.core.presentation.ui.route.WordListRoute
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.util.helper.DetailType
import com.quatarel.tellme.core.presentation.util.helper.getLevelTagByLevelNumber
import com.quatarel.tellme.featureGlossary.presentation.components.FilterOptionList
import com.quatarel.tellme.featureGlossary.presentation.components.Option

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

@Composable
fun WordListScreen(
    args: WordListRoute,
    uiState: WordListState,
    event: (WordListEvent) -> Unit,
    navController: NavController,
    effect: Flow<WordListEffect>
) {

    // The labels are fixed and remembered across recompositions; the tapped position is sent with
    // the label, and the state's selectedFilterIndex is expected to use the same positions.
    val filterOptions = remember {
        listOf(
            Option("All Levels"),
            Option("Learned"),
            Option("A1"),
            Option("A2"),
            Option("B1"),
            Option("B2"),
            Option("C1")
        )
    }

    // Called before the UI so the effect collector is started together with the screen.
    ObserveToEffects(effect, navController)

    // Keyed on Unit, so Start is sent once when the screen enters composition, not on each
    // recomposition or state change.
    LaunchedEffect(Unit) {
        event(WordListEvent.Start(args))
    }

    // Box children are drawn in order, so the background pattern is at the bottom and the loading
    // screen and bottom sheet, declared last, are drawn over the list.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground)
    ) {

        BackgroundPatterns()

        // Everything under this provider uses NunitoTypo and is laid out left to right, whatever
        // the device's layout direction is.
        CompositionLocalProvider(
            LocalTellMeTypo provides NunitoTypo,
            LocalLayoutDirection provides LayoutDirection.Ltr,
        ) {

            Column(
                Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .navigationBarsPadding()

            ) {

                ScreenHeader(
                    title = uiState.screenTitle,
                    onBackClick = { event(WordListEvent.BackClick) },
                    modifier = Modifier
                        .padding(TellMeTheme.spacing.space16)
                )

                // A null option name is sent as an empty string, so FilterClick always gets a
                // non-null label.
                FilterOptionList(
                    options = filterOptions,
                    selectedFilterIndex = uiState.selectedFilterIndex,
                    onOptionClick = { index, item ->
                        event(WordListEvent.FilterClick(index, item.name ?: ""))
                    },
                    modifier = Modifier
                        .padding(top = TellMeTheme.spacing.space28)
                )

                // The list shows filteredWordList, but a tap looks up the word id in the full
                // wordList. The position found there is passed to GrammarRoute with the category
                // id, so the detail screen gets an index into the unfiltered list. If no id
                // matches, indexOfFirst gives -1 and that value is navigated with.
                WordList(
                    list = uiState.filteredWordList,
                    modifier = Modifier
                        .padding(
                            horizontal = TellMeTheme.spacing.space16,
                            vertical = TellMeTheme.spacing.space16,
                        ),
                    onWordItemClick = { categoryId, wordId ->
                        // Position of the clicked word within the full word list
                        val index = uiState.wordList.indexOfFirst { it.id.toInt() == wordId }

                        uiState.wordList.forEach { word ->
                            println("srbWORD_ID" + word.id + " vs " + categoryId)
                        }

                        navController.navigate(
                            GrammarRoute(
                                categoryId.toString(),
                                DetailType.WORD,
                                false,
                                index
                            )
                        )
                    }
                )

            }
        }

        // Shown or hidden only by uiState.isLoading; while visible it covers the content beneath
        // it in the Box.
        LoadingScreen(
            title = stringResource(R.string.word_loading_title),
            description = stringResource(R.string.word_loading_description),
            isLoading = uiState.isLoading,
            iconId = R.drawable.ic_audio_melody,
            imageId = R.drawable.img_listen_loading,
        )

        // Dismissing only sends an event, so the sheet stays visible until the state sets
        // isBottomSheetOpen to false.
        BottomSheetTellMe(
            onDismiss = { event(WordListEvent.BottomSheetDismiss) },
            visible = uiState.isBottomSheetOpen,
            bottomSheetState = uiState.bottomSheetState
        )

    }
}

/**
 * Turns one-off effects from the flow into NavController calls.
 */
@Composable
private fun ObserveToEffects(
    flow: Flow<WordListEffect>,
    controller: NavController,
) {
    // Collection starts once and runs until this composable leaves composition, which cancels the
    // coroutine.
    LaunchedEffect(Unit) {
        flow.collect { effect ->
            when(effect) {
                // The when has a single branch, so adding an effect type needs a new branch here.
                WordListEffect.NavBack -> controller.navigateUp()
            }
        }
    }
}

/**
 * Renders the words in order and passes each row's tap upward unchanged.
 */
@Composable
private fun WordList(
    list: List<Word>,
    modifier: Modifier = Modifier,
    onWordItemClick: (categoryId: Int, wordPos: Int) -> Unit,
) {

    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8),
        modifier = modifier
    ) {

        // The value given to the row as its position is the word's id, not the list index, so the
        // callback's second argument is an id.
        itemsIndexed(list) { index, word ->
            WordInfo(
                word = word,
                wordPosition = word.id.toInt(),
                onWordItemClick = onWordItemClick
            )
        }

    }

}

/**
 * One row showing a word's name on the left and its level tag on the right.
 */
@Composable
private fun WordInfo(
    word: Word,
    wordPosition: Int,
    modifier: Modifier = Modifier,
    onWordItemClick: (categoryId: Int, wordPos: Int) -> Unit,
) {

    // The background is applied before clickable and padding after it, so the whole rounded area,
    // padding included, responds to taps.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = modifier
            .fillMaxWidth()
            .background(TellMeTheme.colors.bgContainer, TellMeTheme.shapes.r12)
            .clickable {
                // A word without a category is reported with category id 0.
                onWordItemClick(word.categoryId ?: 0, wordPosition)
            }
            .padding(
                horizontal = TellMeTheme.spacing.space16,
                vertical = TellMeTheme.spacing.space12
            ),
    ) {

        TextTellMe(
            text = word.name ?: "",
            modifier = Modifier,
            color = TellMeTheme.colors.textTitle,
            style = TellMeTheme.typography.header5,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // A null level is passed to getLevelTagByLevelNumber as 0.
        val levelText = getLevelTagByLevelNumber(word.level ?: 0)
        TextTellMe(
            text = levelText,
            modifier = Modifier
                .background(TellMeTheme.colors.bgContainer2, TellMeTheme.shapes.r12)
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

/**
 * Renders the screen with empty route args, a default WordListState and an empty effect flow, so
 * no effect is ever collected in the preview.
 */
@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {
        WordListScreen(
            args = WordListRoute("", 0),
            uiState = WordListState(),
            event = {},
            navController = rememberNavController(),
            effect = emptyFlow()
        )
    }
}
