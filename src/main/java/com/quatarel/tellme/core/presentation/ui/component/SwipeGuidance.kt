/*
 * Draws a full-screen hint layer in one Column: the theme's translucent glowBGBlur, which is the
 * mode's background colour at 0.6 alpha, covers what lies beneath, and a 96 dp picture sits above
 * a centred header line.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

/**
 * A dimmed overlay showing how to swipe: the gesture picture above its message.
 */
@Composable
fun SwipeGuidance(
    message: String,
    messageDrawableId: Int,
    modifier: Modifier = Modifier,
) {
    // The modifier order matters: background comes before padding, so the tint fills the whole
    // screen while only the content is inset by space32.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.glowBGBlur)
            .padding(TellMeTheme.spacing.space32),
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space16, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription makes accessibility services skip the picture, so the message
        // alone carries the meaning.
        Image(
            painter = painterResource(id = messageDrawableId),
            contentDescription = null,
            modifier = Modifier.size(96.dp),
        )
        // The text is centred on each line, so a message that wraps stays centred under the
        // picture.
        TextTellMe(
            text = message,
            style = TellMeTheme.typography.header6,
            textAlign = TextAlign.Center,
        )
    }
}
