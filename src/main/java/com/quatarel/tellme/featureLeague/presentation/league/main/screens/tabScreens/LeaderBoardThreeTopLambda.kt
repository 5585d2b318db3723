package com.quatarel.tellme.featureLeague.presentation.league.main.screens.tabScreens

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.quatarel.tellme.featureLeague.presentation.league.main.LeagueState
import com.quatarel.tellme.featureLeague.presentation.league.main.component.ThreeTopRankUsersBox

/**
 * Missing rank data falls back to id 0, level 0 and an empty join date before navigating.
 */
private class LeaderBoardThreeTopLambda(
    private val uiState: LeagueState,
    private val isHeaderVisible: State<Boolean>,
    private val onNavToDashboard: (Int, Int, String, Boolean) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Height switches between 220 and 190 with header visibility, tweened over 100 ms. The
        // navigation lambda is remembered per uiState, so it reads the current rank data.
        ThreeTopRankUsersBox(
            modifier = Modifier.animateContentSize(tween(100)),
            users = uiState.threeTopUsersList,
            accessBoxAnim = isHeaderVisible.value,
            accessBoxHeight = if (isHeaderVisible.value) 220 else 190,
            yourID = uiState.activeLeagueData?.userRank?.id ?: 0,
            onNavigateToDashboard = remember(onNavToDashboard, uiState) { {
                // Always opens the current user's own dashboard
                onNavToDashboard(
                    uiState.leaderboardData?.userRank?.id ?: 0,
                    uiState.leaderboardData?.userRank?.overallLevel ?: 0,
                    uiState.leaderboardData?.userRank?.joinedAt ?: "",
                    true
                )
            } }
        )
    }
}
