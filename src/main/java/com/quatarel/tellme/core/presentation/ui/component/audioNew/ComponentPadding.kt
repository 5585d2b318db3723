/*
 * Holds padding for each of the four sides in Dp and converts it to Compose PaddingValues on
 * demand. Factory helpers build symmetric or uniform padding.
 */
package com.quatarel.tellme.core.presentation.ui.component.audioNew

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ComponentPadding(
    val start: Dp = 0.dp,
    val top: Dp = 0.dp,
    val end: Dp = 0.dp,
    val bottom: Dp = 0.dp
) {
    /**
     * Copies horizontal onto start and end, and vertical onto top and bottom.
     */
    constructor(horizontal: Dp = 0.dp, vertical: Dp = 0.dp) : this(
        start = horizontal,
        top = vertical,
        end = horizontal,
        bottom = vertical
    )

    /**
     * A new PaddingValues is built on every access from the current four sides.
     */
    val values: PaddingValues
        get() = PaddingValues(
            start = start,
            top = top,
            end = end,
            bottom = bottom
        )

    companion object {
        val Zero = ComponentPadding(0.dp, 0.dp)

        fun all(padding: Dp): ComponentPadding = ComponentPadding(padding, padding, padding, padding)
    }
}
