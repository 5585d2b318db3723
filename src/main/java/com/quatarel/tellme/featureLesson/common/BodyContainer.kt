/*
 * Builds a full-screen lesson frame: a themed box below the status bar, padded sideways, stacks a
 * pattern layer, a close control, the caller's content and its button.
 */
package com.quatarel.tellme.featureLesson.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.badge.Close

@Composable
fun BodyContainer(
    onEvent: () -> Unit,
    content: @Composable () -> Unit,
    button: @Composable () -> Unit,
) {
    Box(
        Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground)
            .statusBarsPadding()
            .padding(horizontal = TellMeTheme.spacing.space16)
    ) {
        BackgroundPatterns()

        // onEvent is wired twice, through the clickable modifier and the lambda given to Close;
        // padding follows clickable, so the touch area includes the vertical inset.
        Close(
            Modifier
                .clickable { onEvent() }
                .padding(horizontal = 0.dp, vertical = TellMeTheme.spacing.space16)
                .align(Alignment.TopStart)
        ) { onEvent() }

        // Box stacks children in call order, so content covers the patterns and close control, and
        // button draws last, on top.
        content()

        button()
    }
}
