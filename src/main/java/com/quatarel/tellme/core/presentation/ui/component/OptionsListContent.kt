package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Draws each option inside a FlowRow and records every option's pixel size, so callers can size
 * all options to the largest one.
 */
internal class OptionsListContent(
    private val options: List<String>,
    private val optionStates: Map<String, Boolean>,
    private val onOptionSelected: (String) -> Unit,
    private val measurements: SnapshotStateMap<String, Pair<Int, Int>>,
    private val onMaxWidthMeasured: (Dp) -> Unit,
    private val density: Density,
    private val onMaxHeightMeasured: (Dp) -> Unit,
) : Function3<FlowRowScope, Composer, Int, Unit> {
    override fun invoke(
        FlowRow: FlowRowScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skips the whole body only when the caller's flags report nothing changed and the
        // composer allows skipping.
        if (changed and 0x11 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    634317072,
                    changed,
                    -1,
                    "com.quatarel.tellme.core.presentation.ui.component.OptionsList.<anonymous>.<anonymous> (Quiz&Exam.kt:974)",
                )
            }
            for (optionText in options) {
                // An option missing from optionStates is shown unselected.
                val isSelected = optionStates[optionText] ?: false
                // Each remembered callback sits in its own replace group with a fixed key, so
                // rememberedValue reads the slot written for the same option.
                composer.startReplaceGroup(1527821635)
                val invalid =
                    composer.changed(onOptionSelected as Any) or
                            composer.changed(optionText)
                var remembered = composer.rememberedValue()
                // The click callback is rebuilt only when onOptionSelected or the text changes;
                // otherwise the same instance is reused.
                if (invalid || remembered === Composer.Empty) {
                    val value =
                        object : Function0<Unit> {
                            override fun invoke() {
                                onOptionSelected(optionText)
                            }
                        }
                    composer.updateRememberedValue(value)
                    remembered = value
                }
                val onClick = remembered as Function0<Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(1527826190)
                // Any change to a captured value rebuilds the callback, so it never writes to an
                // old map or converts with an old density.
                val invalidPositioned =
                    composer.changed(measurements) or
                            composer.changed(optionText) or
                            composer.changed(onMaxWidthMeasured as Any) or
                            composer.changed(density) or
                            composer.changed(onMaxHeightMeasured as Any)
                var rememberedPositioned = composer.rememberedValue()
                if (invalidPositioned || rememberedPositioned === Composer.Empty) {
                    // Records this option's size and reports the largest width and height seen so far
                    val positionedValue =
                        object : Function1<LayoutCoordinates, Unit> {
                            override fun invoke(coordinates: LayoutCoordinates) {
                                val size = coordinates.size
                                val width = size.width
                                val height = size.height
                                // Entries are keyed by text, so duplicate option texts share one
                                // entry. Entries for options no longer shown are never removed
                                // here and still count toward the maximum.
                                measurements[optionText] = Pair(width, height)
                                // maxOf throws on an empty map, but the put above always leaves at
                                // least one entry.
                                val maxWidth =
                                    measurements
                                        .maxOf
                                        { it.value.first }
                                val maxHeight =
                                    measurements
                                        .maxOf
                                        { it.value.second }
                                with(density) {
                                    // For example, a 300 px width at density 2.0 is reported as
                                    // 150 dp.
                                    onMaxWidthMeasured(maxWidth.toDp())
                                    onMaxHeightMeasured(maxHeight.toDp())
                                }
                            }
                        }
                    composer.updateRememberedValue(positionedValue)
                    rememberedPositioned = positionedValue
                }
                val onPositioned = rememberedPositioned as Function1<LayoutCoordinates, Unit>
                composer.endReplaceGroup()
                val modifier =
                    Modifier.onGloballyPositioned(onPositioned)
                Filler(
                    isSelected = isSelected,
                    onClick = onClick,
                    text = optionText,
                    modifier = modifier,
                    composer = composer,
                    changed = 0,
                    changed1 = 0x10,
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
