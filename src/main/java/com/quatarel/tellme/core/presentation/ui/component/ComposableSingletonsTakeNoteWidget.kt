/*
 * Holds one shared composable lambda that shows the take_a_note string resource in the theme's
 * subtitle-2 color and body2 style.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

object `ComposableSingletons$TakeNoteWidgetKt` {
    /**
     * Start alignment follows layout direction, so the text sits left in left-to-right locales and
     * right in right-to-left ones.
     */
    internal val lambda_1: @Composable () -> Unit = {
        TextTellMe(
            text = stringResource(R.string.take_a_note),
            color = TellMeTheme.colors.textSubtitle2,
            textAlign = TextAlign.Start,
            style = TellMeTheme.typography.body2
        )
    }
}
