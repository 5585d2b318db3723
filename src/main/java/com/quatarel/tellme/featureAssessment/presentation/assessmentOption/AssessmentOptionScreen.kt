/*
 * Draws the screen where the user picks between a level assessment and choosing a level by hand,
 * and turns navigation effects into NavController calls. State comes in through uiState, which
 * here drives only the Loading indicator. Button taps leave as AssessmentOptionEvent values
 * through the event callback, so the screen makes no decisions of its own. The effect flow is
 * collected inside one LaunchedEffect: the view model decides where to go and this file only
 * performs the move. The layout is a full-size Box with background patterns and a Column that
 * keeps the hint at the top and the buttons at the bottom.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessmentOption

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.GhostButton
import com.quatarel.tellme.core.presentation.ui.component.Loading
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.ui.route.AssessmentRoute
import com.quatarel.tellme.core.presentation.ui.route.ChooseLevelRoute
import com.quatarel.tellme.core.presentation.util.DefaultPreview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Stateless entry point: the caller supplies the state, the event sink, the NavController and the
 * effect flow, so it can run with fakes, as the preview below does.
 */
@Composable
fun AssessmentOptionScreen(
    uiState: AssessmentOptionState,
    event: (AssessmentOptionEvent) -> Unit,
    navController: NavController,
    effect: Flow<AssessmentOptionEffect>
) {
    // Registers the effect collector, which runs for as long as this composable stays in
    // composition.
    ObserveToEffects(effect, navController)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground),
        contentAlignment = Alignment.TopStart
    ) {
        BackgroundPatterns()
        // SpaceBetween pushes the hint to the top and ActionButtons to the bottom, and the status
        // and navigation bar padding keeps both clear of the system bars.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(
                    horizontal = TellMeTheme.spacing.space16
                ),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Hint(modifier = Modifier.padding(top = TellMeTheme.spacing.space96))
            ActionButtons(
                onAssessmentClick = { event(AssessmentOptionEvent.AssessmentClick) },
                onChooseLevelClick = { event(AssessmentOptionEvent.ChooseLevelClick) }
            )
        }
    }
    // Receives isLoading, which the view model's showLoading sets and hideLoading clears.
    Loading(uiState.isLoading)
}

/**
 * The primary button starts the level assessment and the ghost button opens manual level choice;
 * both are start-aligned, space16 apart, above space24 of bottom padding.
 */
@Composable
private fun ActionButtons(
    onAssessmentClick: () -> Unit,
    onChooseLevelClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(bottom = TellMeTheme.spacing.space24),
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space16),
        horizontalAlignment = Alignment.Start
    ) {
        ButtonTellMe(
            onClick = onAssessmentClick,
            state = ButtonState(
                text = stringResource(R.string.assessment_option_btn_start_level_assessment)
            )
        )
        GhostButton(
            onClick = onChooseLevelClick,
            text = stringResource(R.string.assessment_option_btn_choose_level)
        )
    }
}

@Composable
private fun ObserveToEffects(
    effect: Flow<AssessmentOptionEffect>,
    navController: NavController
) {
    // Keyed on Unit, so the collector starts once and is not restarted on recomposition; if a
    // different effect flow or NavController is passed later, the first ones stay in use. Leaving
    // composition cancels the collection.
    LaunchedEffect(Unit) {
        effect.collect { item ->
            when (item) {
                AssessmentOptionEffect.NavBack -> navController.navigateUp()
                AssessmentOptionEffect.NavToChoseLevel -> navController.navigate(ChooseLevelRoute)
                AssessmentOptionEffect.NavToAssessment -> navController.navigate(AssessmentRoute)
            }
        }
    }
}

@Composable
private fun Hint(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Decorative image fixed at 121 by 112 dp; the null contentDescription keeps it out of
        // accessibility announcements.
        Image(
            painter = painterResource(R.drawable.img_statistics),
            contentDescription = null,
            modifier = Modifier.size(121.dp, 112.dp)
        )
        TextTellMe(
            text = stringResource(R.string.assessment_option_title_screen),
            modifier = Modifier.padding(top = TellMeTheme.spacing.space16),
            color = TellMeTheme.colors.textTitle,
            style = TellMeTheme.typography.header2
        )
        TextTellMe(
            text = stringResource(R.string.assessment_option_desc_screen),
            modifier = Modifier.padding(top = TellMeTheme.spacing.space8),
            color = TellMeTheme.colors.textSubtitle2,
            textAlign = TextAlign.Center,
            style = TellMeTheme.typography.label2
        )
    }
}

@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {
    }
}

/**
 * Default state is not loading; event ignores input and emptyFlow emits nothing, so no
 * navigation runs.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun AssessmentOptionScreenPrev() {
    AssessmentOptionScreen(
        uiState = AssessmentOptionState(),
        event = {},
        navController = NavController(LocalContext.current),
        effect = emptyFlow(),
    )
}
