/*
 * Keeps one composable lambda in an object, so every caller shares that single instance rather
 * than building a new one.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

object `ComposableSingletons$TabLayoutKt` {
    /**
     * Draws a full-width divider inset by the theme's space8 on both sides and colored static
     * white at 40% alpha.
     */
    internal val lambda_1: @Composable () -> Unit = {
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = TellMeTheme.spacing.space8),
            color = TellMeTheme.colors.textStaticWhite.copy(alpha = 0.4f)
        )
    }
}
