/*
 * Lays out the quiz header as one padded Row: a tappable close icon, a bar that takes the
 * remaining width, then the asset icon and its count. Everything shown is read from QuizState on
 * each recomposition, and onClose is the only callback.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureQuiz.presentation.QuizState

/**
 * The quiz's top bar: close, the progress through the questions, and icon with the asset counter.
 */
@Composable
fun ProgressHeader(
    icon: Int,
    backgroundColor: Color,
    progressColor: Color,
    onClose: () -> Unit,
    uiState: QuizState,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(TellMeTheme.spacing.space16),
        horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space12),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // clickable comes after size, so only the 24 dp icon itself is the touch target.
        CustomIcon(
            modifier = Modifier
                .size(24.dp)
                .clickable(onClick = onClose),
            resId = R.drawable.ic_close,
            tint = TellMeTheme.colors.textTitle,
        )
        // Progress is the current question number over the total; for example, question 3 of 12
        // gives 0.25. A zero total would give NaN or infinity, so it maps to 0.
        ProgressBarTellMe(
            progress = if (uiState.totalQuestionNumber == 0) 0f
            else uiState.currentQuestionNumber.toFloat() / uiState.totalQuestionNumber,
            modifier = Modifier
                .weight(1f)
                .height(12.dp),
            progressBarBackgroundColor = backgroundColor,
            progressBarFillColor = progressColor,
            progressBarDotColor = progressColor,
        )
        CustomImage(modifier = Modifier.size(24.dp), resId = icon)
        // The count is shown as its plain toString, with no formatting.
        TextTellMe(text = uiState.assetCounter.toString(), style = TellMeTheme.typography.header6)
    }
}
