/*
 * Shows the last step of a writing lesson, which is the user's corrected submission over a
 * patterned background, with a fixed header and a continue button laid on top.
 * RefinedWritingScreen holds no state of its own. It reads WritingState, reports every user action
 * as a WritingEvent through the event callback, and passes the WritingEffect flow to
 * ObserveToEffects. ObserveToEffects turns each emitted effect into a call on the NavController.
 * Within this file, navigation happens only inside that collector, never straight from a click.
 */
package com.quatarel.tellme.featureLesson.writing.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.ScrollableTextField
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.ui.route.BillingRoute
import com.quatarel.tellme.core.presentation.ui.route.RefinedWritingRoute
import com.quatarel.tellme.core.presentation.ui.route.SeasonGraphRoute
import com.quatarel.tellme.featureLesson.components.HeaderLessonWithStepper
import com.quatarel.tellme.featureLesson.components.TitleLesson
import com.quatarel.tellme.featureLesson.writing.presentation.contract.WritingEffect
import com.quatarel.tellme.featureLesson.writing.presentation.contract.WritingEvent
import com.quatarel.tellme.featureLesson.writing.presentation.contract.WritingState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Uses a default WritingState and an empty effect flow, so the corrected-text field is not drawn
 * and no navigation ever runs in the preview.
 */
@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {
        RefinedWritingScreen(
            uiState = WritingState(),
            event = {}, navController = rememberNavController(), effect = emptyFlow()
        )
    }
}

@Composable
fun RefinedWritingScreen(
    uiState: WritingState,
    event: (WritingEvent) -> Unit,
    navController: NavController,
    effect: Flow<WritingEffect>
) {
    // Effect collection starts as soon as the screen enters composition. It does not depend on
    // anything drawn below it.
    ObserveToEffects(effect, navController)
    // System back sends the same event as the header's close icon instead of popping here. This
    // screen pops only when a PobBackBackScreen effect reaches ObserveToEffects.
    BackHandler { event(WritingEvent.OnPobBackClick) }

    // The Box stacks its children in call order: the background pattern, the header, the scrolling
    // column, and last the button, which is drawn over the column.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = TellMeTheme.colors.bgBackground)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(horizontal = TellMeTheme.spacing.space16, vertical = 0.dp),
        contentAlignment = Alignment.TopStart
    ) {
        BackgroundPatterns()

        // zIndex 1f keeps the header above the column declared after it, which would otherwise
        // cover it where they overlap. The stepper is fixed at the last of three steps.
        HeaderLessonWithStepper(
            modifier = Modifier
                .zIndex(1f)
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = TellMeTheme.spacing.space16)
                .align(Alignment.TopCenter),
            step = 3,
            totalSteps = 3,
            onClose = { event(WritingEvent.OnPobBackClick) }
        )

        // The top and bottom padding offset the scrolled content from the header and the bottom
        // button that overlay it inside the Box.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 0.dp,
                    top = TellMeTheme.spacing.space32,
                    end = 0.dp,
                    bottom = TellMeTheme.spacing.space56
                )
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(modifier = Modifier.height(TellMeTheme.spacing.space12))

            TitleLesson(
                title = stringResource(R.string.refined_writing),
                image = R.drawable.img_pen
            )

            Spacer(modifier = Modifier.height(TellMeTheme.spacing.space4))

            TextTellMe(
                text = stringResource(R.string.refined_writing_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = TellMeTheme.spacing.space16, vertical = 0.dp),
                color = TellMeTheme.colors.textSubtitle2,
                textAlign = TextAlign.Center,
                style = TellMeTheme.typography.label2,
            )

            Spacer(modifier = Modifier.height(TellMeTheme.spacing.space16))

            // Forces left-to-right layout and Nunito typography for the corrected text only,
            // whatever the surrounding locale direction and theme typography are.
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Ltr,
                LocalTellMeTypo provides NunitoTypo
            ) {
                // The field appears only when data, userMission and submittedTextCorrected are all
                // non-null; otherwise nothing is shown in this slot. Null paragraphCorrections
                // become an empty list, so the text still shows with no corrections marked.
                uiState.data?.userMission?.submittedTextCorrected?.let {
                    ScrollableTextField(
                        text = it,
                        paragraphCorrections = uiState.data.userMission.paragraphCorrections ?: emptyList()
                    )
                }
            }

            Spacer(modifier = Modifier.height(TellMeTheme.spacing.space32))

        }

        // Continue is always enabled and sends OnBackClick. Where it leads depends on which effect
        // the event produces.
        ButtonTellMe(
            onClick = {
               event(WritingEvent.OnBackClick)
            },
            state = ButtonState(
                text = stringResource(R.string.btn_continue),
                buttonStatus = ButtonStatus.ENABLE
            ),
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxWidth()
                .padding(bottom = TellMeTheme.spacing.space32)
                .align(Alignment.BottomCenter)
        )
    }
}

/**
 * onEvent defaults to a no-op, and the call above does not pass one.
 */
@Composable
private fun ObserveToEffects(
    effect: Flow<WritingEffect>,
    navController: NavController,
    onEvent: () -> Unit = {}
) {
    // The Unit key starts the collector once per entry into composition. It does not restart when
    // effect or navController change, and it is cancelled when the screen leaves composition.
    LaunchedEffect(Unit) {
        // Runs once, before the first effect is collected.
        onEvent()
        effect.collect { effect ->
            when (effect) {
                // Returns to SeasonGraphRoute. Every destination above it is popped while it stays
                // on the stack, and launchSingleTop stops a second copy from being pushed on top.
                WritingEffect.NavBack -> {
                    navController.navigate(SeasonGraphRoute) {
                        popUpTo(SeasonGraphRoute) { inclusive = false }
                        launchSingleTop = true
                    }
                }
                WritingEffect.PobBackBackScreen -> navController.popBackStack()
                WritingEffect.NavRefinedWritingScreen -> navController.navigate(RefinedWritingRoute)
                // Effect types not listed here fall to the else branch and are ignored.
                WritingEffect.NavBilling -> navController.navigate(BillingRoute)
                else -> {}
            }
        }
    }
}
