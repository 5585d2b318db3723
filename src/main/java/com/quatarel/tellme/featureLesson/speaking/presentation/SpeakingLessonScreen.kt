/*
 * Renders a speaking lesson from SpeakingState and reports every user action back through the
 * event callback as a SpeakingEvent. It picks one of three bodies: a loading or error view, a
 * screen shown while the response awaits evaluation, or the lesson itself with the topic,
 * vocabulary chips, voice recorder and send button. A bottom sheet and a toast overlay all three.
 * One-shot SpeakingEffect values are collected in ObserveToEffects, which also sends the first
 * detail request and then navigates, asks for RECORD_AUDIO or opens app settings. A shared
 * isExiting flag tells VoiceCardView that the screen is being left.
 */
package com.quatarel.tellme.featureLesson.speaking.presentation

import android.Manifest
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.BadgeTellMeWithPopup
import com.quatarel.tellme.core.presentation.ui.component.ToastTellMe
import com.quatarel.tellme.core.presentation.ui.component.loading.SpinningProgressBar
import com.quatarel.tellme.core.presentation.ui.component.loading.LoadingScreen
import com.quatarel.tellme.core.presentation.ui.component.voiceAndAudio.VoiceCardView
import com.quatarel.tellme.core.presentation.ui.route.BillingRoute
import com.quatarel.tellme.core.presentation.ui.route.SpeakingLessonRoute
import com.quatarel.tellme.core.presentation.ui.route.YourSpeakingResultsRoute
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.util.extension.openAppSettings
import com.quatarel.tellme.core.presentation.util.extension.findActivity
import com.quatarel.tellme.core.presentation.util.helper.canRequestPermissionAgain
import com.quatarel.tellme.core.presentation.util.helper.PermissionStatus
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.badge.Close
import com.quatarel.tellme.featureLesson.common.WaitingResponseScreen
import com.quatarel.tellme.featureLesson.common.data.UploadStatus
import com.quatarel.tellme.featureLesson.components.TitleLesson
import com.quatarel.tellme.featureLesson.speaking.presentation.contract.SpeakingEffect
import com.quatarel.tellme.featureLesson.speaking.presentation.contract.SpeakingEvent
import com.quatarel.tellme.featureLesson.speaking.presentation.contract.SpeakingState
import kotlinx.coroutines.flow.Flow

/**
 * Lesson content comes only from uiState, and all interaction leaves through event. args is used
 * only to build the detail request, both for the first load and for a retry.
 */
