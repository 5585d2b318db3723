/*
 * Draws the exam quiz screen from an ExamState and sends user actions up through onEvent as
 * ExamEvent values. The top of the screen is a header with the question counter, a countdown bar
 * and a skip control. Below it sit the current question content and an action button, which slide
 * in when the question id changes. A bottom sheet and a toast are stacked over the screen, and
 * their visibility comes from the state. The only local state is the header's countdown, which
 * calls the same skip callback as the skip control when time runs out.
 */
package com.quatarel.tellme.featureExam.presentation.exam.components

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.with
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.ToastTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.featureExam.data.util.formatTime
import com.quatarel.tellme.featureExam.presentation.exam.ExamEffect
import com.quatarel.tellme.featureExam.presentation.exam.ExamEvent
import com.quatarel.tellme.featureExam.presentation.exam.ExamState
import com.quatarel.tellme.featureExam.presentation.exam.ObserveToEffects
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow

/**
 * Screen entry point that reads everything it shows from uiState; it does not change that state,
 * and all changes go through onEvent.
 */
@Composable
fun ExamQuizSection(
    uiState: ExamState,
    onEvent: (ExamEvent) -> Unit,
    navController: NavController,
    effect: Flow<ExamEffect>
) {
    // Hands the one-shot effect flow and the navController to ObserveToEffects before any layout
    // is drawn.
    ObserveToEffects(effect, navController)

    // The Unit key runs this once, when the screen enters composition. Later recompositions do not
    // run it again, so OnExamStarted uses the examHistoryId that uiState held at that moment.
    LaunchedEffect(Unit) {
        onEvent(ExamEvent.OnExamStarted(uiState.examHistoryId))
    }

    // Enabled with true, so the system back gesture goes to OnBackClick instead of popping the
    // back stack directly.
    BackHandler(true){
        onEvent(ExamEvent.OnBackClick)
    }

    // Root Box, so that the bottom sheet and toast declared after the Column are drawn on top of
    // it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground)
            .navigationBarsPadding()
            .statusBarsPadding()
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(horizontal = TellMeTheme.spacing.space16),
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            ExamHeader(
                state = uiState,
                onSkipClick = { onEvent(ExamEvent.OnSkipClick) }
            )

            // Keyed on uiState.id. Each new id slides in from the right edge (offset = full width)
            // while the old one slides out to the left, both over 300 ms. When the id is 0 there
            // is no transition.
            AnimatedContent(
                targetState = uiState.id,
                transitionSpec = {
                    if (uiState.id==0) {
                        EnterTransition.None togetherWith ExitTransition.None
                    } else
                        slideInHorizontally(animationSpec = tween(300)) { it } with
                                slideOutHorizontally(animationSpec = tween(300)) { -it }
                },
                label = "QuestionSlide"
            ) { targetState ->
                println(targetState)
                Column(
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Forces left-to-right layout and Nunito typography for the question content
                    // only, whatever the app's locale direction or default typography.
                    CompositionLocalProvider(
                        LocalLayoutDirection provides LayoutDirection.Ltr,
                        LocalTellMeTypo provides NunitoTypo
                    ) {
                        ExamQuizSectionContent(
                            uiState,
                            onEvent
                        )
                    }
                    // The button's look and its loading indicator both come from uiState; a tap
                    // only sends OnActionButtonClick.
                    ButtonTellMe(
                        onClick = {
                            onEvent(ExamEvent.OnActionButtonClick)
                        },
                        state = uiState.actionButtonState,
                        isLoading = uiState.isLoading,
                        modifier = Modifier.padding(
                            top = TellMeTheme.spacing.space12,
                            bottom = TellMeTheme.spacing.space28
                        )
                    )
                }

            }


        }
        // Visibility is controlled by uiState.isBottomSheetOpen; a dismiss only reports
        // BottomSheetDismiss, and the sheet stays visible until the state changes.
        BottomSheetTellMe(
            onDismiss = { onEvent(ExamEvent.BottomSheetDismiss) },
            visible = uiState.isBottomSheetOpen,
            bottomSheetState = uiState.bottomSheetState
        )
        // Placed after the bottom sheet so it is drawn above it; the top padding keeps it below
        // the header area.
        ToastTellMe(
            visible =  uiState.isToastVisible,
            toastState = uiState.toastState,
            modifier = Modifier.padding(top = TellMeTheme.spacing.space40)
        )
    }
}

/**
 * Header row with the question counter, a countdown bar and a skip control. The countdown calls
 * onSkipClick when it reaches zero, the same way a tap on skip does.
 */
