/*
 * Renders a list of bookmarked grammar entries with a two-option filter, driven by a
 * unidirectional state and event setup. On entering composition the screen sends a Start event
 * carrying the route arguments. It then draws header, filter row and list from uiState, and
 * forwards back, filter and sheet-dismiss actions as events. Navigation back arrives as an effect
 * on a separate flow, while tapping a grammar row navigates straight to GrammarRoute without going
 * through an event. A loading overlay and a bottom sheet are stacked above the content in the same
 * Box.
 */
package com.quatarel.tellme.featureGlossary.presentation.bookmarkedGrammarList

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
import androidx.compose.foundation.lazy.items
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

import com.quatarel.tellme.R
import com.quatarel.tellme.core.domain.model.question.Grammar
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.ScreenHeader
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.loading.LoadingScreen
import com.quatarel.tellme.core.presentation.ui.route.BookmarkedGrammarListRoute
import com.quatarel.tellme.core.presentation.ui.route.GrammarRoute
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.util.helper.DetailType
import com.quatarel.tellme.featureGlossary.presentation.components.FilterOptionList
import com.quatarel.tellme.featureGlossary.presentation.components.Option

import kotlinx.coroutines.flow.Flow

@Composable
fun BookmarkedGrammarScreen(
    args: BookmarkedGrammarListRoute,
    uiState: BookmarkedGrammarListState,
    event: (BookmarkedGrammarListEvent) -> Unit,
    navController: NavController,
    effect: Flow<BookmarkedGrammarListEffect>
) {
    // Built once because remember has no keys; uiState.selectedFilterIndex points into this list,
    // so index 0 is "All Grammars" and index 1 is "Learned".
    val listOptions = remember {
        listOf(
            Option("All Grammars"),
            Option("Learned")
        )
    }

    // Runs its own LaunchedEffect, so NavBack effects are collected for as long as this screen
    // stays in composition.
    ObserveToEffects(flow = effect, navController = navController)

    // Keyed on Unit, so Start is sent once when the screen enters composition and not on
    // recompositions. If the screen leaves composition and comes back, Start is sent again.
    LaunchedEffect(key1 = Unit) {
        event(BookmarkedGrammarListEvent.Start(args))
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = TellMeTheme.colors.bgBackground
            ),
        contentAlignment = Alignment.TopStart
    ) {
        BackgroundPatterns()
        // Forces left-to-right layout and Nunito typography only for the header, filter and list.
        // The loading screen and bottom sheet sit outside this provider and keep the surrounding
        // values.
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Ltr,
            LocalTellMeTypo provides NunitoTypo
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ScreenHeader(
                    title = args.screenTitle,
                    onBackClick = {
                        event(BookmarkedGrammarListEvent.BackClick)
                    },
                    modifier = Modifier.padding(TellMeTheme.spacing.space16)
                )
                // Sends both the index and the option name. orEmpty yields an empty string when
                // the name is null.
                FilterOptionList(
                    modifier = Modifier.padding(top = TellMeTheme.spacing.space32),
                    options = listOptions,
                    selectedFilterIndex = uiState.selectedFilterIndex,
                    onOptionClick = { index, option ->
                        event(
                            BookmarkedGrammarListEvent.FilterClick(
                                index,
                                option.name.orEmpty()
                            )
                        )
                    }
                )
                // The String handed up by a row is used as seasonId. With evaluated fixed to true,
                // this navigation skips the event handler entirely.
                GrammarList(
                    list = uiState.grammars,
                    modifier = Modifier.padding(
                        horizontal = TellMeTheme.spacing.space16,
                        vertical = TellMeTheme.spacing.space16
                    ),
                    onGrammarClick = {
                        navController.navigate(
                            GrammarRoute(
                                seasonId = it,
                                type = DetailType.GRAMMAR,
                                evaluated = true
                            )
                        )
                    }
                )
            }
        }
        // Declared after the Column inside the Box, so when isLoading is true it is drawn on top
        // of the list.
        LoadingScreen(
            title = stringResource(R.string.bookmark_grammar_loading_title),
            description = stringResource(R.string.bookmark_grammar_loading_description),
            isLoading = uiState.isLoading,
            iconId = R.drawable.ic_audio_melody,
            imageId = R.drawable.img_listen_loading
        )
        // Declared last, so it is the topmost layer. Dismissal is reported as an event, and the
        // sheet only closes when uiState.isBottomSheetOpen changes.
        BottomSheetTellMe(
            onDismiss = { event(BookmarkedGrammarListEvent.BottomSheetDismiss) },
            visible = uiState.isBottomSheetOpen,
            bottomSheetState = uiState.bottomSheetState
        )
    }
}

@Composable
private fun ObserveToEffects(
    flow: Flow<BookmarkedGrammarListEffect>,
    navController: NavController
) {
    // collect suspends for the lifetime of this effect and is cancelled when the composable leaves
    // composition. NavBack is the only case handled here, and it pops one destination with
    // navigateUp.
    LaunchedEffect(key1 = Unit) {
        flow.collect {
            when (it) {
                BookmarkedGrammarListEffect.NavBack -> {
                    navController.navigateUp()
                }
            }
        }
    }
}

@Composable
private fun GrammarList(
    list: List<Grammar>,
    modifier: Modifier = Modifier,
    onGrammarClick: (String) -> Unit
) {
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8),
    ) {
        // No key is given, so rows are tracked by their position in the list rather than by
        // identity.
        items(list) {
            GrammarItem(
                grammar = it,
                modifier = Modifier,
                onGrammarClick = onGrammarClick
            )
        }
    }
}

@Composable
private fun GrammarItem(
    grammar: Grammar,
    modifier: Modifier = Modifier,
    onGrammarClick: (String) -> Unit
) {
    // Modifier order matters here. The rounded background and clickable are applied before
    // padding, so the whole padded area is tinted and tappable. Padding then insets only the text.
    // A tap passes grammar.level, or an empty string if level is null, which the screen uses as
    // seasonId.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = TellMeTheme.colors.bgContainer,
                shape = TellMeTheme.shapes.r12
            )
            .clickable { onGrammarClick(grammar.level.orEmpty()) }
            .padding(
                horizontal = TellMeTheme.spacing.space16,
                vertical = TellMeTheme.spacing.space12
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A title that is too long is cut to one line and ends with an ellipsis. A null title
        // shows as empty text.
        TextTellMe(
            text = grammar.title.orEmpty(),
            modifier = Modifier,
            color = TellMeTheme.colors.textTitle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TellMeTheme.typography.header5
        )
    }
}

/**
 * The preview wraps its content in TellMeTheme so theme values resolve in the IDE.
 */
@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {

    }
}
