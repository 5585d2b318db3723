/*
 * Draws a writing lesson screen from a WritingState snapshot, sends user actions upward as
 * WritingEvent values and navigates when WritingEffect values arrive. WritingLesson picks a
 * loading view, a waiting screen or the lesson Content, depending on the state flags.
 * ObserveToEffects first sends the detail request and then keeps collecting effects for as long as
 * the screen stays in composition. Content stacks everything in one Box: background, close row, a
 * scrolling column with title, grammar badge and note field, then the send button. The toast and
 * bottom sheet come last so they draw over the rest.
 */
package com.quatarel.tellme.featureLesson.writing.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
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
import androidx.navigation.NavController

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.TakeNoteWidget
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.ToastTellMe
import com.quatarel.tellme.core.presentation.ui.component.BadgeTellMeWithPopup
import com.quatarel.tellme.core.presentation.ui.component.loading.LoadingScreen
import com.quatarel.tellme.core.presentation.ui.component.loading.SpinningProgressBar
import com.quatarel.tellme.core.presentation.ui.route.BillingRoute
import com.quatarel.tellme.core.presentation.ui.route.WritingRoute
import com.quatarel.tellme.core.presentation.ui.route.YourWritingResultRoute
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.badge.Close
import com.quatarel.tellme.featureLesson.common.WaitingResponseScreen
import com.quatarel.tellme.featureLesson.common.data.UploadStatus
import com.quatarel.tellme.featureLesson.components.TitleLesson
import com.quatarel.tellme.featureLesson.writing.presentation.contract.WritingEffect
import com.quatarel.tellme.featureLesson.writing.presentation.contract.WritingEvent
import com.quatarel.tellme.featureLesson.writing.presentation.contract.WritingState

import kotlinx.coroutines.flow.Flow

/**
 * Picks exactly one view per state: the loading view while isLoading is true, otherwise the
 * waiting screen if showWaitingScreen is set, otherwise the lesson content when the mission is not
 * marked evaluated.
 */
@Composable
fun WritingLesson(
    route: WritingRoute,
    uiState: WritingState,
    event: (WritingEvent) -> Unit,
    navController: NavController,
    effect: Flow<WritingEffect>,
) {
    // The lambda passed here runs once when the effect coroutine starts, so the lesson detail for
    // this route is requested on entry before any effect is collected.
    ObserveToEffects(effect, navController) {
        event(WritingEvent.OnGetDetailWritingCallApi(args = route))
    }

    // System back does not pop navigation directly; it becomes OnBackClick, and the screen leaves
    // only when an effect such as NavBack or PobBackBackScreen comes back through the flow.
    BackHandler {
        event(WritingEvent.OnBackClick)
    }

    // The bottom sheet and toast are also drawn in the loading branch, so messages raised during
    // the initial fetch show up over the loading screen.
    if (uiState.isLoading) {
        Box(modifier = Modifier.fillMaxSize()) {
            LoadingScreen(
                stringResource(R.string.writing_lesson_loading_title),
                stringResource(R.string.writing_lesson_loading_description),
                isLoading = uiState.isLoading,
                iconId = R.drawable.ic_audio_melody,
                imageId = R.drawable.img_listen_loading,
            )

            BottomSheetTellMe(
                onDismiss = {
                    event(WritingEvent.BottomSheetDismiss)
                },
                visible = uiState.isBottomSheetOpen,
                bottomSheetState = uiState.bottomSheetState
            )

            ToastTellMe(
                visible = uiState.isToastVisible,
                toastState = uiState.toastState,
                modifier = Modifier.padding(top = TellMeTheme.spacing.space40)
            )
        }
    } else {
        // The waiting screen takes priority over the lesson content, and its button sends the same
        // OnBackClick as system back.
        if (uiState.showWaitingScreen) {
            WaitingResponseScreen(
                responseWaitingTitle = stringResource(R.string.your_writing_results),
                responseWaitingBody = stringResource(R.string.response_waiting_body),
                image = R.drawable.ic_education,
                onClick = { event(WritingEvent.OnBackClick) }
            )
        } else {
            // A null data or a null userMission also counts as not evaluated, so the content still
            // shows; only evaluated == true leaves this branch empty.
            if (uiState.data?.userMission?.evaluated != true) {
                Content(
                    uiState = uiState,
                    event = event,
                    navController = navController,
                    effect = effect,
                )
            }
        }
    }
}

/**
 * Reads only uiState and reports every interaction through event; the navController and effect
 * parameters are accepted but not used in the body.
 */
