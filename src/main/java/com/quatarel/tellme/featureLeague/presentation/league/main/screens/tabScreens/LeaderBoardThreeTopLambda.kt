package com.quatarel.tellme.featureLeague.presentation.league.main.screens.tabScreens

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.quatarel.tellme.featureLeague.domain.model.UserRankModel
import com.quatarel.tellme.featureLeague.presentation.league.main.LeagueState
import com.quatarel.tellme.featureLeague.presentation.league.main.component.ThreeTopRankUsersBox

/**
 * The leaderboard's podium. A tap hands the current user's own rank to onNavToDashboard; without
 * one it does nothing.
 */
@Composable
internal fun contentHeader(
    uiState: LeagueState,
    isHeaderVisible: Boolean,
    onNavToDashboard: (UserRankModel) -> Unit
) {
    // Height switches between 220 and 190 with header visibility, tweened over 100 ms. The
    // navigation lambda is remembered per uiState, so it reads the current rank data.
    ThreeTopRankUsersBox(
        modifier = Modifier.animateContentSize(tween(100)),
        list = uiState.threeTopUsersList,
        isExpand = isHeaderVisible,
        height = if (isHeaderVisible) 220 else 190,
        isYouId = uiState.activeLeagueData?.userRank?.id ?: 0,
        onClickable = remember(onNavToDashboard, uiState) { {
            // Always opens the current user's own dashboard
            uiState.leaderboardData?.userRank?.let(onNavToDashboard)
        } }
    )
}