@Composable
fun SpeakingLessonScreen(
    args: SpeakingLessonRoute,
    uiState: SpeakingState,
    event: (SpeakingEvent) -> Unit,
    navController: NavController,
    effect: Flow<SpeakingEffect>,
) {

    // Remembered across recompositions and handed to VoiceCardView as the MutableState itself.
    // This screen only ever sets it to true: on system back, on close, on send, or when the
    // lifecycle is destroyed.
    val isExiting = remember { mutableStateOf(false) }

    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on lifecycleOwner, so a new owner disposes the old observer and registers a fresh one.
    // The observer raises isExiting on ON_DESTROY so the recorder also learns of an exit that
    // comes from outside any button.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                isExiting.value = true
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Unregistering here keeps the lifecycle from holding the observer and calling it after
        // this composable has left the composition.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // onEvent runs once, before effect collection starts, and sends the initial detail request for
    // args.
    ObserveToEffects(
        effect, event, navController,
        onEvent = { event(SpeakingEvent.OnGetDetailResponseCallApi(args)) },
    )

    // Consumes the system back press. isExiting is raised before OnBackClick is sent, so
    // VoiceCardView already sees the exit by the time any resulting NavBack effect pops the
    // screen.
    BackHandler {
        isExiting.value = true
        event(SpeakingEvent.OnBackClick)
    }

    // Branch order matters: isLoading beats showWaitingScreen, which beats the lesson. The lesson
    // shows whenever evaluated is not exactly true. For example, evaluated false, evaluated null
    // or a null detailSpeaking all render it, while evaluated true renders only the bottom sheet
    // and toast below.
    if (uiState.isLoading) {
        Box(
            Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // isError is passed through, so the same component shows the error state. onRetry
            // repeats the exact request that ObserveToEffects sends on entry.
            LoadingScreen(
                title = stringResource(R.string.speaking_lesson_loading_title),
                description = stringResource(R.string.speaking_lesson_loading_description),
                isLoading = uiState.isLoading,
                isError = uiState.isError,
                iconId = R.drawable.ic_audio_melody,
                imageId = R.drawable.img_listen_loading,
                onClick = { event(SpeakingEvent.OnGetDetailResponseCallApi(args)) }
            )
        }
    } else if (uiState.showWaitingScreen) {
        // Leaving from here goes only through OnBackClick; isExiting is not touched on this path.
        WaitingResponseScreen(
            responseWaitingTitle = stringResource(R.string.your_speaking_results),
            responseWaitingBody = stringResource(R.string.response_waiting_body),
            image = R.drawable.ic_education,
            onClick = { event(SpeakingEvent.OnBackClick) }
        )
    } else if (uiState.detailSpeaking?.userMission?.evaluated != true) {
        // With a null detailSpeaking, this branch still composes, with empty title, empty
        // description and no vocabulary chips.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(TellMeTheme.colors.bgBackground)
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(
                    horizontal = TellMeTheme.spacing.space16,
                    vertical = 0.dp
                ),
            contentAlignment = Alignment.TopStart
        ) {

            // Declared first so it draws beneath every later child of the Box.
            BackgroundPatterns()

            // zIndex(1f) lifts the close row above the Column declared after it. That Column fills
            // the whole Box and would otherwise draw over the row and take its touches.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        isExiting.value = true
                        event(SpeakingEvent.OnBackClick)
                    }
                    .align(Alignment.TopStart)
                    .zIndex(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Close(
                    modifier = Modifier
                        .clickable {
                            isExiting.value = true
                            event(SpeakingEvent.OnBackClick)
                        }
                        .padding(
                            horizontal = 0.dp,
                            vertical = TellMeTheme.spacing.space16
                        ),
                    onClick = {
                        isExiting.value = true
                        event(SpeakingEvent.OnBackClick)
                    },
                )
            }

            // The top padding of space28 starts the content below the close row. Vertical
            // scrolling lets a long vocabulary list and the recorder fit on short screens.
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(
                        top = TellMeTheme.spacing.space28
                    )
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Forces left-to-right layout and Nunito typography for the title block only. The
                // rest of the screen keeps the ambient direction and typography.
                CompositionLocalProvider(
                    LocalLayoutDirection provides LayoutDirection.Ltr,
                    LocalTellMeTypo provides NunitoTypo,
                ) {
                    TitleLesson(
                        title = uiState.detailSpeaking?.subject?.title ?: "",
                        subtitle = uiState.detailSpeaking?.subject?.description ?: "",
                        image = R.drawable.img_speaking,
                    )
                }

                Spacer(Modifier.height(TellMeTheme.spacing.space12))

                TextTellMe(
                    text = stringResource(R.string.use_the_words_below_and_talk_about_the_topic),
                    color = TellMeTheme.colors.textSubtitle2,
                    style = TellMeTheme.typography.label3,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth()
                )

                Spacer(Modifier.height(TellMeTheme.spacing.space16))

                // Chips wrap onto new lines centred horizontally, with space12 between lines.
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = TellMeTheme.spacing.space16),
                    horizontalArrangement = Arrangement.Center,
                    verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space12)
                ) {

                    // A null relatedVocabulary renders no chips. A word with a missing name or
                    // tooltip shows empty strings instead.
                    uiState.detailSpeaking?.relatedVocabulary?.let { relatedVocabulary ->
                        relatedVocabulary.forEachIndexed() { index, word ->
                            BadgeTellMeWithPopup(
                                text = word.name ?: "",
                                toolTipText = word.tooltip?.body ?: "",
                                example = word.tooltip?.example ?: "",
                                textColor = TellMeTheme.colors.textTitle,
                                backgroundColor = TellMeTheme.colors.bgContainer2,
                                iconTint = TellMeTheme.colors.textTitle,
                                iconRes = R.drawable.ic_lamp
                            )

                            // The spacer goes only between chips. With three words, indexes 0 and
                            // 1 get one and index 2 does not, so no trailing gap skews the
                            // centring.
                            if (index != relatedVocabulary.size - 1) {
                                Spacer(Modifier.width(TellMeTheme.spacing.space12))
                            }
                        }
                    }
                }

                Spacer(Modifier.height(TellMeTheme.spacing.space16))

                // The recorder hands each finished recording up as SaveRecordFile with its file,
                // title and duration, and a reset becomes OnReset. status mirrors
                // isSendingVoice, and stopPlaybackAndRecordingTrigger shares the same state object
                // that this screen mutates.
                VoiceCardView(
                    topicTitle = stringResource(R.string.you_have_3_minutes_to_record_your_speech),
                    onAudioRecorded = { file, title, duration ->
                        event(SpeakingEvent.SaveRecordFile(file, title, duration))
                    },
                    onReset = {
                        event(SpeakingEvent.OnReset)
                    },
                    status = uiState.isSendingVoice,
                    stopPlaybackAndRecordingTrigger = isExiting
                )

                Spacer(Modifier.weight(1f))

                // The click is guarded here as well as by state. Any status other than DISABLE
                // raises isExiting and sends OnSendResponse, including WARNING, SUCCESS and ERROR.
                ButtonTellMe(
                    onClick = {
                        if (uiState.actionButtonState.buttonStatus != ButtonStatus.DISABLE) {
                            isExiting.value = true
                            event(SpeakingEvent.OnSendResponse)
                        }
                    },
                    state = uiState.actionButtonState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = TellMeTheme.spacing.space16),
                    content = {
                        val colorTint = when (uiState.actionButtonState.buttonStatus) {
                            // The when is exhaustive over ButtonStatus, so a new status forces a
                            // choice of tint. Only DISABLE uses the muted stroke colour.
                            ButtonStatus.DISABLE -> TellMeTheme.colors.strokeSurfaceSelectStroke
                            // Every active status shares the same on-status tint.
                            ButtonStatus.ENABLE,
                            ButtonStatus.WARNING,
                            ButtonStatus.SUCCESS,
                            ButtonStatus.ERROR -> TellMeTheme.colors.bgOnStatusColors
                        }

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The label is upper-cased at render time and limited to one line, so
                            // state can hold it in any case.
                            TextTellMe(
                                text = uiState.actionButtonState.text.uppercase(),
                                color = colorTint,
                                style = TellMeTheme.typography.button2,
                                textAlign = TextAlign.Center,
                                maxLines = 1,
                                modifier = Modifier.padding(
                                    horizontal = TellMeTheme.spacing.space16,
                                    vertical = 0.dp
                                )
                            )

                            // The spinner appears beside the label only while the voice upload is
                            // in progress. Other upload statuses show the label alone.
                            if (uiState.isSendingVoice == UploadStatus.Uploading) {
                                SpinningProgressBar()
                            }
                        }
                    }
                )
            }
        }
    }

    // Sits outside the if chain, so the sheet can open over any branch, including the evaluated
    // case. Dismissal is reported rather than handled locally, and uiState.isBottomSheetOpen
    // decides visibility.
    BottomSheetTellMe(
        onDismiss = { event(SpeakingEvent.BottomSheetDismiss) },
        visible = uiState.isBottomSheetOpen,
        bottomSheetState = uiState.bottomSheetState
    )

    // Also composed in every branch. The top padding of space40 keeps the toast clear of the
    // status area.
    ToastTellMe(
        visible = uiState.isToastVisible,
        toastState = uiState.toastState,
        modifier = Modifier.padding(top = TellMeTheme.spacing.space40)
    )
}

