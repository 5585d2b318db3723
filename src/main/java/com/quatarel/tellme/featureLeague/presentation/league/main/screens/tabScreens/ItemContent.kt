/*
 * Draws one leaderboard row inside a lazy list. It casts the indexed element to a rank model and
 * compares its id with the state's own user rank. It passes that single flag to RowBottomSheet as
 * both the enabled and the current-user setting. On click it sends the user rank's id, level and
 * join date, plus the flag, to the navigation callback.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main.screens.tabScreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.media3.common.util.Log
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureLeague.domain.model.UserRankModel
import com.quatarel.tellme.featureLeague.presentation.league.main.LeagueState
import com.quatarel.tellme.featureLeague.presentation.league.main.component.bottomSheet.RowBottomSheet

/**
 * Lazy-list item content: renders the row at the given index of items, which must be a
 * UserRankModel. Only the current user's row takes clicks.
 */
@Composable
internal fun LazyItemScope.topUserItem(
    items: List<*>,
    index: Int,
    uiState: LeagueState,
    onNavToDashboard: (Int, Int, String, Boolean) -> Unit
) {
    // An index outside the list throws. An element that is not a UserRankModel fails the cast with
    // a ClassCastException.
    val model = items[index] as UserRankModel
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // If leaderboardData or userRank is null, the id is compared with 0. For example, a model
        // with id 0 then counts as the current user.
        val isYou =
            model.id == (uiState.leaderboardData?.userRank?.id ?: 0)

        // This is the same value as isYou, so enabled and isCurrentUser below can never differ.
        val isSelected = isYou

        // These logs are written at error level on every composition of each row.
        Log.e(
            "TAG",
            "uiState.leaderboardData.userRank : ${uiState.leaderboardData?.userRank}",
        )
        Log.e(
            "TAG",
            "uiState.leaderboardData.userRank isYou: $isYou",
        )

        // The click reports the state's own userRank fields, not this row's model, falling back to
        // 0, 0 and "" when they are missing.
        RowBottomSheet(
            item = model,
            onClick = {
                onNavToDashboard(
                    uiState.leaderboardData?.userRank?.id ?: 0,
                    uiState.leaderboardData?.userRank?.overallLevel ?: 0,
                    uiState.leaderboardData?.userRank?.joinedAt ?: "",
                    isYou
                )
            },
            enabled = isSelected,
            isCurrentUser = isYou
        )
        // This spacer follows every row, including the last, so it adds a space2 gap below each
        // row.
        Spacer(Modifier.height(TellMeTheme.spacing.space2))
    }
}
