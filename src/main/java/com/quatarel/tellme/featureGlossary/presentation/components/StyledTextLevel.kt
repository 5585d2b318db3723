/*
 * Draws a language-level badge: StyledTextLevel picks a text color and a background color from the
 * theme by level code, then centers ColoredTextWithWhiteOutline in a 72dp rounded square. The
 * helper stacks two Text calls with the same text and typography, a white stroked one under a
 * filled colored one, so the letters get a white outline.
 */
package com.quatarel.tellme.featureGlossary.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

@Composable
fun StyledTextLevel(
    modifier: Modifier = Modifier,
    level: String?,
) {
    // Only A1 to C1 get their own color; any other value, including null, falls through to else,
    // which gives the same purple as C1.
    val textColor = when (level) {
        "A1" -> TellMeTheme.colors.textRed
        "A2" -> TellMeTheme.colors.textGreen
        "B1" -> TellMeTheme.colors.textYellow
        "B2" -> TellMeTheme.colors.textBlue
        "C1" -> TellMeTheme.colors.textPurple
        else -> TellMeTheme.colors.textPurple
    }

    // Same mapping as the text color: unknown or null levels share the C1 background.
    val bgColor = when (level) {
        "A1" -> TellMeTheme.colors.bgTest2
        "A2" -> TellMeTheme.colors.bgTest3
        "B1" -> TellMeTheme.colors.bgTest1
        "B2" -> TellMeTheme.colors.bgStatusColorsInfo100
        "C1" -> TellMeTheme.colors.bgPrimaryContainer
        else -> TellMeTheme.colors.bgPrimaryContainer
    }

    // ▣ Контейнер с закруглёнными углами и обрезкой содержимого
    Box(
        modifier = modifier
            .size(72.dp)
            .clip(TellMeTheme.shapes.r12)
            .background(bgColor, shape = TellMeTheme.shapes.r12),
        contentAlignment = Alignment.Center // ▣ Выравнивание по центру (и по горизонтали, и по вертикали)
    ) {
        // A null level shows an empty string on the colored background.
        ColoredTextWithWhiteOutline(
            text = level ?: "",
            level = level,
            color = textColor
        )
    }
}

@Composable
fun ColoredTextWithWhiteOutline(
    text: String,
    level: String?,
    modifier: Modifier = Modifier,
    color: Color = TellMeTheme.colors.textTitle.copy(),
) {
    // Both Text children take the Box's default top-start alignment and have equal size, so they
    // overlap exactly.
    Box(
        modifier = modifier
    ) {
        // Drawn first so the filled text paints over it; the stroke is centered on glyph edges, so
        // only its outer half stays visible as the white rim.
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = TellMeTheme.typography.header1.copy(
                color = Color.White, // ▣ Белая обводка отдельного Text
                drawStyle = Stroke(
                    width = 18f, // ▣ Толщина обводки
                    miter = 10f,
                    join = StrokeJoin.Round
                )
            )
        )

        // ▣ Основной цветной текст (заливка цветом)
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = TellMeTheme.typography.header1.copy(
            color = color)
        )
    }
}

@Preview
@Composable
fun StyledTextLevelPreview() {
    TellMeTheme() {
        // Previews the C1 case, which also shows the else fallback colors.
        StyledTextLevel(
            level = "C1",

            )
    }
}
