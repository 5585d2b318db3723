/*
 * Holds the recording step's UI and a private observer that, unlike the one in ListeningLesson,
 * also owns the microphone permission launcher and the way to app settings. State arrives as
 * ListeningState; recordings, resets, sends, back presses and permission results leave as
 * ListeningEvent values. A shared isExiting flag tells VoiceCardView to stop playback and
 * recording, and back, close, a permitted send and the lifecycle owner's ON_DESTROY each set it.
 * When the ViewModel asks for the permission through LaunchAudioPermission, the observer shows the
 * system dialog and reports the answer as AudioPermissionResult.
 */
package com.quatarel.tellme.featureLesson.listening.presentation

import android.Manifest
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.ToastTellMe
import com.quatarel.tellme.core.presentation.ui.component.voiceAndAudio.VoiceCardView
import com.quatarel.tellme.core.presentation.ui.route.BillingRoute
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.extension.findActivity
import com.quatarel.tellme.core.presentation.util.extension.openAppSettings
import com.quatarel.tellme.core.presentation.util.helper.PermissionStatus
import com.quatarel.tellme.core.presentation.util.helper.canRequestPermissionAgain
import com.quatarel.tellme.featureLesson.common.BodyContainer
import com.quatarel.tellme.featureLesson.components.TitleLesson
import com.quatarel.tellme.featureLesson.listening.presentation.contract.ListeningEffect
import com.quatarel.tellme.featureLesson.listening.presentation.contract.ListeningEvent
import com.quatarel.tellme.featureLesson.listening.presentation.contract.ListeningState

import kotlinx.coroutines.flow.Flow

/**
 * Second step of the listening lesson: the learner records an answer to the question and sends
 * it. The recording reaches the ViewModel as SaveRecordFile; the upload runs in the background.
 */
@Composable
fun TurnToSpeakScreen(
    uiState: ListeningState,
    onEvent: (ListeningEvent) -> Unit,
    navController: NavController,
    effect: Flow<ListeningEffect>
) {
    // Handed to VoiceCardView as its stop signal; set on every way out of this screen.
    val isExiting = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner, so a new owner gets its own observer. onDispose removes it, so a
    // screen that has left composition no longer reacts to lifecycle changes.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                isExiting.value = true
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Composed on every pass, so the permission launcher it remembers stays registered while the
    // screen is in composition and can be launched from an effect.
    ObserveToEffects(effect, onEvent, navController)

    // As on the first step, the flag is set before OnBackClick so recording and playback are told
    // to stop before any navigation.
    BackHandler {
        isExiting.value = true
        onEvent(ListeningEvent.OnBackClick)
    }

    BodyContainer(
        onEvent = {
            isExiting.value = true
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
                    title = stringResource(R.string.it_s_your_turn_to_speak),
                    subtitle = stringResource(R.string.answer_the_question_based_on_what_you_just_heard),
                    image = R.drawable.img_speaking
                )
                // In the card below, each finished recording reaches the ViewModel with its file,
                // name and duration. A reset sends OnResetRecordClick, and isSendingVoice drives
                // the card's status.
                Spacer(Modifier.height(TellMeTheme.spacing.space16))
                // The card shows the question and records the answer.
                VoiceCardView(
                    topicTitle = uiState.data?.question ?: "",
                    onAudioRecorded = { file, name, duration ->
                        onEvent(ListeningEvent.SaveRecordFile(file, name, duration))
                    },
                    onReset = { onEvent(ListeningEvent.OnResetRecordClick) },
                    status = uiState.isSendingVoice,
                    stopPlaybackAndRecordingTrigger = isExiting
                )
            }
        },
        button = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding(),
                contentAlignment = Alignment.BottomCenter
            ) {
                // A disabled send button ignores taps.
                ButtonTellMe(
                    onClick = {
                        if (uiState.actionSendButtonState.buttonStatus != ButtonStatus.DISABLE) {
                            // The flag is set only when the send goes ahead, so a tap on a
                            // disabled button leaves the recording untouched.
                            isExiting.value = true
                            onEvent(ListeningEvent.OnSendUserResponseCallApi)
                        }
                    },
                    state = uiState.actionSendButtonState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = TellMeTheme.spacing.space16)
                )
            }
        }
    )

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
 * Maps effects to navigation, the microphone permission request and the app settings, and turns
 * the permission result into an AudioPermissionResult event.
 */
@Composable
private fun ObserveToEffects(
    effect: Flow<ListeningEffect>,
    onEvent: (ListeningEvent) -> Unit,
    navController: NavController
) {
    // findActivity()!! throws when the context is not inside an activity. The activity is needed
    // for the rationale check and for opening settings.
    val activity = LocalContext.current.findActivity()!!
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        val status = when {
            isGranted -> PermissionStatus.GRANTED
            // A denial maps to NOT_GRANTED while canRequestPermissionAgain still holds for
            // RECORD_AUDIO, and to DO_NOT_ASK_AGAIN once it does not. For example, a refusal after
            // which asking is still allowed maps to NOT_GRANTED.
            activity.canRequestPermissionAgain(Manifest.permission.RECORD_AUDIO) -> PermissionStatus.NOT_GRANTED
            else -> PermissionStatus.DO_NOT_ASK_AGAIN
        }
        // The dialog's answer reaches the ViewModel only through this event.
        onEvent(ListeningEvent.AudioPermissionResult(status))
    }
    LaunchedEffect(Unit) {
        effect.collect {
            // Navigation effects of the first step, such as NavigateToTurnToSpeakScreen and
            // NavigateToListeningResultScreen, have no branch here and fall to else.
            when (it) {
                ListeningEffect.NavBack -> navController.navigateUp()

                ListeningEffect.NavBackScreen -> navController.popBackStack()

                ListeningEffect.NavBilling -> navController.navigate(BillingRoute)

                // This only opens the system dialog; the result comes back later through the
                // launcher callback above.
                ListeningEffect.LaunchAudioPermission -> launcher.launch(Manifest.permission.RECORD_AUDIO)

                // Sends the user to the app's settings through the activity.
                ListeningEffect.OpenAppSettings -> activity.openAppSettings()

                else -> {}
            }
        }
    }
}
