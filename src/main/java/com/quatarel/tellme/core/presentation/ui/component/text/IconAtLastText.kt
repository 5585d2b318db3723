/*
 * Shows one text with a speaker icon inlined after its last character, and below it an optional
 * tooltip that a tap on the text toggles. The icon speaks through whatever TextToSpeech the caller
 * keeps in tts; this code neither creates nor releases it, and when the state holds null a tap on
 * the icon does nothing. Whether the tooltip shows is remembered locally, so it resets to hidden
 * if the composable leaves the composition.
 */
package com.quatarel.tellme.core.presentation.ui.component.text

import android.speech.tts.TextToSpeech
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.CustomIcon
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

/**
 * Text ending in a speaker icon that reads the text aloud. Tapping the text shows or hides its
 * tooltip, when it has one, below it.
 */
@Composable
fun IconAtLastText(
    textIcon: CharSequence,
    tooltip: String?,
    tts: MutableState<TextToSpeech?>,
) {
    var showTooltip by remember { mutableStateOf(false) }
    Column {
        TextTellMe(
            text = buildAnnotatedString {
                append(textIcon)
                // The "icon" key must match the inlineContent map entry below, and "[icon]" is the
                // alternate text used where the inline content is not drawn.
                appendInlineContent("icon", "[icon]")
            },
            modifier = Modifier.clickable(enabled = tooltip != null) { showTooltip = !showTooltip },
            inlineContent = mapOf(
                "icon" to InlineTextContent(
                    Placeholder(24.sp, 24.sp, PlaceholderVerticalAlign.Center)
                ) {
                    CustomIcon(
                        modifier = Modifier
                            .size(24.dp)
                            .clickable {
                                // QUEUE_FLUSH drops anything still queued or being spoken, so
                                // repeated taps restart the reading rather than stack it; toString
                                // drops any spans in textIcon.
                                tts.value?.speak(textIcon.toString(), TextToSpeech.QUEUE_FLUSH, null, null)
                            },
                        resId = R.drawable.ic_volume,
                        tint = TellMeTheme.colors.iconSelected,
                    )
                }
            ),
            style = TellMeTheme.typography.label2,
        )
        // The null check is still needed: tooltip can turn null on a later recomposition while
        // showTooltip stays true, and the check lets tooltip be used as a non-null String.
        if (showTooltip && tooltip != null) {
            TextTellMe(text = tooltip, color = TellMeTheme.colors.textSubtitle2, style = TellMeTheme.typography.body2)
        }
    }
}
