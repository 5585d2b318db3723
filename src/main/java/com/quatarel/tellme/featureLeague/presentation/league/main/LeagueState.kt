/*
 * Holds the league screen's UI state as one immutable value that can be replaced wholesale through
 * the data class copy; every model, list and time field starts null until data is filled in.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main

import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.featureLeague.domain.model.GetActiveLeagueModel
import com.quatarel.tellme.featureLeague.domain.model.LeaderboardDataModel
import com.quatarel.tellme.featureLeague.domain.model.UserRankModel

/**
 * Defaults describe the first render: isLoading starts true while isLoadingLeaderLeague starts
 * false, and a null isActiveOrNot stays distinct from false, so an unknown status differs from an
 * inactive one.
 */
data class LeagueState(
    val isLoading: Boolean = true,
    val isLoadingLeaderLeague: Boolean = false,
    val isActiveOrNot: Boolean? = null,
    val leaderboardData: LeaderboardDataModel? = null,
    val activeLeagueData: GetActiveLeagueModel? = null,
    val threeTopUsersList: List<UserRankModel>? = null,
    val threeTopUsersListInLeague: List<UserRankModel>? = null,
    val userRankList: List<UserRankModel>? = null,
    val you: UserRankModel? = null,
    val blueBoxOwnerData: UserRankModel? = null,
    val blueBoxOwnerDataInLeague: UserRankModel? = null,
    val timeLeague: String? = null,
    val timeLeagueLeader: String? = null,
    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState(),
) : BaseState
