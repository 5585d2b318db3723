/*
 * Renders the level-selection step of the assessment: a hint header, a scrollable list of five
 * level options and a start button over a patterned background, with a loading indicator and a
 * bottom sheet emitted after it. The screen holds no state of its own. It reads everything from
 * ChooseLevelState and reports clicks and sheet dismissal upward as ChooseLevelEvent values
 * through the event callback. One-off navigation arrives separately on the effect flow, which
 * ObserveToEffects collects while the screen stays in composition. The order of the levels list in
 * LevelOptions fixes the index sent with each LevelClick and compared against selectedLevelIndex.
 */
package com.quatarel.tellme.featureAssessment.presentation.chooseLevel

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.Loading
import com.quatarel.tellme.core.presentation.ui.component.Option
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.ui.route.AssessmentResultRoute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Preview with default state, an empty effect flow that never emits, and an event handler that
 * ignores every event, so nothing navigates or changes.
 */
@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {
        ChooseLevelScreen(
            uiState = ChooseLevelState(),
            effect = emptyFlow(),
            event = {},
            navController = rememberNavController()
        )
    }
}

@Composable
fun ChooseLevelScreen(
    uiState: ChooseLevelState,
    event: (ChooseLevelEvent) -> Unit,
    navController: NavController,
    effect: Flow<ChooseLevelEffect>
) {
    // Starts effect collection before any layout is emitted; navigation therefore works regardless
    // of loading or sheet state.
    ObserveToEffects(effect, navController)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground),
        contentAlignment = Alignment.TopStart
    ) {
        BackgroundPatterns()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(horizontal = TellMeTheme.spacing.space16),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Hint(
                modifier = Modifier
                    .padding(top = TellMeTheme.spacing.space80)
            )
            // weight(1f) gives the list whatever height the hint and button leave over, so the
            // button stays at the bottom and the list scrolls when the five options do not fit.
            LevelOptions(
                selectedLevelIndex = uiState.selectedLevelIndex,
                onLevelClick = { i, level ->
                    event(ChooseLevelEvent.LevelClick(i, level))
                },
                modifier = Modifier
                    .padding(vertical = TellMeTheme.spacing.space8)
                    .weight(1f)
            )
            ButtonTellMe(
                onClick = {
                    event(ChooseLevelEvent.StartClick)
                },
                state = uiState.startButtonState,
                modifier = Modifier
                    .padding(bottom = TellMeTheme.spacing.space24)
            )
        }
    }
    // Emitted after the Box rather than inside its padded Column, so the loading indicator and
    // sheet are not offset by the status bar, navigation bar or horizontal spacing.
    Loading(uiState.isLoading)
    BottomSheetTellMe(
        onDismiss = {
            event(ChooseLevelEvent.BottomSheetDismiss)
        },
        visible = uiState.isBottomSheetOpen,
        bottomSheetState = uiState.bottomSheetState
    )
}

@Composable
private fun ObserveToEffects(effect: Flow<ChooseLevelEffect>, navController: NavController) {
    // Keyed on Unit, so collection starts once on first composition and is not restarted if a new
    // effect flow or navController is passed in; it is cancelled when the screen leaves
    // composition.
    LaunchedEffect(Unit) {
        effect.collect {
            when (it) {
                // Back goes up one destination from the current one.
                ChooseLevelEffect.NavBack -> navController.navigateUp()
                ChooseLevelEffect.NavToAssessment -> navController.navigate(AssessmentResultRoute) {
                    // popUpTo(0) with inclusive removes the entries beneath the result screen, so
                    // pressing back there does not return to level selection; launchSingleTop
                    // stops a repeated effect from stacking a second result destination.
                    popUpTo(0) {
                        inclusive = true
                    }
                    launchSingleTop = true
                }
            }
        }
    }
}

@Composable
private fun Hint(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space16)
    ) {
        TextTellMe(
            text = stringResource(R.string.choose_level_title_screen),
            color = TellMeTheme.colors.textTitle,
            style = TellMeTheme.typography.header3
        )
        TextTellMe(
            text = stringResource(R.string.choose_level_desc_screen),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 5.dp),
            color = TellMeTheme.colors.textSubtitle2,
            textAlign = TextAlign.Center,
            style = TellMeTheme.typography.label3
        )
    }
}

@Composable
private fun LevelOptions(
    selectedLevelIndex: Int?,
    onLevelClick: (Int, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The five localized names are resolved once with no remember key and are not re-read while
    // this composable stays in composition.
    val levels = remember {
        listOf(
            context.getString(R.string.beginner),
            context.getString(R.string.elementary),
            context.getString(R.string.intermediate),
            context.getString(R.string.upper_intermediate),
            context.getString(R.string.advanced)
        )
    }
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(vertical = TellMeTheme.spacing.space64),
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space16),
    ) {
        // i is the position in levels, so for example Intermediate is 2. An option is marked
        // selected only when selectedLevelIndex equals i, and a null index selects none.
        itemsIndexed(levels) { i, level ->
            Option(
                selected = selectedLevelIndex == i,
                optionName = level,
                index = i,
                icon = getLevelImageByLevel(context, level),
                onClick = {
                    onLevelClick(i, level)
                }
            )
        }
    }
}

/**
 * Maps a display name back to its drawable by comparing lowercase text against the same string
 * resources, so it matches in any locale the strings are translated into. It resolves those
 * strings again for every item on each composition. A name that matches none of the five falls
 * back to the advanced image.
 */
private fun getLevelImageByLevel(context: Context, level: String): Int {
    return when (level.lowercase()) {
        context.getString(R.string.beginner).lowercase() -> R.drawable.img_beginner
        context.getString(R.string.elementary).lowercase() -> R.drawable.img_elementary
        context.getString(R.string.intermediate).lowercase() -> R.drawable.img_intermediate
        context.getString(R.string.upper_intermediate).lowercase() -> R.drawable.img_upper_intermediate
        context.getString(R.string.advanced).lowercase() -> R.drawable.img_advanced
        else -> R.drawable.img_advanced
    }
}
