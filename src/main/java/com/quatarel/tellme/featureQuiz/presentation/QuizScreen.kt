/*
 * Draws the quiz screen as one full-size Box with stacked layers: a top column with the progress
 * header and the current question plus its action button, a blurred bottom overlay with a feedback
 * dialog, a loading layer and a bottom sheet. All data comes in through QuizState, and every user
 * action goes out as a QuizEvent through onEvent, so the screen changes no state itself. One-off
 * effects arrive on a Flow and ObserveToEffects hands them to a QuizEffectCollector bound to the
 * NavController. On first composition the screen sends OnStart with its route arguments, so
 * questions appear only after the event handler reacts to that event.
 */
package com.quatarel.tellme.featureQuiz.presentation

import android.util.Log
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.with
import androidx.compose.animation.core.tween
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.QuestionKind
import com.quatarel.tellme.core.common.util.helper.QuestionOptionType
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.FeedBackDialog
import com.quatarel.tellme.core.presentation.ui.component.ProgressHeader
import com.quatarel.tellme.core.presentation.ui.component.loading.LoadingScreen
import com.quatarel.tellme.core.presentation.ui.route.QuizRoute
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import kotlinx.coroutines.flow.Flow

/**
 * Renders TellMeTheme with an empty content lambda, so this preview shows no quiz elements.
 */
@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {

    }
}

/**
 * Stateless entry point that maps uiState to layers and user actions to events. When a feedback
 * dialog is up, the answer text is read from uiState.correctAnswersList. For single-choice
 * questions without audio options, that list must be non-empty, because first() throws
 * NoSuchElementException on an empty list. For true/false questions, currentTrueFalseOptionIndex
 * must be a valid index into the list.
 */