/**
 * Bridges the effect flow to navigation, the permission dialog and settings, and owns the
 * permission launcher whose result is turned back into events.
 */
@Composable
private fun ObserveToEffects(
    effect: Flow<SpeakingEffect>,
    event: (SpeakingEvent) -> Unit,
    navController: NavController,
    onEvent: () -> Unit = {},
) {
    // The Activity is needed both for the permission-rationale check in the launcher callback and
    // for opening app settings.
    val context = LocalContext.current
    val activity = context.findActivity()!!

    // The launcher is registered with the composition, so its result callback survives
    // recomposition. The result maps to three statuses: granted gives GRANTED; denied gives
    // NOT_GRANTED when the helper says the request can be shown again, otherwise DO_NOT_ASK_AGAIN.
    val requestPermissionLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            Log.e("isGranted", "isGranted : $isGranted")
            // A granted result is forwarded at once, with no rationale check.
            if (isGranted) {
                event(SpeakingEvent.AudioPermissionResult(PermissionStatus.GRANTED))
            } else {
                // Permission was denied
                Log.e("isGranted", "isGrantedrrrr : $isGranted")
                // Decides whether a denial is recoverable by asking again or needs the user to go
                // to app settings.
                if (activity.canRequestPermissionAgain(Manifest.permission.RECORD_AUDIO)) {
                    event(SpeakingEvent.AudioPermissionResult(PermissionStatus.NOT_GRANTED))
                } else {
                    event(SpeakingEvent.AudioPermissionResult(PermissionStatus.DO_NOT_ASK_AGAIN))
                }
            }
        }

    // Keyed on Unit, so it starts once when this composable enters the composition and is
    // cancelled when it leaves. collect suspends for that whole span, so the initial request is
    // sent first and every later effect is handled in order.
    LaunchedEffect(Unit) {
        onEvent()
        effect.collect{eff ->
            when (eff) {
                // navigateUp follows the navigation hierarchy up from this destination.
                SpeakingEffect.NavBack -> {
                    navController.navigateUp()
                }

                SpeakingEffect.LaunchAudioPermission -> {
                    // Shows the system permission request. The outcome arrives in the launcher
                    // callback above, not here.
                    requestPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                }

                SpeakingEffect.OpenAppSettings -> {
                    // Sends the user to this app's system settings page, where a permission denied
                    // for good can still be granted.
                    activity.openAppSettings()
                }

                SpeakingEffect.NavigateToYourSpeakingResults -> {
                    // Pushes the results destination on top of this screen, so back returns here.
                    navController.navigate(YourSpeakingResultsRoute)
                }

                SpeakingEffect.NavBilling -> {
                    // Pushes the billing destination over this screen.
                    navController.navigate(BillingRoute)
                }

                SpeakingEffect.NavBackToSeason -> {
                    // Pops this destination off the back stack directly, unlike NavBack, which
                    // uses navigateUp.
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
