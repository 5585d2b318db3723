/*
 * A note-entry card: an outlined text field capped at 400 characters, with a character counter
 * right-aligned beneath it. The field is controlled, so the caller owns the text: edits go out
 * through onChangeValue, and only the noteText passed back in is shown. Typing direction comes
 * from the shared top-level flow currentLanguageDirection, which every instance collects.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A single mutable flow that starts at Ltr. Any code that assigns its value changes the text
 * direction of every composed TakeNoteWidget at once.
 */
val currentLanguageDirection = MutableStateFlow(LayoutDirection.Ltr)

/**
 * The enabled flag is not passed to OutlinedTextField, so the field can still take focus when
 * enabled is false. Only its edits are dropped.
 */
@Composable
fun TakeNoteWidget(
    noteText: String,
    enabled: Boolean = true,
    onChangeValue: (String) -> Unit
) {
    // collectAsState recomposes the widget on each new direction. Rtl maps to TextDirection.Rtl,
    // and Ltr maps to TextDirection.Ltr.
    val languageDirection by currentLanguageDirection.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The same shape is used for the field's outline and for the extra border, so the two
        // corners line up.
        val shape = TellMeTheme.shapes.r12
        // An edit that would exceed the limit is rejected whole, not truncated. For example,
        // pasting 10 characters into a 395-character note gives 405, so nothing is forwarded and
        // the 395 characters stay.
        OutlinedTextField(
            value = noteText,
            // Changes are forwarded only while enabled and within the 400 character limit
            onValueChange = {
                if (enabled && it.length <= 400) onChangeValue(it)
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(198.dp)
                .border(1.dp, TellMeTheme.colors.strokeOnBackgroundStroke, shape),
            textStyle = TellMeTheme.typography.body2.copy(
                textAlign = TextAlign.Start,
                textDirection = if (languageDirection == LayoutDirection.Rtl) TextDirection.Rtl else TextDirection.Ltr
            ),
            placeholder = {
                TextTellMe(
                    text = stringResource(R.string.take_a_note),
                    style = TellMeTheme.typography.body1,
                    textAlign = TextAlign.Start,
                    color = TellMeTheme.colors.textSubtitle3,
                    textDecoration = TextDecoration.None,
                )
            },
            shape = shape,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = TellMeTheme.colors.textSubtitle3
            )
        )
        // The counter is always laid out left to right, with NunitoTypo provided as
        // LocalTellMeTypo, even inside a right-to-left screen.
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Ltr,
            LocalTellMeTypo provides NunitoTypo
        ) {
            // Shows the current length against the limit, e.g. "37/400".
            TextTellMe(
                text = "${noteText.length}/400",
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.End).padding(top = 4.dp),
                color = TellMeTheme.colors.textSubtitle2,
                textAlign = TextAlign.End,
                style = TellMeTheme.typography.body3
            )
        }
    }
}

@Preview
@Composable
fun TakeNoteWidgetPreview() {

    // An empty, disabled note, so the placeholder is shown and the counter reads "0/400".
    TakeNoteWidget(noteText = "", false, onChangeValue = {})
}
