/*
 * Shows a full-screen placeholder with a badge image, a centered explanation and one action
 * button, stacked vertically and centered. The caller passes the button's callback, which defaults
 * to doing nothing. The preview renders the screen inside the app theme with that default.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.LightPreview

/**
 * The preview wraps the screen in TellMeTheme because EmptyScreen reads spacing, colors and
 * typography from it.
 */
@LightPreview
@Composable
private fun Preview() {
    TellMeTheme {
        EmptyScreen()
    }
}

/**
 * Because onClick defaults to a no-op, the screen can be shown without a handler, as the preview
 * does.
 */
@Composable
fun EmptyScreen(
    onClick: () -> Unit = {}
) {
    // fillMaxSize with Center arrangement and CenterHorizontally alignment centers the whole stack
    // in both directions.
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // ContentScale.Fit scales the drawable to fit inside the fixed 136 by 194 dp box and keeps
        // its aspect ratio.
        Image(
            painter = painterResource(R.drawable.ic_badge_man_leauge),
            contentDescription = "",
            modifier = Modifier.size(width = 136.dp, height = 194.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(Modifier.height(TellMeTheme.spacing.space24))
        // fillMaxWidth minus the horizontal padding gives the text a bounded width, so center
        // alignment wraps each line within it.
        TextTellMe(
            text = stringResource(R.string.empty_league_screen_body),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = TellMeTheme.spacing.space40),
            color = TellMeTheme.colors.textSubtitle2,
            style = TellMeTheme.typography.header5,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(TellMeTheme.spacing.space16))
        // The lambda calls whatever onClick holds when the button is tapped.
        ButtonTellMe(
            onClick = { onClick() },
            state = ButtonState(stringResource(R.string.let_s_earn_some_xp)),
            modifier = Modifier.padding(horizontal = TellMeTheme.spacing.space56)
        )
    }
}
