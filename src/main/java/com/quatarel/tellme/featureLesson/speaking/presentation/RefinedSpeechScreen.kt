/*
 * Renders the last step of a speaking lesson: the user's corrected submission with its paragraph
 * corrections, over a patterned background. State comes in through SpeakingState, and every user
 * action leaves as a SpeakingEvent. The system back gesture, the header close button and the
 * Continue button only emit events. Navigation happens only when the caller's effect flow delivers
 * a SpeakingEffect, which ObserveToEffects turns into a NavController call. Header, scrolling
 * column and button share one Box, so the column's padding keeps content clear of the overlaid
 * header and button.
 */
package com.quatarel.tellme.featureLesson.speaking.presentation

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.compose.foundation.layout.Spacer
import androidx.navigation.NavController
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.ScrollableTextField
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.route.SeasonGraphRoute
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.featureLesson.components.HeaderLessonWithStepper
import com.quatarel.tellme.featureLesson.components.TitleLesson
import com.quatarel.tellme.featureLesson.speaking.presentation.contract.SpeakingEffect
import com.quatarel.tellme.featureLesson.speaking.presentation.contract.SpeakingEvent
import com.quatarel.tellme.featureLesson.speaking.presentation.contract.SpeakingState
import kotlinx.coroutines.flow.Flow

/**
 * Holds no navigation logic of its own; it reads uiState, reports actions through event, and
 * reacts to effect.
 */
@Composable
fun RefinedSpeechScreen(
    uiState: SpeakingState,
    event: (SpeakingEvent) -> Unit,
    navController: NavController,
    effect: Flow<SpeakingEffect>
) {
    // Called before the layout so that effects are collected for as long as this screen stays in
    // composition.
    ObserveToEffects(
        effect = effect,
        navController = navController,
    )

    // Always enabled, so system back never pops the stack by itself; it sends the same event as
    // the header's close action.
    BackHandler(true) {
        event(SpeakingEvent.OnBackToSeason)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(
                horizontal = TellMeTheme.spacing.space16,
                vertical = 0.dp
            )
    ) {
        // Background pattern
        BackgroundPatterns()

        // zIndex 1f draws the header above the scrolling column, which is declared later in the
        // Box and would otherwise paint over it. step 3 of totalSteps 3 marks the final stepper
        // position.
        HeaderLessonWithStepper(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 0.dp,
                    vertical = TellMeTheme.spacing.space16
                )
                .align(Alignment.TopCenter)
                .zIndex(1f),
            step = 3,
            totalSteps = 3,
            onClose = {
                event(SpeakingEvent.OnBackToSeason)
            }
        )

        // Fills the whole Box; top space32 and bottom space56 padding reserve room so scrolled
        // content does not sit under the header or the bottom button.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = TellMeTheme.spacing.space32,
                    bottom = TellMeTheme.spacing.space56
                )
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(Modifier.height(TellMeTheme.spacing.space12))

            // Title
            TitleLesson(
                title = stringResource(R.string.refined_speech),
                image = R.drawable.img_pen,
            )

            // Description
            TextTellMe(
                text = stringResource(R.string.refined_writing_description),
                modifier = Modifier.fillMaxWidth(),
                color = TellMeTheme.colors.textSubtitle2,
                style = TellMeTheme.typography.label2,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(TellMeTheme.spacing.space24))

            val submittedTextCorrected = uiState.detailSpeaking?.userMission?.submittedTextCorrected

            Log.e("TAG", "Check : $submittedTextCorrected")

            // Corrected text, always laid out left-to-right in the Nunito typography
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Ltr,
                LocalTellMeTypo provides NunitoTypo
            ) {
                // Nothing is drawn when detailSpeaking, userMission or submittedTextCorrected is
                // null. The !! on the following line depends on that same chain having just been
                // non-null in this read of uiState. A null paragraphCorrections becomes an empty
                // list, so the text still shows, without corrections.
                uiState.detailSpeaking?.userMission?.submittedTextCorrected?.let { text ->
                    ScrollableTextField(
                        text = text,
                        paragraphCorrections = uiState.detailSpeaking!!.userMission!!.paragraphCorrections ?: emptyList()
                    )
                }
            }

            Spacer(Modifier.height(TellMeTheme.spacing.space16))
        }

        // Aligned to BottomCenter in the Box, so it stays fixed while the column scrolls beneath
        // it. It is always enabled and sends OnBackClick rather than navigating directly.
        ButtonTellMe(
            onClick = {
                event(SpeakingEvent.OnBackClick)
            },
            state = ButtonState(
                text = stringResource(R.string.btn_continue),
                buttonStatus = ButtonStatus.ENABLE
            ),
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = TellMeTheme.spacing.space16
                )
                .align(Alignment.BottomCenter)
        )
    }
}

/**
 * Maps the two navigation effects to NavController calls and ignores every other SpeakingEffect.
 */
@Composable
private fun ObserveToEffects(
    effect: Flow<SpeakingEffect>,
    navController: NavController
) {
    // Keyed on Unit, so collection starts once on first composition and is not restarted if a
    // different flow instance is passed later. It is cancelled when the screen leaves composition.
    LaunchedEffect(Unit) {
        effect.collect { effect ->
            when (effect) {
                SpeakingEffect.NavBack -> {
                    // popUpTo with inclusive false removes every entry above the existing
                    // SeasonGraphRoute entry and keeps that entry. launchSingleTop stops a second
                    // copy from being pushed on top, and restoreState brings back any state
                    // previously saved for that destination.
                    navController.navigate(SeasonGraphRoute) {
                        popUpTo(SeasonGraphRoute) { inclusive = false }
                        launchSingleTop = true
                        restoreState = true
                    }
                }

                SpeakingEffect.NavBackToSeason -> {
                    // Removes only the current top entry, returning to whatever destination was
                    // below it.
                    navController.popBackStack()
                }

                else -> {}
            }
        }
    }
}

@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {

    }
}
