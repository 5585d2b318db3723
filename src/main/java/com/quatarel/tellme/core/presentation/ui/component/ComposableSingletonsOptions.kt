/*
 * Builds a padded, scrollable full-size column on the theme background with centered children
 * spaced 20dp apart. Each of its two controls reads its own remembered Boolean and flips it on
 * click, which recomposes the column with the new value. Modifier order matters: the background is
 * set outside the scroll, so it fills the viewport, while the padding sits inside the scroll and
 * moves with the content.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

/**
 * Sample content showing a checkbox and a multi-option, each toggling its own state.
 */
internal val lambda1 : @Composable () -> Unit = {
    val modifier =
        Modifier
            .fillMaxSize()
            .background(
                TellMeTheme.colors.bgBackground
            )
            .verticalScroll(rememberScrollState())
            .padding(16.dp)

    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(20.dp)) {
        // remember keeps the flag across recompositions, so the box starts checked and stays
        // toggled after redraws.
        var checked by remember { mutableStateOf(true) }
        // Each click inverts the flag, for example true to false, and the new value comes back in
        // as the first argument.
        CheckBoxTellMe(
            checked,
            TellMeTheme.colors.textTitle,
            leadingIcon = R.drawable.ic_checkmark,
            enabled = true,
            onClick = { checked = !checked }
        )

        // Has its own flag, so changing it leaves the checkbox above untouched.
        var selected by remember { mutableStateOf(true) }
        // The same flag is passed in both of the first two places, and both callbacks invert it,
        // so those two inputs always match.
        MultiOption(
            selected,
            selected,
            { selected = !selected },
            { selected = !selected },
            text = "Un selected",
            leadingIcon = R.drawable.ic_play
        )

    }
}
