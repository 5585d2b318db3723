/*
 * Holds one immutable snapshot of season view state and implements BaseState. It combines loading
 * and toast flags, gamification progress items, the user's season list, the action button, reward
 * counts, a pending local update and bottom sheet settings.
 */
package com.quatarel.tellme.featureSeason.presentation.season

import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.domain.model.gamificationModal.GamificationItemModel
import com.quatarel.tellme.core.domain.model.gamificationModal.ProgressModel
import com.quatarel.tellme.core.domain.model.user.RewardCount
import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.state.ToastState
import com.quatarel.tellme.featureSeason.domain.model.GetSeasonForUserDataModel

/**
 * Every property has a default, so SeasonState() gives a complete starting state: four
 * gamification items sharing one title, no season data, forced refresh on, index zero, evaluation
 * false and the sheet closed. The button default starts disabled with the new_season label. Its
 * getString lookup runs on each construction that omits that argument.
 */
data class SeasonState(
    val isLoading: Boolean = false,
    val isGetUserDataLoading: Boolean = false,
    val isToastVisible: Boolean = false,
    val toastState: ToastState = ToastState(),
    val seasonGameData: List<GamificationItemModel> = listOf( // Dummy data
        GamificationItemModel(
            "Mastered 1 Grammar Rule", 0, 0,
            11, 0, 0, 0, ProgressModel(5, 11, 15)
        ), GamificationItemModel(
            "Mastered 1 Grammar Rule", 0, 0,
            0, 10, 0, 0, ProgressModel(5, 11, 15)
        ), GamificationItemModel(
            "Mastered 1 Grammar Rule", 0, 0,
            10, 0, 0, 0, ProgressModel(5, 11, 15)
        ),
        GamificationItemModel(
            "Mastered 1 Grammar Rule", 0, 0,
            10, 0, 0, 0, ProgressModel(5, 11, 15)
        ),
    ),
    val seasonData: List<GetSeasonForUserDataModel>? = null,
    val actionButtonState: ButtonState = ButtonState(getString(R.string.new_season), 0, ButtonStatus.DISABLE),
    val isForceRefresh: Boolean = true,
    val seasonIndex: Int = 0,
    val countLesson : Int = 0,
    val rewardCountData : RewardCount? = null,
    val isSeasonEvaluated: Boolean? = false,
    val updateLocalData: UpdateLocalData? = null,
    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState()

) : BaseState
