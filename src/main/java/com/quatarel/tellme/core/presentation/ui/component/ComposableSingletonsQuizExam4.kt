/*
 * Shows the ic_pause drawable as a Material 3 icon in the theme's on-status color.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

/**
 * Pause icon tinted with the status color.
 */
@Composable
internal fun QuizExamLambda4(){
    // The tint recolors the drawable, and "Pause" is the label announced by screen readers.
    androidx.compose.material3.Icon(painter = painterResource(R.drawable.ic_pause),
        contentDescription = "Pause",
        tint = TellMeTheme.colors.bgOnStatusColors)
}
