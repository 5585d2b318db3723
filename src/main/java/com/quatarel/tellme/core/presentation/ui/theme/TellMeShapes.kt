/*
 * Groups the corner shapes the theme hands out; in the default set each field's name is its corner
 * radius in dp.
 */
package com.quatarel.tellme.core.presentation.ui.theme

import androidx.compose.ui.graphics.Shape

class TellMeShapes(
    val r100: Shape,
    val r32: Shape,
    val r24: Shape,
    val r20: Shape,
    val r16: Shape,
    val r12: Shape,
    val r6: Shape,
    val r8: Shape,
    val r4: Shape
)
