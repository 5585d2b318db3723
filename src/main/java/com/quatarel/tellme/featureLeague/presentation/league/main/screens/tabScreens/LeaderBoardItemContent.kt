package com.quatarel.tellme.featureLeague.presentation.league.main.screens.tabScreens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
 * Renders one ranked user's row; uiState supplies the signed-in user's rank used to flag their own
 * row.
 */
@Composable
internal fun userRankItem(
    model: UserRankModel,
    uiState: LeagueState,
    onNavToDashboard: (Int, Int, String, Boolean) -> Unit,
) {
    Column {

        // The signed-in user's row is matched by id; a missing rank counts as id 0
        val isUser = model.id == uiState.leaderboardData?.userRank?.id ?: 0

        Log.e("TAG", "uiState.leaderboardData.userRank : ${uiState.leaderboardData?.userRank}")
        Log.e("TAG", "uiState.leaderboardData.userRank isYou: $isUser")

        // With no user rank, a row whose id is 0 also counts as the user. One flag fills
        // enabled, isCurrentUser and the last argument of onNavToDashboard, so they always
        // agree.
        RowBottomSheet(
            model,
            color = TellMeTheme.colors.bgContainer,
            onClick = { id -> onNavToDashboard(id, model.overallLevel ?: 0, uiState.leaderboardData?.userRank?.joinedAt ?: "", isUser) },
            enabled = isUser, isCurrentUser = isUser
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
