/*
 * Draws a drawable at a square size and mirrors it for right-to-left layouts. This lets
 * direction-sensitive artwork follow the layout direction.
 */
package com.quatarel.tellme.core.presentation.util.helper

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

@Composable
fun MirroredImage(
    @DrawableRes imageRes: Int,
    size: Dp,
    contentDescription: String? = null,
) {
    // Reading the composition local makes this call recompose when the layout direction changes.
    val currentLayoutDirection = LocalLayoutDirection.current
    // The flip is applied in the graphics layer at draw time. Measured size and position stay the
    // same, and only the pixels are mirrored around the image's centre.
    Image(
        painter = painterResource(imageRes),
        contentDescription = contentDescription,
        modifier = Modifier
            .size(size)
            .graphicsLayer {
                // Flip horizontally for right-to-left layouts
                scaleX = if (currentLayoutDirection == LayoutDirection.Rtl) -1f else 1f
            }
    )
}