@Composable
private fun ExamHeader(
    state: ExamState,
    onSkipClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered with the duration as key, so a new duration creates fresh countdown and initial
    // values.
    val remainingTime = remember(state.currentQuestionDuration) {
        mutableIntStateOf(state.currentQuestionDuration)
    }
    val initialTime = remember(state.currentQuestionDuration) {
        mutableFloatStateOf(state.currentQuestionDuration.toFloat())
    }

    // Counts the question timer down once per second and skips the question when it runs out
    LaunchedEffect(
        key1 = state.currentQuestionNumber,
        key2 = state.currentQuestionDuration
    ) {
        // Reset here as well, because the remember blocks only key on duration. A new question
        // with the same duration would otherwise keep counting from the previous remaining time.
        remainingTime.intValue = state.currentQuestionDuration
        initialTime.floatValue = state.currentQuestionDuration.toFloat()

        // A duration of zero or less starts no countdown; progress then stays 0, which gives the
        // error colors.
        if (remainingTime.intValue <= 0) return@LaunchedEffect

        // Holds the full value on screen for one second before the first decrement.
        delay(1000)

        // Example with a duration of 3: after 1 s it shows 2, after 2 s 1, after 3 s 0. At 0
        // onSkipClick is called once and the loop breaks. If either key changes mid-loop, the
        // coroutine is cancelled and restarted.
        do {
            if (remainingTime.intValue > 0) {
                remainingTime.intValue -= 1
            }
            if (remainingTime.intValue == 0) {
                onSkipClick()
            }
            if (remainingTime.intValue <= 0) break
            delay(1000)

        } while (true)
    }

    // Fraction of time left, for example 15 / 30 = 0.5. The 1000 ms tween matches the one-second
    // ticks, so the bar moves smoothly instead of in steps.
    val progress by animateFloatAsState(
        targetValue = if (initialTime.floatValue > 0f) {
            remainingTime.intValue / initialTime.floatValue
        } else 0f,
        animationSpec = tween(1000, easing = LinearOutSlowInEasing),
        label = "ProgressBarTellMe"
    )
    // Bar end color by remaining fraction: 0.2 or less is error, 0.2 to 0.4 is warning, and up to
    // 1 is primary. The else branch covers a value above 1.
    val color = when {
        progress <= 0.2f -> TellMeTheme.colors.bgStatusColorsErrorBase
        progress <= 0.4f -> TellMeTheme.colors.bgStatusColorsWarningBase
        progress <= 1f -> TellMeTheme.colors.bgPrimary400
        else -> TellMeTheme.colors.bgStatusColorsErrorBase
    }

    // Gradient start color, using the same thresholds with the darker shade of each color.
    val coloringStartColor = when {
        progress <= 0.2f -> TellMeTheme.colors.bgError600
        progress <= 0.4f -> TellMeTheme.colors.bgWarning600
        progress <= 1f -> TellMeTheme.colors.bgPrimary800
        else -> TellMeTheme.colors.bgStatusColorsErrorBase
    }

    // The timer text sits over the bar. At 0.5 or less it uses the title color against the shorter
    // fill; above 0.5 it uses white against the wider fill.
    val titleColor = if (progress <= 0.5f)
        TellMeTheme.colors.textTitle
    else
        TellMeTheme.colors.textStaticWhite

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = TellMeTheme.spacing.space8),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shows the current question number, larger than the total that follows it.
            TextTellMe(
                text = state.currentQuestionNumber.toString(),
                color = TellMeTheme.colors.textSecondary,
                fontSize = 16.sp,
                style = TellMeTheme.typography.label1
            )
            // Total question count from inquiryItem, shown smaller after a slash.
            TextTellMe(
                text = "/" + state.inquiryItem?.totalQuestion,
                color = TellMeTheme.colors.bgDisableOnStatusColors,
                fontSize = 12.sp,
                style = TellMeTheme.typography.label1
            )
        }

        // Takes the space left between the counter and the skip control; the clock image is
        // aligned to its end.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = TellMeTheme.spacing.space16)
        ) {
            // A 20 dp track that stacks the background, the progress fill and the time text.
            Box(
                modifier = Modifier.height(20.dp).align(Alignment.Center)
            ) {

                // Full-width background track.
                Spacer(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth()
                        .background(
                            color = TellMeTheme.colors.bgContainer,
                            shape = CircleShape
                        )

                )

                // Fill whose width is the animated progress fraction of the track, for example 0.5
                // gives half the width.
                Spacer(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(progress)
                        .background(
                            shape = CircleShape,
                            brush = Brush.linearGradient(listOf(coloringStartColor, color))
                        )
                        .animateContentSize()
                )
                // Remaining seconds, formatted by formatTime and centered over the bar; the end
                // padding shifts it away from the clock image.
                Text(
                    text = formatTime(remainingTime.intValue),
                    color = titleColor,
                    style = TellMeTheme.typography.label3,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(end = TellMeTheme.spacing.space16)
                )
            }
            // Clock icon drawn at the end of the bar area.
            Image(
                painter = painterResource(R.drawable.img_clock),
                contentDescription = null,
                modifier = Modifier
                    .size(28.dp)
                    .align(Alignment.CenterEnd)
            )
        }
        // Skip control with no ripple; a tap calls the same onSkipClick as timer expiry.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onSkipClick() }
            )

        ) {
            Text(
                text = stringResource(R.string.skip),
                color = TellMeTheme.colors.textSecondary,
                style = TellMeTheme.typography.label1
            )
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                tint = TellMeTheme.colors.textSecondary,
                contentDescription = null,
                modifier = Modifier.scale(1f)
            )
        }
    }
}
