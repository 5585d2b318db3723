/*
 * Shows the ic_refresh_iconly drawable as a Material 3 icon in the theme's on-status color.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

/**
 * Replay icon tinted with the status color.
 */
@Composable
internal fun QuizExamLambda3(){
    // The tint recolors the drawable, and "Replay" is the label announced by screen readers.
    androidx.compose.material3.Icon(painter = painterResource(R.drawable.ic_refresh_iconly),
        contentDescription = "Replay",
        tint = TellMeTheme.colors.bgOnStatusColors)
}
