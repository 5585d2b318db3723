/*
 * Turns an (Int) -> Unit callback into a dashboard navigation call carrying the current user's
 * rank id, level, join date and the isYou flag.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main.screens.tabScreens

import com.quatarel.tellme.featureLeague.presentation.league.main.LeagueState

private class LeaderBoardNavLambda(
    private val onNavToDashboard: (Int, Int, String, Boolean) -> Unit,
    private val uiState: LeagueState,
    private val isYou: Boolean
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        // The Int argument is ignored, and leaderboardData must be non-null here; a missing
        // userRank sends 0, 0 and empty text.
        val userRank = uiState.leaderboardData!!.userRank
        onNavToDashboard(userRank?.id ?: 0, userRank?.overallLevel ?: 0, userRank?.joinedAt ?: "", isYou)
    }
}
