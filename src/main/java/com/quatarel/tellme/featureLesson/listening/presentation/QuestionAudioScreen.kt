/*
 * Shows the second of four listening-lesson steps: a player for the question audio, its transcript
 * and a continue button. Incoming effects become navigation or a microphone permission request.
 * One remembered boolean, stopVoiceCardOperations, is passed to RowAudioWidget as its stop
 * trigger. The screen sets it to true before back, close or continue, and when the lifecycle owner
 * is destroyed. User actions leave the screen only through the event callback. Screen changes
 * happen only when ObserveToEffects collects a matching ListeningEffect and calls the
 * NavController.
 */
package com.quatarel.tellme.featureLesson.listening.presentation

import android.Manifest
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.ScrollableTextField
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.voiceAndAudio.RowAudioWidget
import com.quatarel.tellme.core.presentation.ui.route.ListeningLessonRoute
import com.quatarel.tellme.core.presentation.ui.route.ListeningResultRoute
import com.quatarel.tellme.core.presentation.ui.route.QuestionAudioRoute
import com.quatarel.tellme.core.presentation.ui.route.TurnToSpeakRoute
import com.quatarel.tellme.core.presentation.ui.route.WaitingResponseRoute
import com.quatarel.tellme.core.presentation.ui.route.YourVoiceTranscriptRoute
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.util.extension.findActivity
import com.quatarel.tellme.core.presentation.util.helper.PermissionStatus
import com.quatarel.tellme.core.presentation.util.helper.canRequestPermissionAgain
import com.quatarel.tellme.featureLesson.components.HeaderLessonWithStepper
import com.quatarel.tellme.featureLesson.listening.presentation.contract.ListeningEffect
import com.quatarel.tellme.featureLesson.listening.presentation.contract.ListeningEvent
import com.quatarel.tellme.featureLesson.listening.presentation.contract.ListeningState

import kotlinx.coroutines.flow.Flow

/**
 * None of the buttons here navigate directly: each click sends a ListeningEvent, and the move to
 * another route waits until an effect arrives on the flow that ObserveToEffects collects.
 */
@Composable
fun QuestionAudioScreen(
    uiState: ListeningState,
    event: (ListeningEvent) -> Unit,
    navController: NavController,
    effect: Flow<ListeningEffect>
) {
    // Only the flow and the controller are passed, so onEvent and event keep their empty default
    // lambdas inside ObserveToEffects, and permission results reported there go to that default.
    ObserveToEffects(effect, navController)
    // Remembered so recomposition keeps the same state object for RowAudioWidget to observe; it
    // starts false and this screen only ever sets it to true, never back to false.
    val stopVoiceCardOperations = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Stop audio playback when the host is destroyed
    DisposableEffect(lifecycleOwner) {
        // Reacts only to ON_DESTROY of the current lifecycle owner; other lifecycle events leave
        // the stop flag untouched.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                stopVoiceCardOperations.value = true
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer when the effect leaves composition, or when lifecycleOwner changes
        // and the effect restarts, stops an old owner from writing to this flag.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // Overrides the system back gesture so the stop flag is raised before OnBackClick reaches the
    // event handler, the same order the header's close action uses.
    BackHandler {
        stopVoiceCardOperations.value = true
        event(ListeningEvent.OnBackClick)
    }
    // Children overlap in this Box: the header is pinned to the top with zIndex 1 so it draws over
    // the scrolling column, and the continue button is pinned to the bottom.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(horizontal = TellMeTheme.spacing.space16)

    ) {
        // Declared first so it is drawn beneath every later child of the Box.
        BackgroundPatterns()
        // header
        HeaderLessonWithStepper(
            totalSteps = 4,
            step = 2,
            onClose = {
                stopVoiceCardOperations.value = true
                event(ListeningEvent.OnBackClick)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = TellMeTheme.spacing.space16)
                .align(Alignment.TopCenter)
                .zIndex(1f)
        )
        // The top padding of space44 leaves room below the pinned header, and verticalScroll lets
        // the audio and transcript scroll when they exceed the screen height.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = TellMeTheme.spacing.space44,
                    bottom = TellMeTheme.spacing.space16
                )
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
        ) {
            // Adds space16 on top of the column's space44 top padding before the title.
            Spacer(Modifier.height(TellMeTheme.spacing.space16))
            // ===> Question Audio
            TextTellMe(
                text = stringResource(R.string.question_audio),
                color = TellMeTheme.colors.textTitle,
                style = TellMeTheme.typography.header4.copy(
                    fontWeight = FontWeight.W900,
                    fontStyle = FontStyle.Normal,
                )
            )
            // ===> RowAudioWidget (Audio replay)
            Spacer(Modifier.height(TellMeTheme.spacing.space16))
            // Forces left-to-right layout and Nunito typography for the audio widget regardless of
            // the surrounding layout direction or type theme.
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Ltr,
                LocalTellMeTypo provides NunitoTypo
            ) {
                // If data, audioFile or audioUrl is null, the widget receives an empty string
                // instead of null.
                val audioUrl =
                    uiState.data?.audioFile?.audioUrl ?: ""
                RowAudioWidget(
                    audioUri = audioUrl,
                    stopPlaybackAndRecordingTrigger = stopVoiceCardOperations
                )
            }
            // Separates the audio widget from the transcript heading.
            Spacer(Modifier.height(TellMeTheme.spacing.space24))

            // ===> Question transcript
            TextTellMe(
                text = stringResource(R.string.question_transcript),
                color = TellMeTheme.colors.textTitle,
                style = TellMeTheme.typography.header4
            )
            // Separates the transcript heading from the text field below it.
            Spacer(Modifier.height(TellMeTheme.spacing.space20))
            // Gives the transcript the same left-to-right direction and Nunito typography as the
            // audio widget.
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Ltr,
                LocalTellMeTypo provides NunitoTypo
            ) {
                // Despite its local name, this holds the transcript text; a null anywhere in the
                // chain yields an empty string, and an empty list is passed so no corrections are
                // shown.
                val audioUrl = uiState.data?.audioFile?.transcript ?: ""
                ScrollableTextField(
                    text = audioUrl,
                    paragraphCorrections = emptyList()
                )
            }
            // Leaves space below the transcript at the end of the scrollable column.
            Spacer(Modifier.height(TellMeTheme.spacing.space16))

        }
        // The button is always ENABLE, so the user can continue at any time; the stop flag is set
        // before the navigation event is sent.
        ButtonTellMe(
            onClick = {
                stopVoiceCardOperations.value = true
                event(ListeningEvent.OnNavigateToYourVoiceTranscriptScreen)
            }, state = ButtonState(
                stringResource(R.string.btn_continue),
                buttonStatus = ButtonStatus.ENABLE
            ), modifier = Modifier
                .fillMaxWidth()
                .fillMaxWidth()
                .padding(bottom = TellMeTheme.spacing.space16)
                .align(Alignment.BottomCenter)
        )

    }
}

