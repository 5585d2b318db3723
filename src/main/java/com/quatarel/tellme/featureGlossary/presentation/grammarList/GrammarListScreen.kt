/*
 * Renders a list of grammar entries with a header, a two-option filter row and a lazy list, and
 * stacks a loading overlay and a bottom sheet on top. Display data arrives in uiState, and user
 * actions leave as GrammarListEvent values through event. One-off effects arrive on the effect
 * Flow, and ObserveToEffects collects them and turns NavBack into navigateUp. On entering
 * composition the screen sends Start with its route args. Tapping a grammar row does not go
 * through event; it navigates to a GrammarRoute directly with navController.
 */
package com.quatarel.tellme.featureGlossary.presentation.grammarList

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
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
import com.quatarel.tellme.core.presentation.ui.component.ScreenHeader
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.loading.LoadingScreen
import com.quatarel.tellme.core.presentation.ui.route.GrammarListRoute
import com.quatarel.tellme.core.presentation.ui.route.GrammarRoute
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.util.helper.DetailType
import com.quatarel.tellme.featureGlossary.presentation.components.FilterOptionList
import com.quatarel.tellme.featureGlossary.presentation.components.Option

import kotlinx.coroutines.flow.Flow

@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {

    }
    
}

@Composable
fun GrammarListScreen(
    args: GrammarListRoute,
    uiState: GrammarListState,
    event: (GrammarListEvent) -> Unit,
    navController: NavController,
    effect: Flow<GrammarListEffect>,
) {

    // Remembered so FilterOptionList gets the same list instance on every recomposition. Position
    // matters here: index 0 is "All Grammars" and index 1 is "Learned", and the index sent in
    // FilterClick and compared against uiState.selectedFilterIndex refers to this order.
    val filterOptions = remember {
        listOf(Option(name = "All Grammars"), Option(name = "Learned"))
    }

    ObserveToEffects(
        effect = effect,
        navController = navController
    )

    // Keyed on Unit, so Start is sent once when the screen enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        event(GrammarListEvent.Start(args))
    }

    // Box draws its children in declaration order, so the patterns sit at the back, then the
    // content, then the loading overlay, with the bottom sheet on top.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = TellMeTheme.colors.bgBackground),
        contentAlignment = Alignment.TopStart
    ) {
        BackgroundPatterns()

        // Left-to-right direction and Nunito typography apply only to the header, filters and list
        // inside this provider. LoadingScreen and BottomSheetTellMe sit outside it and keep the
        // inherited values.
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Ltr,
            LocalTellMeTypo provides NunitoTypo
        ) {
            Column (
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .navigationBarsPadding()
            ) {

                ScreenHeader(
                    title = args.screenTitle,
                    onBackClick = {
                        event(GrammarListEvent.BackClick)
                    },
                    modifier = Modifier.padding(TellMeTheme.spacing.space16)
                )

                // A null option name is sent as an empty string, so the index is the only reliable
                // field in FilterClick.
                FilterOptionList(
                    modifier = Modifier.padding(top = TellMeTheme.spacing.space32),
                    options = filterOptions, selectedFilterIndex = uiState.selectedFilterIndex,
                    onOptionClick = { itemIndex, item ->
                        event(
                            GrammarListEvent.FilterClick(
                                index = itemIndex,
                                filterName = item.name ?: ""
                            )
                        )
                    })

                // Navigation is built here rather than in the event handler. The index passed on
                // is the row's position in uiState.grammars as currently filtered, so tapping the
                // third visible row sends 2 along with that row's level and DetailType.GRAMMAR.
                GrammarList(
                    uiState.grammars, modifier = Modifier.padding(
                        horizontal = TellMeTheme.spacing.space16,
                        vertical = TellMeTheme.spacing.space16
                    ),
                    onItemClick = { level, index ->
                        navController.navigate(
                            GrammarRoute(
                                level,
                                DetailType.GRAMMAR,
                                false,
                                index,
                            )
                        )
                    }
                )
            }
        }

        // LoadingScreen is composed every time, and whether it shows depends only on
        // uiState.isLoading.
        LoadingScreen(
            title = stringResource(id = R.string.grammar_list_loading_title),
            description = stringResource(id = R.string.grammar_list_loading_description),
            isLoading = uiState.isLoading,
            iconId = R.drawable.ic_audio_melody,
            imageId = R.drawable.img_listen_loading
        )
        // Dismissal is reported as an event instead of closing the sheet locally, so
        // isBottomSheetOpen changes only when the state holder updates uiState.
        BottomSheetTellMe(
            onDismiss = { event(GrammarListEvent.BottomSheetDismiss) },
            visible = uiState.isBottomSheetOpen,
            bottomSheetState = uiState.bottomSheetState
        )
    }
}

@Composable
private fun ObserveToEffects(
    effect: Flow<GrammarListEffect>,
    navController: NavController
) {
    // Keyed on Unit, so a single collector runs for as long as the screen is composed. Effects are
    // handled one at a time in the order they are emitted.
    LaunchedEffect(Unit) {
        effect.collect {
            when (it) {
                GrammarListEffect.NavBack -> {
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
    onItemClick: (String, Int) -> Unit,
) {

    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8)
    ) {

        // No key is given, so rows are identified by position. A filter change that reorders the
        // list reuses row composition by index.
        itemsIndexed(
            list
        ) { index, item ->
            GrammarItem(
                grammar = item,
                index = index,
                modifier = Modifier,
                onItemClick = onItemClick
            )
        }
    }
}

@Composable
private fun GrammarItem(
    grammar: Grammar,
    index: Int,
    modifier: Modifier = Modifier,
    onItemClick: (String, Int) -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth().background(color = TellMeTheme.colors.bgContainer, shape = TellMeTheme.shapes.r12)
            .clickable {
                // A null level is passed on as an empty string, so the click always yields a
                // String for GrammarRoute.
                onItemClick.invoke(grammar.level ?: "", index)
            }
            .padding(horizontal = TellMeTheme.spacing.space16, vertical = TellMeTheme.spacing.space12),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The title is clipped to one line with an ellipsis, and a null title shows as empty text.
        TextTellMe(
            text = grammar.title ?: "",
            color = TellMeTheme.colors.textTitle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TellMeTheme.typography.header5,
            modifier = Modifier
        )
    }
}
