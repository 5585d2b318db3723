/*
 * Holds the first listening step's UI and a private observer that turns ListeningEffect values
 * into NavController calls. State arrives as ListeningState, and each user action leaves as a
 * ListeningEvent; in this code, navigation happens only inside the observer. The body is chosen in
 * order: loading, then the waiting screen, then the lesson unless it is evaluated. Before each
 * event that leaves the screen, the shared stopAudio flag is set so the audio widget stops.
 */
package com.quatarel.tellme.featureLesson.listening.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavController

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.ToastTellMe
import com.quatarel.tellme.core.presentation.ui.component.loading.LoadingScreen
import com.quatarel.tellme.core.presentation.ui.component.voiceAndAudio.RowAudioWidget
import com.quatarel.tellme.core.presentation.ui.route.BillingRoute
import com.quatarel.tellme.core.presentation.ui.route.ListeningLessonRoute
import com.quatarel.tellme.core.presentation.ui.route.ListeningResultRoute
import com.quatarel.tellme.core.presentation.ui.route.TurnToSpeakRoute
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureLesson.common.BodyContainer
import com.quatarel.tellme.featureLesson.common.WaitingResponseScreen
import com.quatarel.tellme.featureLesson.components.TitleLesson
import com.quatarel.tellme.featureLesson.listening.presentation.contract.ListeningEffect
import com.quatarel.tellme.featureLesson.listening.presentation.contract.ListeningEvent
import com.quatarel.tellme.featureLesson.listening.presentation.contract.ListeningState

import kotlinx.coroutines.flow.Flow

/**
 * First step of the listening lesson: loads the lesson for route, plays the question audio and
 * moves on to TurnToSpeakScreen. An evaluated lesson goes to its results instead, and one still
 * being reviewed shows the waiting screen.
 */
@Composable
fun ListeningLesson(
    route: ListeningLessonRoute,
    uiState: ListeningState,
    onEvent: (ListeningEvent) -> Unit,
    navController: NavController,
    effect: Flow<ListeningEffect>
) {
    // Shared with RowAudioWidget as its stop signal; set before leaving so playback stops.
    val stopAudio = remember { mutableStateOf(false) }

    // The detail request is sent once, before effect collection starts.
    ObserveToEffects(effect, navController) {
        onEvent(ListeningEvent.OnGetDetailListeningCallApi(route))
    }

    // The flag is set before the event, so playback is told to stop even if navigation follows at
    // once.
    BackHandler {
        stopAudio.value = true
        onEvent(ListeningEvent.OnBackClick)
    }

    // isLoading is checked first, so when both it and showWaitingScreen are true the loading
    // screen is shown.
    if (uiState.isLoading) {
        LoadingScreen(
            title = stringResource(R.string.listening_lesson_loading_title),
            description = stringResource(R.string.listening_lesson_loading_description),
            isLoading = uiState.isLoading,
            iconId = R.drawable.ic_audio_melody,
            imageId = R.drawable.img_listen_loading
        )
    } else if (uiState.showWaitingScreen) {
        // No audio widget is composed in this branch, so its button sends OnBackClick without
        // touching stopAudio.
        WaitingResponseScreen(
            responseWaitingTitle = stringResource(R.string.your_listening_results),
            responseWaitingBody = stringResource(R.string.response_waiting_body),
            image = R.drawable.img_headphones,
            onClick = { onEvent(ListeningEvent.OnBackClick) }
        )
    } else if (uiState.data?.userMission?.evaluated != true) {
        // evaluated != true holds for false and also for null data or mission, so the lesson body
        // shows until a loaded mission is marked evaluated. After that, no branch draws anything
        // except the sheet and toast below.
        BodyContainer(
            onEvent = {
                stopAudio.value = true
                onEvent(ListeningEvent.OnBackClick)
            },
            content = {
                // The top padding leaves room for the close button, the bottom one for the button.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            top = TellMeTheme.spacing.space56,
                            bottom = TellMeTheme.spacing.space96
                        )
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TitleLesson(
                        title = stringResource(R.string.listen_title),
                        subtitle = stringResource(R.string.listen_description),
                        image = R.drawable.img_headphones
                    )
                    Spacer(Modifier.height(TellMeTheme.spacing.space24))
                    // The audio row always lays out left to right with the Nunito typography.
                    CompositionLocalProvider(
                        LocalLayoutDirection provides LayoutDirection.Ltr,
                        LocalTellMeTypo provides NunitoTypo
                    ) {
                        // If data or its audio file is missing, an empty uri is passed to the
                        // widget.
                        RowAudioWidget(
                            audioUri = uiState.data?.audioFile?.audioUrl ?: "",
                            stopPlaybackAndRecordingTrigger = stopAudio
                        )
                    }
                }
            },
            button = {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .navigationBarsPadding(),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // The stop flag goes up before OnNavigateToTurnToSpeakScreen, so this step's
                    // audio is told to stop before the move to the recording step.
                    // actionButtonState is passed as the button's state.
                    ButtonTellMe(
                        onClick = {
                            stopAudio.value = true
                            onEvent(ListeningEvent.OnNavigateToTurnToSpeakScreen)
                        },
                        state = uiState.actionButtonState,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = TellMeTheme.spacing.space16)
                    )
                }
            }
        )
    }

    // Outside the branches, so the sheet and the toast show over loading too.
    BottomSheetTellMe(
        onDismiss = { onEvent(ListeningEvent.BottomSheetDismiss) },
        visible = uiState.isBottomSheetOpen,
        bottomSheetState = uiState.bottomSheetState
    )

    ToastTellMe(
        visible = uiState.isToastVisible,
        toastState = uiState.toastState,
        modifier = Modifier.padding(top = TellMeTheme.spacing.space40)
    )
}

/**
 * onEvent defaults to doing nothing, so a caller without a start-up action can leave it out.
 */
@Composable
private fun ObserveToEffects(
    effect: Flow<ListeningEffect>,
    navController: NavController,
    onEvent: () -> Unit = {}
) {
    // Keyed on Unit: onEvent runs once, then effects are collected until the screen leaves.
    LaunchedEffect(Unit) {
        // onEvent must come before collect, because collect suspends until the coroutine is
        // cancelled and nothing after it would run.
        onEvent()
        effect.collect {
            // Effects with no branch here fall to else and are dropped. These include
            // LaunchAudioPermission and OpenAppSettings, which TurnToSpeakScreen's observer
            // handles.
            when (it) {
                // There are two back effects: navigateUp follows the Up rules of the navigation
                // graph, while popBackStack pops only the current entry and returns false when
                // there is nothing to pop.
                ListeningEffect.NavBack -> navController.navigateUp()

                ListeningEffect.NavBackScreen -> navController.popBackStack()

                ListeningEffect.NavigateToTurnToSpeakScreen -> navController.navigate(TurnToSpeakRoute)

                ListeningEffect.NavigateToListeningResultScreen -> navController.navigate(ListeningResultRoute)

                // Billing is pushed on top, so going back from it returns here.
                ListeningEffect.NavBilling -> navController.navigate(BillingRoute)

                else -> {}
            }
        }
    }
}
