/*
 * Holds a reusable composable for AnimatedVisibility content. It shows a centered, full-width "3
 * minute Completed" notice in the theme's error color and label3 text style.
 */
package com.quatarel.tellme.core.presentation.ui.component.voiceAndAudio

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

object ComposableSingletonsVoiceRecorderCardViewKt {
    /**
     * Stored as an object property, so every caller shares this one lambda instance.
     */
    internal val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
        TextTellMe(
            "3 minute Completed",
            Modifier.fillMaxWidth(),
            color = TellMeTheme.colors.bgError,
            textAlign = TextAlign.Center,
            style = TellMeTheme.typography.label3
        )
    }
}
