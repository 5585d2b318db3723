/*
 * Draws the grammar levels screen: a header with back and bookmark buttons, a two-option filter,
 * and a scrolling list of level cards, with a loading overlay and a bottom sheet layered on top.
 * Data comes in through uiState, and every user action goes out as a GrammarLevelsEvent passed to
 * event. One-shot navigation arrives as GrammarLevelsEffect values on the effect flow, which
 * ObserveToEffects collects. Start(args) is sent once when the screen enters composition. A tap on
 * a purchased level navigates directly from the UI, while any other tap is passed to the event
 * handler.
 */
package com.quatarel.tellme.featureGlossary.presentation.grammarLeves

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.IconButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.ScreenHeader
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.loading.LoadingScreen
import com.quatarel.tellme.core.presentation.ui.route.BillingRoute
import com.quatarel.tellme.core.presentation.ui.route.BookmarkedGrammarListRoute
import com.quatarel.tellme.core.presentation.ui.route.GrammarLevelsRoute
import com.quatarel.tellme.core.presentation.ui.route.GrammarListRoute
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.featureGlossary.domain.model.GrammarLevel
import com.quatarel.tellme.featureGlossary.presentation.components.FilterOptionList
import com.quatarel.tellme.featureGlossary.presentation.components.Option
import com.quatarel.tellme.featureGlossary.presentation.components.StyledTextLevel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

@Composable
fun GrammarLevelsScreen(
    args: GrammarLevelsRoute,
    uiState: GrammarLevelsState,
    event: (GrammarLevelsEvent) -> Unit,
    navController: NavController,
    effect: Flow<GrammarLevelsEffect>,
) {
    // remember keeps one list across recompositions. Position matters because FilterClick reports
    // the index and selectedFilterIndex picks by index: 0 is "All Grammars" and 1 is "Learned".
    val filterOptions = remember {
        listOf(
            Option(name = "All Grammars"),
            Option(name = "Learned"),
        )
    }

    // Collects effects and turns them into navigation for as long as this composable stays in
    // composition.
    ObserveToEffects(effect, navController)

    // The Unit key means Start is sent once per entry into composition, not on each recomposition
    // or uiState change, so a new args value would not be re-sent while the screen stays composed.
    LaunchedEffect(Unit) {
        event(GrammarLevelsEvent.Start(args))
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground),
        contentAlignment = Alignment.TopStart,
    ) {
        BackgroundPatterns()
        // Forces left-to-right layout and Nunito typography for everything inside, whatever the
        // device's locale direction.
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Ltr,
            LocalTellMeTypo provides NunitoTypo
        ) {
            // The status bar and navigation bar paddings keep the header and list out from under
            // the system bars.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Header(
                    title = uiState.screenTitle,
                    onBack = {
                        event(GrammarLevelsEvent.BackClick)
                    },
                    onBookmark = {
                        event(GrammarLevelsEvent.BookmarkClick)
                    },
                    modifier = Modifier
                        .padding(horizontal = TellMeTheme.spacing.space16)
                        .padding(top = TellMeTheme.spacing.space16)
                )
                // A null option name is sent as an empty filterName, while index still identifies
                // the option.
                FilterOptionList(
                    options = filterOptions,
                    selectedFilterIndex = uiState.selectedFilterIndex,
                    onOptionClick = { index, option ->
                        event(
                            GrammarLevelsEvent.FilterClick(
                                index = index,
                                filterName = option.name.orEmpty()
                            )
                        )
                    },
                    modifier = Modifier.padding(top = TellMeTheme.spacing.space32)
                )
                // The purchase check decides the path. purchased == true navigates at once. Null
                // or false, or a null level, becomes OnItemClick, so the event handler decides
                // what happens for locked levels.
                GrammarLevelList(
                    list = uiState.grammarLevels,
                    modifier = Modifier
                        .padding(
                            horizontal = TellMeTheme.spacing.space16,
                            vertical = TellMeTheme.spacing.space16
                        ),
                    onItemClick = { level ->
                        if (level?.purchased == true){
                            // The title and the route argument come from the same field. For level
                            // "B1" the title is "Level B1" and level is "B1". A null level field
                            // would show "Level null" in the title but pass "" as level.
                            navController.navigate(
                                GrammarListRoute(
                                    screenTitle = "Level ${level.level}",
                                    level = level.level.orEmpty(),
                                )
                            )
                        } else {
                            event(GrammarLevelsEvent.OnItemClick(level))
                        }
                    }
                )
            }
        }

        // Declared after the Column so it draws on top of the content while isLoading is true.
        LoadingScreen(
            title = stringResource(R.string.grammar_level_loading_title),
            description = stringResource(R.string.grammar_level_loading_description),

            iconId = R.drawable.ic_audio_melody,
            imageId = R.drawable.img_listen_loading,
            isLoading = uiState.isLoading
        )

        // Visibility and contents come only from state. Dismissal is sent as an event, so the
        // sheet closes only once the state's isBottomSheetOpen changes.
        BottomSheetTellMe(
            onDismiss = { event(GrammarLevelsEvent.BottomSheetDismiss) },
            visible = uiState.isBottomSheetOpen,
            bottomSheetState = uiState.bottomSheetState
        )
    }
}

