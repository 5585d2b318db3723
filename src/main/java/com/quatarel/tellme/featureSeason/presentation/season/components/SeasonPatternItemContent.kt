/*
 * Lays out one lazy-list item as a column with a label shown in the given layout direction, then a
 * full-width button whose state comes from uiState and whose click calls onEvent. Theme spacing
 * goes above the label, between the label and the button, and below the button.
 */
package com.quatarel.tellme.featureSeason.presentation.season.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureSeason.presentation.season.SeasonState

@Composable
internal fun LazyItemScope.SeasonPatternItemContent(
    layoutDirection: LayoutDirection,
    uiState: SeasonState,
    onEvent: () -> Unit,
    text: String
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(TellMeTheme.spacing.space32))
        // Only the label gets the passed layout direction, and the button below keeps the
        // surrounding one.
        CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
            ButtonLabel(text)()
        }
        Spacer(Modifier.height(TellMeTheme.spacing.space16))
        // The click is wrapped in a lambda, so onEvent runs with no arguments on each press.
        ButtonTellMe(
            { onEvent() },
            uiState.actionButtonState,
            Modifier.fillMaxWidth().fillMaxWidth()
        )
        Spacer(Modifier.height(TellMeTheme.spacing.space96))
    }
}
