package com.quatarel.tellme.core.presentation.ui.component.dimensionalLayout

import androidx.compose.ui.graphics.Color

/**
 * The side a ThreeDimensionalLayout is seen from, with the colours of the edges that side shows.
 */
sealed class Perspective {
    data class Left(val rightEdgeColor: Color, val bottomEdgeColor: Color) : Perspective()
    data class Right(val topEdgeColor: Color, val leftEdgeColor: Color) : Perspective()
    data class Top(val bottomEdgeColor: Color) : Perspective()
}