@Composable
fun Content(
    uiState: WritingState,
    event: (WritingEvent) -> Unit,
    navController: NavController,
    effect: Flow<WritingEffect>,
) {
    // data may be null, for example before the fetch fills it, so every field read below falls
    // back to an empty string.
    val data = uiState.data
    val horizontalPadding = TellMeTheme.spacing.space16
    Box(
        Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(horizontal = horizontalPadding)
    ) {

        // Declared first in the Box so the pattern sits behind every later child.
        BackgroundPatterns()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Close(
                modifier = Modifier
                    .clickable {
                        event(WritingEvent.OnBackClick)
                    }
                    .padding(vertical = TellMeTheme.spacing.space16),
                onClick = {
                    event(WritingEvent.OnBackClick)
                }
            )
        }

        // imePadding comes before verticalScroll, so the scrollable area shrinks above the soft
        // keyboard and the note field can scroll into view while typing.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = TellMeTheme.spacing.space24,
                    bottom = TellMeTheme.spacing.space16
                )
                .imePadding()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The title block is forced to left-to-right layout and Nunito typography whatever the
            // surrounding locale direction or theme typography is; the rest of the column keeps
            // the inherited values.
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Ltr,
                LocalTellMeTypo provides NunitoTypo
            ) {
                TitleLesson(
                    title = data?.subject?.title ?: "",
                    subtitle = data?.subject?.description ?: "",
                    image = R.drawable.img_pen
                )
            }

            Spacer(modifier = Modifier.height(TellMeTheme.spacing.space16))

            TextTellMe(
                text = stringResource(R.string.use_this_grammar),
                modifier = Modifier.fillMaxWidth(),
                color = TellMeTheme.colors.textSubtitle2,
                textAlign = TextAlign.Center,
                style = TellMeTheme.typography.label3
            )

            Spacer(modifier = Modifier.height(TellMeTheme.spacing.space16))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = TellMeTheme.spacing.space16),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {

                // Badge text, tooltip body and example each default to an empty string when
                // grammarFocus or its tooltip is missing.
                BadgeTellMeWithPopup(
                    text = uiState.data?.grammarFocus?.title ?: "",
                    toolTipText = uiState.data?.grammarFocus?.tooltip?.body ?: "",
                    example = uiState.data?.grammarFocus?.tooltip?.example ?: "",
                    textColor = TellMeTheme.colors.textTitle,
                    backgroundColor = TellMeTheme.colors.bgContainer2,
                    iconTint = TellMeTheme.colors.textTitle,
                    iconRes = R.drawable.ic_lamp
                )
            }

            // The note field is locked only while the upload status is Uploading, so the text
            // cannot change under an in-flight send; a null note is shown as an empty field.
            TakeNoteWidget(
                enabled = uiState.isUploadLoading != UploadStatus.Uploading,
                noteText = uiState.note.orEmpty(),
                onChangeValue = { note ->
                    event(WritingEvent.OnChangeValueNote(note = note))
                }
            )
        }

        // Aligned to the bottom of the Box, so the button stays fixed while the column above it
        // scrolls.
        ButtonTellMe(
            onClick = {
                val lessonId = uiState.lessonId
                if (uiState.actionButtonState.buttonStatus != ButtonStatus.DISABLE && lessonId !== null) {
                    event(
                        WritingEvent.OnSendUserResponseCallApi(
                            lessonId = lessonId
                        )
                    )
                }
            },
            state = uiState.actionButtonState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = TellMeTheme.spacing.space16
                )
                .align(Alignment.BottomCenter),
        ) {
            // The when is used as a value with no else branch, so every ButtonStatus case must be
            // listed; adding a status means adding it here. Only DISABLE gets the stroke colour,
            // and the four active statuses share one colour.
            val textColor = when (uiState.actionButtonState.buttonStatus) {
                ButtonStatus.ENABLE,
                ButtonStatus.WARNING,
                ButtonStatus.SUCCESS,
                ButtonStatus.ERROR,
                -> TellMeTheme.colors.bgOnStatusColors

                ButtonStatus.DISABLE -> TellMeTheme.colors.strokeSurfaceSelectStroke
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextTellMe(
                    text = uiState.actionButtonState.text.uppercase(),
                    modifier = Modifier.padding(horizontal = TellMeTheme.spacing.space16),
                    color = textColor,
                    textAlign = TextAlign.Center,
                    style = TellMeTheme.typography.button2
                )

                // The spinner sits next to the label only while the upload is in progress, in the
                // same state that locks the note field.
                if (uiState.isUploadLoading == UploadStatus.Uploading) {
                    SpinningProgressBar()
                }
            }
        }

        // Declared after the button and column, so the toast draws above them; the top padding
        // keeps it away from the close row.
        ToastTellMe(
            visible = uiState.isToastVisible,
            toastState = uiState.toastState,
            modifier = Modifier.padding(top = TellMeTheme.spacing.space40)
        )

        // Drawn last of all, so an open sheet covers every other child including the toast.
        BottomSheetTellMe(
            onDismiss = {
                event(WritingEvent.BottomSheetDismiss)
            },
            visible = uiState.isBottomSheetOpen,
            bottomSheetState = uiState.bottomSheetState
        )
    }
}

@Composable
private fun ObserveToEffects(
    flow: Flow<WritingEffect>,
    navController: NavController,
    onEvent: () -> Unit = {}
) {
    // The Unit key never changes, so this coroutine starts once when the screen enters composition
    // and is cancelled when it leaves. onEvent therefore runs again only if the screen is
    // recomposed from scratch, and collect suspends here for the whole lifetime.
    LaunchedEffect(Unit) {
        onEvent()
        flow.collect {
            // Each effect is compared with ==, and one that matches none of the four branches is
            // dropped silently. NavBack uses navigateUp, while PobBackBackScreen uses
            // popBackStack, which only pops this back stack.
            if (it == WritingEffect.NavBack) {
                navController.navigateUp()
            } else if (it == WritingEffect.NavYourWritingResultScreen) {
                navController.navigate(
                    YourWritingResultRoute
                )
            } else if (it == WritingEffect.NavBilling) {
                navController.navigate(BillingRoute)
            } else if (it == WritingEffect.PobBackBackScreen) {
                navController.popBackStack()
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
