/*
 * Shows the time left until the next leaderboard update, with more theme spacing above it than
 * below it.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main.screens.tabScreens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureLeague.presentation.league.main.LeagueState
import com.quatarel.tellme.featureLeague.presentation.league.main.component.NextUpdateWidget

/**
 * The leaderboard header's body: the time left to the next update.
 */
@Composable
internal fun contentHeaderBody(uiState: LeagueState) {
    Column {
        Spacer(modifier = Modifier.height(TellMeTheme.spacing.space4))
        // A null timeLeagueLeader becomes an empty string, so NextUpdateWidget is still laid out
        // and always gets a non-null date.
        NextUpdateWidget(date = uiState.timeLeagueLeader ?: "")
        Spacer(modifier = Modifier.height(TellMeTheme.spacing.space2))
    }
}
