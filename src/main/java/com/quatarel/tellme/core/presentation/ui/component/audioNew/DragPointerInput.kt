package com.quatarel.tellme.core.presentation.ui.component.audioNew

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Reports a horizontal drag by its pointer positions: where it starts, each move, and where it
 * ends (null when it never moved). A disabled modifier reports nothing.
 */
fun Modifier.dragPointerInput(
    enabled: Boolean,
    onDragStart: (Offset) -> Unit,
    onDrag: (Offset) -> Unit,
    onDragEnd: (Offset?) -> Unit,
): Modifier = if (!enabled) this else pointerInput(onDragStart, onDrag, onDragEnd) {
    var lastPosition: Offset? = null
    detectHorizontalDragGestures(
        onDragStart = {
            lastPosition = null
            onDragStart(it)
        },
        onDragEnd = { onDragEnd(lastPosition) },
        onDragCancel = { onDragEnd(lastPosition) },
    ) { change, _ ->
        lastPosition = change.position
        onDrag(change.position)
    }
}
