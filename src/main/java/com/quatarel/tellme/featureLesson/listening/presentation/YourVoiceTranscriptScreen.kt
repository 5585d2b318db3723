/*
 * Shows the learner's recorded listening answer with a player and its transcript, all stacked in
 * one Box with a header, a scrolling column and a Continue button. From ListeningState it reads
 * only data?.userMission. Its one piece of local state is the stop flag handed to the player. Each
 * way out (system back, the header's close button, Continue) first raises that flag and then sends
 * a ListeningEvent through onEvent. None of those handlers navigates: navigation arrives as a
 * ListeningEffect, and ObserveToEffects turns it into a NavController call.
 */
package com.quatarel.tellme.featureLesson.listening.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.zIndex
import androidx.navigation.NavController

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.ScrollableTextField
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.voiceAndAudio.RowAudioWidget
import com.quatarel.tellme.core.presentation.ui.route.ListeningPointsRoute
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureLesson.components.HeaderLessonWithStepper
import com.quatarel.tellme.featureLesson.listening.presentation.contract.ListeningEffect
import com.quatarel.tellme.featureLesson.listening.presentation.contract.ListeningEvent
import com.quatarel.tellme.featureLesson.listening.presentation.contract.ListeningState

import kotlinx.coroutines.flow.Flow

/**
 * Third of four result steps: replays the learner's recorded answer and shows its transcript,
 * then moves on to the points.
 */
@Composable
fun YourVoiceTranscriptScreen(
    state: ListeningState,
    onEvent: (ListeningEvent) -> Unit,
    navController: NavController,
    effect: Flow<ListeningEffect>
) {
    // The handlers below only send events, so this collector is the one place where the
    // NavController calls they lead to are made.
    ObserveToEffects(effect, navController)
    // Shared with RowAudioWidget as its stop signal; set before leaving so playback stops.
    val stopAudio = remember { mutableStateOf(false) }
    // Takes over system back so that it follows the same path as the header's close button, with
    // playback stopped, instead of the default pop.
    BackHandler {
        stopAudio.value = true
        // The flag is raised before the event, so the stop is requested ahead of any navigation
        // the event leads to.
        onEvent(ListeningEvent.OnBackClick)
    }
    // The children stack in order: pattern, header, scrolling content, then the button at the
    // bottom; the system-bar paddings keep all of them clear of the status and navigation bars.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(horizontal = TellMeTheme.spacing.space16)
    ) {
        BackgroundPatterns()
        // zIndex(1f) draws the header above the Column declared after it, which fills the whole
        // Box and would otherwise cover it; step 3 of 4 is fixed here, not read from state.
        HeaderLessonWithStepper(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = TellMeTheme.spacing.space16)
                .align(Alignment.TopCenter)
                .zIndex(1f),
            step = 3,
            totalSteps = 4,
            onClose = {
                stopAudio.value = true
                onEvent(ListeningEvent.OnBackClick)
            }
        )
        // The top and bottom padding leave room for the header and the button laid over the same
        // Box; scrolling sits inside that padding, so long content scrolls between them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = TellMeTheme.spacing.space44,
                    bottom = TellMeTheme.spacing.space72
                )
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both data and userMission may be null, so the reads below go through safe calls with
            // elvis fallbacks.
            val mission = state.data?.userMission
            Spacer(Modifier.height(TellMeTheme.spacing.space16))
            TextTellMe(
                text = stringResource(R.string.your_voice),
                color = TellMeTheme.colors.textTitle,
                style = TellMeTheme.typography.header4.copy(
                    fontWeight = FontWeight.W900,
                    fontStyle = FontStyle.Normal
                )
            )
            Spacer(Modifier.height(TellMeTheme.spacing.space16))
            // Audio and transcript always lay out left to right with the Nunito typography.
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Ltr,
                LocalTellMeTypo provides NunitoTypo
            ) {
                // stopAudio goes in as the state object, not its value, so the widget sees the
                // later writes made by the exit handlers.
                RowAudioWidget(
                    audioUri = mission?.audioUrl ?: "",
                    stopPlaybackAndRecordingTrigger = stopAudio
                )
            }
            Spacer(Modifier.height(TellMeTheme.spacing.space24))
            TextTellMe(
                text = stringResource(R.string.your_voice_transcript),
                color = TellMeTheme.colors.textTitle,
                style = TellMeTheme.typography.header4
            )
            Spacer(Modifier.height(TellMeTheme.spacing.space20))
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Ltr,
                LocalTellMeTypo provides NunitoTypo
            ) {
                // paragraphCorrections is always empty here, so only the raw transcript is passed.
                ScrollableTextField(
                    text = mission?.transcript ?: "",
                    paragraphCorrections = emptyList()
                )
            }
        }
        // Continue is always enabled, whatever state holds; like the other exits, it stops
        // playback first and leaves navigation to the NavigateToListeningPointsScreen effect.
        ButtonTellMe(
            onClick = {
                stopAudio.value = true
                onEvent(ListeningEvent.OnNavigateToListeningPointsScreen)
            },
            state = ButtonState(
                text = stringResource(R.string.btn_continue),
                buttonStatus = ButtonStatus.ENABLE
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = TellMeTheme.spacing.space16)
                .align(Alignment.BottomCenter)
        )
    }
}

/**
 * NavBack pops one destination with navigateUp, and NavigateToListeningPointsScreen pushes
 * ListeningPointsRoute; every other ListeningEffect reaches the empty else branch and is dropped.
 */
@Composable
private fun ObserveToEffects(
    effect: Flow<ListeningEffect>,
    navController: NavController
) {
    // Keyed on Unit, so one collector runs while the screen is composed.
    LaunchedEffect(Unit) {
        // collect handles emissions one at a time, in order, and suspends until the effect's
        // coroutine is cancelled.
        effect.collect {
            when (it) {
                ListeningEffect.NavBack -> navController.navigateUp()

                ListeningEffect.NavigateToListeningPointsScreen -> navController.navigate(ListeningPointsRoute)

                else -> {}
            }
        }
    }
}
