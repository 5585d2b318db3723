/*
 * Shows a bottom panel after a quiz answer, with an icon, a title, a line that ends in
 * correctAnswer, and an action button. FeedBackDialog turns isSuccess into colours, an icon choice
 * and two string resource ids. It passes them to QuizExamFeedBackContent, which it builds and
 * invokes inside AnimatedVisibility. The content resolves the ids with stringResource when it is
 * drawn. Its button click first stops the helper's sound and then runs the caller's handler. A
 * LaunchedEffect keyed on the visibility flag starts the feedback sound.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.helper.PlaySoundEffectHelper
import com.quatarel.tellme.featureQuiz.presentation.QuizState

/**
 * title and answerDescription hold string resource ids, not text, so they are resolved in the
 * current locale each time the panel composes.
 */
internal class QuizExamFeedBackContent(
    private val gradientBrush: Brush,
    private val isCorrect: Boolean,
    private val elementsColor: Color,
    private val title: Int,
    private val answerDescription: Int,
    private val correctAnswer: String,
    private val playSoundHelper: PlaySoundEffectHelper?,
    private val onClick: () -> Unit,
    private val uiState: QuizState
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope
    ) {
        // background comes before height and padding in the chain, so the gradient also fills the
        // bottom space24 padding. Only the top corners are rounded by space8; the bottom corners
        // stay square.
        val modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = gradientBrush, shape = RoundedCornerShape(
                    topStart = TellMeTheme.spacing.space8,
                    topEnd = TellMeTheme.spacing.space8
                )
            )
            .height(IntrinsicSize.Max)
            .padding(bottom = TellMeTheme.spacing.space24)

        Box(modifier = modifier) {
            Column(
                modifier = Modifier.fillMaxWidth().zIndex(2.0f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon is ic_star for a correct answer and ic_insertion otherwise. Its
                // contentDescription stays "Feedback" in both cases.
                Icon(
                    imageVector = ImageVector.vectorResource(
                        if (isCorrect) R.drawable.ic_star else R.drawable.ic_insertion
                    ),
                    contentDescription = "Feedback",
                    modifier = Modifier.size(32.dp),
                    tint = elementsColor
                )
                Spacer(modifier = Modifier.height(4.dp))
                // maxLines = 1 stops a long title from wrapping to a second line.
                Text(
                    text = stringResource(title),
                    color = elementsColor,
                    maxLines = 1,
                    style = TellMeTheme.typography.header5
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The resource text and correctAnswer are joined with no separator. For example,
                // "Answer: " plus "cat" gives "Answer: cat", so any space must be part of the
                // resource string.
                Text(
                    text = stringResource(answerDescription) + correctAnswer,
                    color = TellMeTheme.colors.textOnBackgroundSubtitle,
                    textAlign = TextAlign.Center,
                    style = TellMeTheme.typography.label3
                )
                // Stops any playing feedback sound before handing the click on
                val onButtonClick = remember(playSoundHelper, onClick) {
                    {
                        // If playSoundHelper is null, the safe call skips the stop and onClick
                        // still runs. Because remember is keyed on both values, the same lambda is
                        // kept across recompositions until one of them changes.
                        playSoundHelper?.stopSound()
                        onClick()
                    }
                }
                // The button's state comes from uiState.actionButtonState, not from isCorrect. The
                // padding insets it by space16 on each side and space8 from the text above.
                ButtonTellMe(
                    onButtonClick,
                    uiState.actionButtonState,
                    Modifier
                        .height(IntrinsicSize.Max)
                        .fillMaxWidth()
                        .padding(
                            start = TellMeTheme.spacing.space16,
                            top = TellMeTheme.spacing.space8,
                            end = TellMeTheme.spacing.space16
                        )
                )
            }
        }
    }
}

/**
 * The quiz answer's feedback panel, sliding up while showFeedBackDialog: green with a star for a
 * right answer, red for a wrong one, each with correctAnswer after its label. playSoundClick is
 * called each time it appears.
 */
@Composable
fun FeedBackDialog(
    modifier: Modifier = Modifier,
    showFeedBackDialog: Boolean,
    correctAnswer: String,
    playSoundHelper: PlaySoundEffectHelper?,
    uiState: QuizState,
    isSuccess: Boolean,
    playSoundClick: () -> Unit,
    onTryAgainClick: () -> Unit,
) {
    // The effect restarts only when showFeedBackDialog changes value. Turning it to false plays
    // nothing, and recomposing with an unchanged true does not play the sound again.
    LaunchedEffect(showFeedBackDialog) {
        if (showFeedBackDialog) playSoundClick()
    }
    // This colour is the top stop of the panel's vertical gradient, which fades down to
    // bgBackground.
    val container = if (isSuccess) TellMeTheme.colors.bgTrueContainer else TellMeTheme.colors.bgFalseContainer
    // Both slide lambdas return the full height, so the panel enters from just below its final
    // place and leaves the same way.
    AnimatedVisibility(
        visible = showFeedBackDialog,
        modifier = modifier,
        enter = slideInVertically { it },
        exit = slideOutVertically { it },
    ) {
        // The content object is rebuilt on each recomposition and invoked at once with this
        // AnimatedVisibilityScope. Success uses the "your answer" resource and failure uses
        // "correct answer is". onTryAgainClick becomes the button click in both cases.
        QuizExamFeedBackContent(
            gradientBrush = Brush.verticalGradient(listOf(container, TellMeTheme.colors.bgBackground)),
            isCorrect = isSuccess,
            elementsColor = if (isSuccess) TellMeTheme.colors.textGreen else TellMeTheme.colors.textRed,
            title = if (isSuccess) R.string.quiz_message_correct_title_dialog else R.string.quiz_message_not_correct_title_dialog,
            answerDescription = if (isSuccess) R.string.quiz_message_your_answer else R.string.quiz_message_correct_answer_is,
            correctAnswer = correctAnswer,
            playSoundHelper = playSoundHelper,
            onClick = onTryAgainClick,
            uiState = uiState,
        )(this)
    }
}
