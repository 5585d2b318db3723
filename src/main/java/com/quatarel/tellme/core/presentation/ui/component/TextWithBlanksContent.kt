/*
 * Holds a blank's text, width cap and colour, and on each call draws them as one Text in the
 * theme's body2 style.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

/**
 * Shows one blank's text in a row on a single centred line, no wider than maxOptionWidth.
 */
internal class TextWithBlanksContent(
    private val text: String,
    private val maxOptionWidth: Dp,
    private val textColor: Color,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Empty or whitespace-only text is replaced by one space, so "" and "   " both render as "
        // "; other text passes through unchanged.
        val safeText =
            if (text.isBlank()) {
                " "
            } else {
                text
            }
        // Longer text stays on one line within maxOptionWidth instead of wrapping.
        Text(
            text = safeText,
            modifier =
                Modifier.widthIn(
                    max = maxOptionWidth,
                ),
            color = textColor,
            textAlign = TextAlign.Center,
            style = TellMeTheme.typography.body2,
            maxLines = 1,
        )
    }
}
