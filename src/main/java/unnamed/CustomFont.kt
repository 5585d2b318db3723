/*
 * Draws a string as outlined text: a stroked pass and then a filled pass, both starting at the
 * same point. The text is measured once with the bold typeface to size a Canvas, which sits inside
 * a Layout whose policy just wraps it. Both paints are rebuilt on every draw.
 */
package unnamed

import android.graphics.Typeface
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

@Composable
fun CenteredStyledText(
    modifier: Modifier = Modifier,
    text: String = "80",
    baseColor: Color = TellMeTheme.colors.bgPrimary500,
    fillColor: Color = TellMeTheme.colors.textStaticWhite,
    fontSize: Float = 70f,
    strokeWidth: Float = 10f,
) {
    val context = LocalContext.current
    // Both typefaces come from the same font resource with different styles; remember has no keys,
    // so they are built once per composition even if the context changes.
    val semiBoldTypeface = remember {
        Typeface.create(ResourcesCompat.getFont(context, R.font.nunito_medium), Typeface.BOLD)
    }
    val lightTypeface = remember {
        Typeface.create(ResourcesCompat.getFont(context, R.font.nunito_medium), Typeface.NORMAL)
    }

    // The canvas takes the text's size with its outline, so the layout keeps room for it and the
    // centring below has a box to centre in.
    val textWidth = remember(text, fontSize) {
        // Measured with the bold typeface, the one the fill pass uses, so the canvas matches the
        // filled text plus one stroke width.
        android.graphics.Paint().apply { textSize = fontSize; typeface = semiBoldTypeface }.measureText(text)
    }

    Layout(
        content = {
            Canvas(modifier = with(LocalDensity.current) { Modifier.size((textWidth + strokeWidth).toDp(), (fontSize + strokeWidth).toDp()) }) {
                // The outline uses the lighter typeface and the fillColor parameter, while the
                // fill pass below uses the bold typeface and baseColor.
                val strokePaint = Paint().asFrameworkPaint().apply {
                    isAntiAlias = true
                    style = android.graphics.Paint.Style.STROKE
                    textSize = fontSize
                    color = fillColor.toArgb()
                    this.strokeWidth = strokeWidth
                    strokeMiter = 6f
                    typeface = lightTypeface
                    strokeJoin = android.graphics.Paint.Join.ROUND
                }
                val fillPaint = Paint().asFrameworkPaint().apply {
                    isAntiAlias = true
                    style = android.graphics.Paint.Style.FILL
                    textSize = fontSize
                    typeface = semiBoldTypeface
                    color = baseColor.toArgb()
                }

                // This leaves half the spare width on each side, which is strokeWidth / 2 (5 px by
                // default).
                val xCenter = (size.width - fillPaint.measureText(text)) / 2f
                // This is a baseline, not a top edge: with the 80 px default height and fontSize
                // 70 it is (80 + 35) / 2 = 57.5 px.
                val yCenter = (size.height + fontSize / 2f) / 2f

                // Outline first, then the filled text on top of it
                drawContext.canvas.nativeCanvas.drawText(
                    text,
                    xCenter,
                    yCenter,
                    strokePaint,
                )
                drawContext.canvas.nativeCanvas.drawText(
                    text,
                    xCenter,
                    yCenter,
                    fillPaint,
                )
            }
        },
        modifier = modifier,
        measurePolicy = CenteredStyledTextPolicy,
    )
}

@Suppress("UnusedPrivateMember", "unused")
@Preview(
    showBackground = true,
    backgroundColor = 0xFFF9F9F9,
)
@Composable
fun PreviewCenteredStyledText() {
    // The theme wrapper is needed because the default colors read TellMeTheme.colors.
    TellMeTheme {
        CenteredStyledText(
            modifier = Modifier
                .padding(16.dp),
            text = "80",
        )
    }
}
