/*
 * Lays out one Filler per option in a flow row, marks it selected from the option-state map, and
 * wires its click to the option's text. Each Filler gets a positioning modifier that writes its
 * pixel size into the shared measurements map. The modifier then reports the largest width and
 * height in the whole map, converted to Dp, through the two callbacks.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class OptionsListContent(
    private val options: List<String>,
    private val optionStates: Map<String, Boolean>,
    private val onOptionSelected: (String) -> Unit,
    private val measurements: SnapshotStateMap<String, Pair<Int, Int>>,
    private val onMaxWidthMeasured: (Dp) -> Unit,
    private val density: Density,
    private val onMaxHeightMeasured: (Dp) -> Unit,
) {
    @Composable
    operator fun invoke(flowRow: FlowRowScope) {
        for (optionText in options) {
            // An option missing from optionStates is shown unselected.
            val isSelected = optionStates[optionText] ?: false
            val onClick = remember(onOptionSelected, optionText) {
                { onOptionSelected(optionText) }
            }
            // Keying on every captured value stops the modifier from keeping a stale map, density
            // or callback after any of them changes.
            val onPositioned = remember(measurements, optionText, onMaxWidthMeasured, density, onMaxHeightMeasured) {
                // Records this option's size and reports the largest width and height seen so far
                Modifier.onGloballyPositioned { coordinates ->
                    val size = coordinates.size
                    measurements[optionText] = Pair(size.width, size.height)
                    // The maxima cover every stored entry, not only the option just measured; for
                    // sizes 120x40 and 90x56 px this reports 120 and 56.
                    val maxWidth = measurements.maxOf { it.value.first }
                    val maxHeight = measurements.maxOf { it.value.second }
                    with(density) {
                        onMaxWidthMeasured(maxWidth.toDp())
                        onMaxHeightMeasured(maxHeight.toDp())
                    }
                }
            }
            Filler(
                isSelected = isSelected,
                onClick = onClick,
                text = optionText,
                modifier = onPositioned,
            )
        }
    }
}
