/*
 * Draws the stored text as a full-width, justified label in the theme's subtitle color and label3
 * style each time the object is invoked from a composable, so one instance can be built once and
 * rendered wherever it is called.
 */
package com.quatarel.tellme.featureSeason.presentation.season.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

internal class ButtonLabel(
    private val text: String
) {

    @Composable
    operator fun invoke() {
        TextTellMe(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = TellMeTheme.colors.textSubtitle2,
            style = TellMeTheme.typography.label3,
            textAlign = TextAlign.Justify
        )
    }
}