/**
 * Collects ListeningEffect values once per composition entry and translates them into
 * NavController calls or a RECORD_AUDIO permission request; effects not listed in the when are
 * ignored.
 */
@Composable
private fun ObserveToEffects(
    effect: Flow<ListeningEffect>,
    navController: NavController,
    onEvent: () -> Unit = {},
    event: (ListeningEvent) -> Unit = {}
) {
    val context = LocalContext.current
    // The non-null assertion throws if the context does not resolve to an Activity, so this
    // composable must run inside an Activity-hosted composition.
    val activity = context.findActivity()!!
    // Registered during composition, as the Activity Result API requires, so the
    // LaunchAudioPermission branch below can launch it later from the coroutine.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            event(
                ListeningEvent.AudioPermissionResult(PermissionStatus.GRANTED)
            )
        } else {
            // On denial, whether the system would still show the prompt splits the result. If it
            // would, the outcome is NOT_GRANTED; if not, it is DO_NOT_ASK_AGAIN, for example after
            // the user chose not to be asked again.
            if (activity.canRequestPermissionAgain(Manifest.permission.RECORD_AUDIO)) {
                event(
                    ListeningEvent.AudioPermissionResult(PermissionStatus.NOT_GRANTED)
                )
            } else {
                event(
                    ListeningEvent.AudioPermissionResult(PermissionStatus.DO_NOT_ASK_AGAIN)
                )
            }
        }
    }
    // Keyed on Unit, so collection starts once when this composable enters composition and is
    // cancelled when it leaves; recompositions do not restart it.
    LaunchedEffect(Unit) {
        onEvent()
        effect.collect { effect ->
            when (effect) {
                // navigateUp follows the controller's up behaviour, while NavBackScreen below
                // calls popBackStack, which pops the top destination of the back stack.
                ListeningEffect.NavBack -> {
                    navController.navigateUp()
                }

                ListeningEffect.NavigateToListeningResultScreen -> {
                    navController.navigate(ListeningResultRoute)
                }

                // Handled here even though this is the question audio screen, so receiving it
                // pushes another instance of the same route onto the back stack.
                ListeningEffect.NavigateToQuestionAudioScreen -> {
                    navController.navigate(QuestionAudioRoute)
                }

                ListeningEffect.NavigateToTurnToSpeakScreen -> {
                    navController.navigate(TurnToSpeakRoute)
                }

                ListeningEffect.NavigateToYourVoiceTranscriptScreen -> {
                    navController.navigate(YourVoiceTranscriptRoute)
                }

                ListeningEffect.NavigateToListeningScreen -> {
                    navController.navigate(ListeningLessonRoute)
                }

                ListeningEffect.NavigateToWaitingListeningScreen -> {
                    navController.navigate(WaitingResponseRoute)
                }

                // Opens the system dialog for RECORD_AUDIO; its answer comes back through the
                // launcher callback above as an AudioPermissionResult.
                ListeningEffect.LaunchAudioPermission -> {
                    launcher.launch(Manifest.permission.RECORD_AUDIO)
                }

                ListeningEffect.NavBackScreen -> {
                    navController.popBackStack()
                }

                else -> {}
            }
        }
    }
}

/**
 * Wraps an empty body in the theme, so this preview renders none of the screen's content.
 */
@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {

    }
}
