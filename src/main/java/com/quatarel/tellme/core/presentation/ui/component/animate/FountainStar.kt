package com.quatarel.tellme.core.presentation.ui.component.animate

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

/**
 * copy() without an animation argument reuses the same Animatable, so copies share one animation.
 */
data class FountainStar(
    var position: Offset,
    val initialVelocityY: Float,
    val velocityX: Float,
    val size: Float,
    val color: Color,
    val animation: Animatable<Float, AnimationVector1D> = Animatable(1f)
)
