/*
 * Draws a vertical color gradient with a faint grey noise bitmap on top behind the given content,
 * clipped to a rounded theme shape. The box writes its measured size into state, and that size
 * decides the bitmap's dimensions. The bitmap and the draw lambda are remembered, so they are
 * rebuilt only when the size, the colors or the bitmap change. Until the first layout the size is
 * zero, so only the gradient is drawn.
 */
package com.quatarel.tellme.featureLesson.speaking.presentation

import android.graphics.Bitmap
import android.graphics.Paint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import java.util.Random

@Composable
fun GradientSnowyBackground(
    list: List<Color> = listOf(
        TellMeTheme.colors.bgPrimary200,
        TellMeTheme.colors.bgPrimary400,
        TellMeTheme.colors.bgPrimary500,
    ),
    modifier: Modifier = Modifier.size(400.dp),
    content: @Composable () -> Unit = {},
) {
    var componentSize by remember { mutableStateOf(IntSize.Zero) }
    val density = LocalDensity.current.density

    // The measured size is multiplied by density, so a 300-wide box at density 2 gives a 600-wide
    // bitmap.
    val width = (componentSize.width * density).toInt()
    val height = (componentSize.height * density).toInt()

    // Grey noise overlay, rebuilt whenever the measured size changes
    val noiseBitmap = remember(width, height) {
        // This skips building a bitmap before measurement, because Bitmap.createBitmap throws for
        // a zero width or height.
        if (width <= 0 || height <= 0) return@remember null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val pixels = IntArray(width * height)
        val random = Random()
        for (i in pixels.indices) {
            val value = random.nextInt(256)
            // Each pixel gets a random grey level with alpha 0x33, about 20% opacity, so the
            // gradient still shows through.
            pixels[i] = Color(value, value, value, 0x33).toArgb()
        }
        // The stride equals the width because the pixel array is packed row by row.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        bitmap
    }

    val drawPattern: DrawScope.() -> Unit = remember(list, noiseBitmap) {
        {
            drawRect(brush = Brush.verticalGradient(colors = list))
            noiseBitmap?.let {
                val paint = Paint().apply {
                    isAntiAlias = true
                    isFilterBitmap = true
                }
                // The bitmap is drawn on the native canvas because it is an
                // android.graphics.Bitmap, not a Compose ImageBitmap.
                drawContext.canvas.nativeCanvas.drawBitmap(it, 0f, 0f, paint)
            }
        }
    }

    Box(
        modifier = modifier
            .onGloballyPositioned { componentSize = it.size }
            .clip(TellMeTheme.shapes.r24)
            .drawBehind(drawPattern),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}


@Preview
@Composable
fun GradientSnowyBackgroundPreview() {
    GradientSnowyBackground()
}
