/*
 * Renders one entry of a list of blank strings as a single centred line of text in a colour the
 * caller picks, for use inside a row.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

class ArrangingTextBlankLambda(
    private val blankList: List<String>,
    private val index: Int,
    private val textColor: Color,
) {
    // Button content showing the blank at the given index
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // The index is not checked here, so it must lie within blankList. The row scope goes
        // unused, and maxLines cuts text that would need more than one line.
        Text(
            text = blankList[index],
            modifier = Modifier,
            style = TellMeTheme.typography.body2,
            color = textColor,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}