/**
 * Runs a single collector tied to composition. Leaving composition cancels it, and effects emitted
 * with no collector present are not handled here.
 */
@Composable
private fun ObserveToEffects(
    effect: Flow<GrammarLevelsEffect>,
    navController: NavController
) {
    LaunchedEffect(Unit) {
        effect.collect { effect ->
            when (effect) {
                // navigateUp pops this screen off the back stack.
                GrammarLevelsEffect.NavBack -> {
                    navController.navigateUp()
                }

                is GrammarLevelsEffect.BookmarkClick -> {
                    // The destination title is fixed here, whatever the BookmarkClick effect
                    // carries.
                    navController.navigate(
                        BookmarkedGrammarListRoute(screenTitle = "Bookmarked Grammars")
                    )
                }

                // Reached when the event handler decides a level needs buying, for example after
                // OnItemClick on a locked level.
                GrammarLevelsEffect.NavBilling -> {
                    navController.navigate(BillingRoute)
                }
            }
        }
    }
}

/**
 * Lays out one GrammarLevel card per item with an 8-spacing gap. No item key is given, so items
 * are identified by position.
 */
@Composable
private fun GrammarLevelList(
    list: List<GrammarLevel>,
    modifier: Modifier = Modifier,
    onItemClick: (GrammarLevel?) -> Unit
) {

    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8),
        content = {
            items(list) { level ->
                GrammarLevel(
                    level = level,
                    onItemClick = onItemClick,
                    modifier = Modifier
                )
            }
        }
    )
}

/**
 * Draws one level card. Only the top Row reacts to taps, and it shows no ripple. The callback type
 * allows null, but this card always passes its own non-null level.
 */
@Composable
internal fun GrammarLevel(
    level: GrammarLevel,
    onItemClick: (GrammarLevel?) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = TellMeTheme.colors.bgContainer,
                shape = TellMeTheme.shapes.r16,
            )
            .padding(
                horizontal = TellMeTheme.spacing.space12,
                vertical = TellMeTheme.spacing.space4
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = TellMeTheme.spacing.space8)
                .clickable(
                    interactionSource = remember{ MutableInteractionSource()},
                    indication = null,
                    onClick = { onItemClick(level) }
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shows a styled badge for the level value, to the left of the two text lines.
                StyledTextLevel(
                    level = level.level,
                )
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    TextTellMe(
                        modifier = Modifier,
                        text = "Level ${level.level}",
                        style = TellMeTheme.typography.header5,
                        color = TellMeTheme.colors.textTitle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // Shows the items count as the topic count. For example, 12 becomes "12
                    // Topics".
                    TextTellMe(
                        modifier = Modifier,
                        text = "${level.items} Topics",
                        style = TellMeTheme.typography.label3,
                        color = TellMeTheme.colors.textSubtitle2,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
            // Uses the same rule as the screen's click handler, so the lock icon appears on
            // exactly the cards that do not navigate directly: purchased false or null.
            if (level.purchased != true) {
                // The order is background, then clip, then padding. This fills a 40dp rounded
                // square and insets the icon by 6 spacing inside it.
                Image(
                    modifier = Modifier
                        .size(40.dp)
                        .background(
                            color = TellMeTheme.colors.bgSurfaceSelected,
                            shape = TellMeTheme.shapes.r12
                        )
                        .clip(TellMeTheme.shapes.r12)
                        .padding(TellMeTheme.spacing.space6),
                    painter = painterResource(R.drawable.ic_lock),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(TellMeTheme.colors.iconWhite)
                )
            }
        }
    }
}

/**
 * Places ScreenHeader centred in a Box and overlays the bookmark button at the end edge, so both
 * share one row without a Row layout between them.
 */
@Composable
private fun Header(
    title: String,
    onBack: () -> Unit,
    onBookmark: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        ScreenHeader(
            title = title,
            onBackClick = { onBack() },
            modifier = Modifier.align(Alignment.Center)
        )
        Row(
            modifier = Modifier.align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8),
            verticalAlignment = Alignment.Top
        ) {
            IconButtonTellMe(
                onClick = onBookmark,
                iconId = R.drawable.ic_bookmark,
                bgColor = TellMeTheme.colors.bgSurfaceSelected,
                strokeColor = TellMeTheme.colors.strokeSurfaceSelectStroke,
                iconTintColor = TellMeTheme.colors.iconWhite
            )
        }
    }
}

/**
 * Preview with default state, no-op events and an empty effect flow. Start and every click do
 * nothing, and no navigation happens.
 */
@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {
        GrammarLevelsScreen(
            args = GrammarLevelsRoute,
            uiState = GrammarLevelsState(),
            event = { },
            navController = rememberNavController(),
            effect = emptyFlow()
        )
    }
}
