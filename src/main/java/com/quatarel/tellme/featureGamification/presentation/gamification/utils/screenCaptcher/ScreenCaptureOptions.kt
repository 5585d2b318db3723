/*
 * Optional capture size in pixels; a null dimension uses the host view's measured size.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.utils.screenCaptcher

data class ScreenCaptureOptions(
    val width: Int? = null,
    val height: Int? = null
)
