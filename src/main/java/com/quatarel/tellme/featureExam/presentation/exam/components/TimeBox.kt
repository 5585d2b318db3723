/*
 * Shows a value above its label inside a column padded by 16 dp, with both texts centered
 * horizontally and spaced evenly. Each text takes its color and typography from TellMeTheme.
 */
package com.quatarel.tellme.featureExam.presentation.exam.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

@Composable
fun TimeBox(label: String, value : String) {
    Column(
        modifier = Modifier
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceEvenly
    ) {
        // The value comes first so it sits above the label. The two texts differ only in their
        // theme color and their typography, header2 for the value and header6 for the label.
        TextTellMe(
            text = value,
            color = TellMeTheme.colors.textSubtitle3,
            style = TellMeTheme.typography.header2
        )
        TextTellMe(
            text = label,
            color = TellMeTheme.colors.textSubtitle1,
            style = TellMeTheme.typography.header6
        )
    }
}
