/*
 * Sizes the layout to its first child, measured with the incoming constraints, and places that
 * child at the origin.
 */
package unnamed

import androidx.compose.ui.layout.MeasurePolicy

internal val CenteredStyledTextPolicy = MeasurePolicy { measurables, constraints ->
    val placeable = measurables.first().measure(constraints)

    layout(
        width = placeable.width,
        height = placeable.height,
    ) {
        placeable.placeRelative(0, 0)
    }
}
