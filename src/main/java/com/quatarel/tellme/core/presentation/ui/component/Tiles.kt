/*
 * Places its children side by side in one Compose Layout measured by TilesMeasurePolicy, filling
 * the full available width by default.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

@Composable
fun Tiles(modifier: Modifier = Modifier.fillMaxWidth(), content: @Composable () -> Unit) {
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = TilesMeasurePolicy
    )
}
