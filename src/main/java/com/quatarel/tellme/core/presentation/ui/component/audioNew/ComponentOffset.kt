/*
 * Pairs an x and y offset in Dp, with Zero as the shared origin.
 */
package com.quatarel.tellme.core.presentation.ui.component.audioNew

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ComponentOffset(
    val x: Dp,
    val y: Dp
) {
    companion object {
        val Zero = ComponentOffset(x= 0.dp, y = 0.dp)
    }
}
