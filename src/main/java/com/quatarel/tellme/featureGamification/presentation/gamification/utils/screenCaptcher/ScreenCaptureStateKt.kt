package com.quatarel.tellme.featureGamification.presentation.gamification.utils.screenCaptcher

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Keeps one ScreenCaptureState across recompositions, so a pending request and its result survive
 * redraws.
 */
@Composable
fun rememberScreenCaptureState(): ScreenCaptureState {
    return remember { ScreenCaptureState() }
}
