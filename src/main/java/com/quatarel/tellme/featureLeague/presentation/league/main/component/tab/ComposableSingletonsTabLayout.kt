package com.quatarel.tellme.featureLeague.presentation.league.main.component.tab

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

// Divider drawn under the league tabs
internal val lambda1: @Composable () -> Unit = {
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth().padding(horizontal = TellMeTheme.spacing.space16, vertical = 0.dp),
        color = TellMeTheme.colors.iconSelected
    )
}
