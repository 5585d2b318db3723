/*
 * Holds a width and height in Dp. Its factories set one or both axes to Dp.Infinity or
 * Dp.Unspecified.
 */
package com.quatarel.tellme.core.presentation.ui.component.audioNew

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ComponentSize(
    val width: Dp,
    val height: Dp
) {
    companion object {
        val Zero = ComponentSize(0.dp, 0.dp)
        /**
         * Both axes are Dp.Infinity.
         */
        val FillMaxSize = ComponentSize(Dp.Infinity, Dp.Infinity)

        fun square(size: Dp) = ComponentSize(size, size)
        fun fillMaxWidth(height: Dp) = ComponentSize(Dp.Infinity, height)
        fun fillMaxHeight(width: Dp) = ComponentSize(width, Dp.Infinity)
        /**
         * Width is left as Dp.Unspecified; width(...) does the same for height.
         */
        fun height(height: Dp) = ComponentSize(Dp.Unspecified, height)
        fun width(width: Dp) = ComponentSize(width, Dp.Unspecified)
    }
}
