/*
 * Holds two parameterless composable lambdas for the gamification screen. The first draws a
 * translucent divider. The second renders GamificationScreen with a default state, an empty event
 * flow and a NavController built from the current composition's context.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController

import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureGamification.presentation.gamification.contract.GamificationEvent
import com.quatarel.tellme.featureGamification.presentation.gamification.contract.GamificationState

import kotlinx.coroutines.flow.emptyFlow

/**
 * Draws a full-width divider inset by space8 on the left and right. Its colour is the static white
 * text colour at 40% opacity, so the line shows faintly.
 */
internal val lambda_1: @Composable () -> Unit = {
    HorizontalDivider(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = TellMeTheme.spacing.space8),
        color = TellMeTheme.colors.textStaticWhite.copy(alpha = 0.4f),
    )
}

// Screen content with a default state and a no-op event handler
internal val lambda_2: @Composable () -> Unit = {
    GamificationScreen(
        GamificationState(),
        remember { { _: GamificationEvent -> } },
        NavController(LocalContext.current),
        emptyFlow(),
    )
}