@Composable
fun QuizScreen(
    args: QuizRoute,
    uiState: QuizState,
    onEvent: (QuizEvent) -> Unit,
    navController: NavController,
    effect: Flow<QuizEffect>
) {
    // Effect collection is set up before the OnStart event is sent. Because both are keyed on
    // Unit, neither restarts on recomposition; they restart only if this screen leaves composition
    // and enters it again.
    ObserveToEffects(effect,navController)

    // Keyed on Unit, so OnStart is sent once each time the screen enters composition, not on every
    // state change that recomposes it.
    LaunchedEffect(key1 = Unit) {
        onEvent(QuizEvent.OnStart(args))
        // Verbose log line with the requested question ids and quiz type, joined by " and ".
        Log.v("CheckQuizInfo",args.questionIds.toString()+" and "+args.quizType)
    }
    // Children of this Box draw in declaration order, so the feedback overlay, loading layer and
    // bottom sheet declared later draw above the question column unless a zIndex reorders
    // siblings.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground)
            .navigationBarsPadding()
            .statusBarsPadding()
    ) {
        // The column is pinned to the top centre with 16-step horizontal spacing. The bottom
        // overlays are siblings aligned to BottomCenter, so they sit over the lower part of this
        // column rather than pushing it up.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(horizontal = TellMeTheme.spacing.space16), // padding of screen
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header receives the whole uiState and builds its progress display from it. Close
            // only sends OnCloseClick, so whatever closing does is decided by the event handler.
            ProgressHeader(
                icon = R.drawable.ic_red_heart,
                backgroundColor = TellMeTheme.colors.bgPrimary500,
                progressColor = TellMeTheme.colors.bgPrimary700,
                onClose = {
                    onEvent.invoke(QuizEvent.OnCloseClick)
                }
            ,uiState = uiState)


            // targetState is the unique key of the current question
            AnimatedContent(
                targetState = uiState.questionUniqueKey,
                transitionSpec = {
                    // Swipe Mechanic: right to Left logic
                    if (uiState.currentQuestionNumber == 0) {
                        // No Animation
                        EnterTransition.None togetherWith ExitTransition.None
                    }
                    else {
                        // Swipes from right to left by default
                        slideInHorizontally(tween(300)) { it } with
                                // A new questionUniqueKey starts a slide. The entering question
                                // starts one full width to the right (offset +width) and the old
                                // one leaves to one full width to the left (offset -width), both
                                // over 300 ms. For example, on a 360 px wide container the new
                                // content moves from x=360 to 0 while the old moves from 0 to
                                // -360. When currentQuestionNumber is 0 the spec above uses no
                                // transition, so the first question just appears.
                                slideOutHorizontally(tween(300)) { -it }
                    }
                },
                label = "QuestionSlide"
            ) { targetKey ->
                System.out.println(targetKey)
                // Question content and the action button share one Column inside the animated
                // block. This makes them slide together as a single unit each time the key
                // changes.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr, LocalTellMeTypo provides NunitoTypo){
                        // QuizContent receives the state, the enclosing Column's ColumnScope as
                        // this, and onEvent. The value it returns is invoked at once as composable
                        // content. The provider above forces left-to-right layout and NunitoTypo
                        // only for this content. The action button below is outside the provider,
                        // so it keeps the surrounding direction and typography.
                        QuizContent(uiState, this, onEvent)()
                    }

                    // The button shows uiState.actionButtonState. Its status is the same value the
                    // when block below checks to decide whether a feedback overlay appears.
                    // zIndex(1f) only orders it against its sibling inside this inner Column.
                    ButtonTellMe(
                        onClick = {
                            onEvent(QuizEvent.OnActionButtonClick)
                        },
                        state = uiState.actionButtonState,
                        modifier = Modifier
                            .fillMaxWidth()
                            .zIndex(1f)
                            .padding(
                                top = TellMeTheme.spacing.space2,
                                bottom = TellMeTheme.spacing.space16
                            )
                    )
                }
            } // end AnimatedContent
        }
        // The gradient has seven stops spread evenly by default, from fully transparent at the top
        // to opaque at the bottom. On the 220 dp overlay, stops fall every 220/6 ≈ 36.7 dp: alpha
        // 0 at the top edge, 0.9 at about 36.7 dp, and 1.0 at the bottom edge. The result fades
        // the question content out behind the dialog.
        val bgBackground = TellMeTheme.colors.bgBackground
        val brush = Brush.verticalGradient(
            colors = listOf(
                bgBackground.copy(alpha = 0.0f),
                bgBackground.copy(alpha = 0.9f),
                bgBackground.copy(alpha = 0.9f),
                bgBackground.copy(alpha = 0.93f),
                bgBackground.copy(alpha = 0.96f),
                bgBackground.copy(alpha = 0.99f),
                bgBackground.copy(alpha = 1.0f)
            )
        )

        // Every branch follows the same pattern. ERROR shows the blurred overlay and a failure
        // dialog, SUCCESS shows the overlay and a success dialog, and any other button status
        // shows neither. The branches differ only in how the correctAnswer text is built from the
        // state.
        when(uiState.kind){
            // Single choice with AUDIO options shows the fixed failed or success string instead of
            // an answer. Any other options type shows only the first entry of correctAnswersList.
            QuestionKind.SINGLE_CHOICE -> {
                // zIndex 2f lifts this gradient box above Box siblings left at the default zIndex,
                // such as the question column.
                if(uiState.actionButtonState.buttonStatus == ButtonStatus.ERROR){
                    Box(
                        Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(220.dp)
                            .background(brush)
                            .blur(radius = 31.dp)
                            .zIndex(2f)
                    )
                    // Try-again sends the same OnActionButtonClick as the main button, so the
                    // event handler alone decides what a second press does. The sound click
                    // callback is a no-op here.
                    FeedBackDialog(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        showFeedBackDialog = true,
                        correctAnswer = if (uiState.optionsType==QuestionOptionType.AUDIO) stringResource(R.string.failed_answer) else uiState.correctAnswersList.first(),
                        playSoundHelper = uiState.playSoundHelper,
                        uiState = uiState,
                        isSuccess = false,
                        playSoundClick = {},
                        onTryAgainClick = {
                            onEvent.invoke(QuizEvent.OnActionButtonClick)
                            //  run again
                        }
                    )
                }
                else if(uiState.actionButtonState.buttonStatus == ButtonStatus.SUCCESS){
                    // The success overlay is built with the same size, brush, blur radius and
                    // zIndex as the error one.
                    Box(
                        Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(220.dp)
                            .background(brush)
                            .blur(radius = 31.dp)
                            .zIndex(2f)
                    )
                    // isSuccess true is the only flag separating this dialog from the error
                    // dialog; the answer text is built by the same rule.
                    FeedBackDialog(
                        playSoundHelper = uiState.playSoundHelper,
                        uiState = uiState,
                        modifier = Modifier.align(Alignment.BottomCenter),
                        showFeedBackDialog = true,
                        isSuccess = true,
                        correctAnswer = if (uiState.optionsType==QuestionOptionType.AUDIO) stringResource(R.string.success_answer) else uiState.correctAnswersList.first(),
                        playSoundClick = {},
                        onTryAgainClick = {
                            //  run again
                            onEvent.invoke(QuizEvent.OnActionButtonClick)
                        }
                    )
                }
            }
            // Multiple choice joins all correct answers with a bare comma. For example, ["cat",
            // "dog"] is shown as "cat,dog", with no space. AUDIO options again fall back to the
            // fixed failed or success string.
            QuestionKind.MULTIPLE_CHOICE -> {
                if(uiState.actionButtonState.buttonStatus == ButtonStatus.ERROR){
                    Box(
                        Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(220.dp)
                            .background(brush)
                            .blur(radius = 31.dp)
                            .zIndex(2f)
                    )
                    FeedBackDialog(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        showFeedBackDialog = true,
                        correctAnswer =  if (uiState.optionsType==QuestionOptionType.AUDIO) stringResource(R.string.failed_answer) else uiState.correctAnswersList.joinToString(","),
                        playSoundHelper = uiState.playSoundHelper,
                        uiState = uiState,
                        isSuccess = false,
                        playSoundClick = {},
                        onTryAgainClick = {
                            //  run again
                            onEvent.invoke(QuizEvent.OnActionButtonClick)
                        }
                    )
                }
                else if(uiState.actionButtonState.buttonStatus == ButtonStatus.SUCCESS){
                    Box(
                        Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(220.dp)
                            .background(brush)
                            .blur(radius = 31.dp)
                            .zIndex(2f)
                    )
                    FeedBackDialog(
                        playSoundHelper = uiState.playSoundHelper,
                        uiState = uiState,
                        modifier = Modifier.align(Alignment.BottomCenter),
                        showFeedBackDialog = true,
                        isSuccess = true,
                        correctAnswer = if (uiState.optionsType==QuestionOptionType.AUDIO) stringResource(R.string.success_answer) else uiState.correctAnswersList.joinToString(","),
                        playSoundClick = {},
                        onTryAgainClick = {
                            //  run again
                            onEvent.invoke(QuizEvent.OnActionButtonClick)
                        }
                    )
                }
            }
            // True/false reads one entry of correctAnswersList at currentTrueFalseOptionIndex. Any
            // index outside 0 until size throws IndexOutOfBoundsException. This branch has no
            // AUDIO check, so the list entry is shown whatever optionsType is.
            QuestionKind.TRUE_FALSE -> {
                if(uiState.actionButtonState.buttonStatus == ButtonStatus.ERROR){
                    Box(
                        Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(220.dp)
                            .background(brush)
                            .blur(radius = 31.dp)
                            .zIndex(2f)
                    )
                    FeedBackDialog(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        showFeedBackDialog = true,
                        correctAnswer =  uiState.correctAnswersList[uiState.currentTrueFalseOptionIndex],
                        playSoundHelper = uiState.playSoundHelper,
                        uiState = uiState,
                        isSuccess = false,
                        playSoundClick = {  },
                        onTryAgainClick = {
                            //  run again
                            onEvent.invoke(QuizEvent.OnActionButtonClick)
                        }
                    )
                }
                else if(uiState.actionButtonState.buttonStatus == ButtonStatus.SUCCESS){
                    Box(
                        Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(220.dp)
                            .background(brush)
                            .blur(radius = 31.dp)
                            .zIndex(2f)
                    )
                    FeedBackDialog(
                        playSoundHelper = uiState.playSoundHelper,
                        uiState = uiState,
                        modifier = Modifier.align(Alignment.BottomCenter),
                        showFeedBackDialog = true,
                        isSuccess = true,
                        correctAnswer = uiState.correctAnswersList[uiState.currentTrueFalseOptionIndex],
                        playSoundClick = {  },
                        onTryAgainClick = {
                            //  run again
                            onEvent.invoke(QuizEvent.OnActionButtonClick)
                        }
                    )
                }
            }
            // Blank questions always show the comma-joined answer list, with no AUDIO check, using
            // the same joining as multiple choice.
            QuestionKind.BLANK -> {
                if(uiState.actionButtonState.buttonStatus == ButtonStatus.ERROR){
                    Box(
                        Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(220.dp)
                            .background(brush)
                            .blur(radius = 31.dp)
                            .zIndex(2f)
                    )
                    FeedBackDialog(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        showFeedBackDialog = true,
                        correctAnswer =  uiState.correctAnswersList.joinToString(","),
                        playSoundHelper = uiState.playSoundHelper,
                        uiState = uiState,
                        isSuccess = false,
                        playSoundClick = {},
                        onTryAgainClick = {
                            //  run again
                            onEvent.invoke(QuizEvent.OnActionButtonClick)
                        }
                    )
                }
                else if(uiState.actionButtonState.buttonStatus == ButtonStatus.SUCCESS){
                    Box(
                        Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(220.dp)
                            .background(brush)
                            .blur(radius = 31.dp)
                            .zIndex(2f)
                    )
                    FeedBackDialog(
                        playSoundHelper = uiState.playSoundHelper,
                        uiState = uiState,
                        modifier = Modifier.align(Alignment.BottomCenter),
                        showFeedBackDialog = true,
                        isSuccess = true,
                        correctAnswer = uiState.correctAnswersList.joinToString(","),
                        playSoundClick = {},
                        onTryAgainClick = {
                            //  run again
                            onEvent.invoke(QuizEvent.OnActionButtonClick)
                        }
                    )
                }
            }
            else -> {
                // Every other kind shows only the fixed failed or success string and never reads
                // correctAnswersList, so an empty list is fine here.
                if(uiState.actionButtonState.buttonStatus == ButtonStatus.ERROR){
                    Box(
                        Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(220.dp)
                            .background(brush)
                            .blur(radius = 31.dp)
                            .zIndex(2f)
                    )
                    FeedBackDialog(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        showFeedBackDialog = true,
                        correctAnswer = stringResource(R.string.failed_answer),
                        playSoundHelper = uiState.playSoundHelper,
                        uiState = uiState,
                        isSuccess = false,
                        playSoundClick = {},
                        onTryAgainClick = {
                            //  run again
                            onEvent.invoke(QuizEvent.OnActionButtonClick)
                        }
                    )
                }
                else if(uiState.actionButtonState.buttonStatus == ButtonStatus.SUCCESS){
                    Box(
                        Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(220.dp)
                            .background(brush)
                            .blur(radius = 31.dp)
                            .zIndex(2f)
                    )
                    FeedBackDialog(
                        playSoundHelper = uiState.playSoundHelper,
                        uiState = uiState,
                        modifier = Modifier.align(Alignment.BottomCenter),
                        showFeedBackDialog = true,
                        isSuccess = true,
                        correctAnswer = stringResource(R.string.success_answer),
                        playSoundClick = {},
                        onTryAgainClick = {
                            //  run again
                            onEvent.invoke(QuizEvent.OnActionButtonClick)
                        }
                    )
                }
            }
        }
        // The loading layer is declared after the feedback overlays and receives
        // uiState.isLoading, so it draws above the layers declared earlier. What it renders when
        // isLoading is false is left to LoadingScreen. The bottom sheet declared last is shown
        // according to isBottomSheetOpen with the content in bottomSheetState, and dismissing it
        // sends BottomSheetDismiss.
        LoadingScreen(
            title = stringResource(R.string.quiz_loading_title),
            description = stringResource(R.string.quiz_loading_description),
            isLoading = uiState.isLoading,
            iconId = R.drawable.ic_audio_melody,
            imageId = R.drawable.img_listen_loading
        )
        // --- Global Bottom Sheet ---
        BottomSheetTellMe(
            onDismiss = {
                onEvent.invoke(QuizEvent.BottomSheetDismiss)
            },
            visible = uiState.isBottomSheetOpen,
            bottomSheetState = uiState.bottomSheetState
        )
    } // end Base Box
}

/**
 * Passes a QuizEffectCollector built around navController to collect, so the collector must act as
 * a FlowCollector of QuizEffect and handles each effect in emission order.
 */
@Composable
private fun ObserveToEffects(effect: Flow<QuizEffect>, navController: NavController) {
    // Keyed on Unit, so the effect flow and navController captured on first composition are used
    // for as long as the screen stays composed; new instances passed on later recompositions do
    // not restart collection. collect suspends until the effect's coroutine is cancelled when this
    // composable leaves composition.
    LaunchedEffect(key1 = Unit) {
        effect.collect(QuizEffectCollector(navController))
    }


}
