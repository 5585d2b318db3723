package com.quatarel.tellme.featureLeague.presentation.league.main.screens.tabScreens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.media3.common.util.Log

import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureLeague.domain.model.UserRankModel
import com.quatarel.tellme.featureLeague.presentation.league.main.LeagueState
import com.quatarel.tellme.featureLeague.presentation.league.main.component.bottomSheet.RowBottomSheet

/**
 * Renders the row at a lazy-list index; uiState supplies the signed-in user's rank used to flag
 * their own row.
 */
class LeaderBoardItemContent(
    val items: List<UserRankModel>,
    val uiState: LeagueState,
    val onNavToDashboard: (UserRankModel, LeagueState, Boolean, Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int,
    ) {
        // index must lie within items, or this throws IndexOutOfBoundsException.
        val model = items[index]

        Column {

            // The signed-in user's row is matched by id; a missing rank counts as id 0
            val isUser = model.id == uiState.leaderboardData.userRank?.id ?: 0

            Log.e("TAG", "uiState.leaderboardData.userRank : ${uiState.leaderboardData.userRank}")
            Log.e("TAG", "uiState.leaderboardData.userRank isYou: $isUser")

            // With no user rank, a row whose id is 0 also counts as the user. One flag fills
            // isYou, isUser and both booleans of onNavToDashboard, so they always agree.
            RowBottomSheet(
                model,
                containerColor = TellMeTheme.colors.bgContainer,
                onClick = { rank -> onNavToDashboard(rank, uiState, isUser, isUser) }, isYou = isUser, isUser = isUser
            )

            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = TellMeTheme.spacing.space4),
                thickness = 0.5.dp,
                color = TellMeTheme.colors.strokeOnBackgroundStroke
            )
        }
    }
}
