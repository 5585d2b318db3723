/*
 * Holds the screen state for the gamification feature as one data class that implements BaseState,
 * so a change is normally made by building a new instance with copy(). It groups loading flags,
 * toast, reward and bottom-sheet visibility, date and streak counters, streak, referral and
 * achievement data, reward details and the claim button state. Its nullable data fields default to
 * null.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.contract

import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.domain.model.gamificationModal.GamificationItemModel
import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.state.ToastState
import com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsClaim.DataAchievementsClaim
import com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsClaim.Rewards
import com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsHistory.DataAchievementsHistoryList
import com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsList.DataAchievementsList
import com.quatarel.tellme.featureGamification.domain.model.gamification.DataGamification
import com.quatarel.tellme.featureGamification.domain.model.referral.DataReferral
import com.quatarel.tellme.featureGamification.domain.model.streak.DataStreak

/**
 * At first render isGamificationLoading starts true while isLoading starts false. indexTab and
 * actionButtonState are var, so they can be reassigned on an existing instance without copy(), and
 * equals and hashCode still read them. The default actionButtonState calls
 * getString(R.string.claim_reward) each time an instance is created without that argument, and its
 * status is ButtonStatus.ENABLE.
 */
data class GamificationState(
    val isLoading: Boolean = false,
    val isGamificationLoading: Boolean = true,
    val isToastVisible: Boolean = false,
    val isRewardVisible: Boolean = false,
    val achievementId: Int? = null,
    var indexTab: Int = 0,
    val toastState: ToastState = ToastState(),

    val achievementDate: String = "JAN 6,2026",
    val achievementDescription: String = "Your earned XP olympain by ganinig 250 XP",
    val remainStreakDay: Int = 1,
    val giftDay: Int = 1,
    val year: Int = 2025,
    val month: Int = 1,
    val day: Int = 1,
    val gamificationListData: DataGamification? = null,
    val userStreakData: DataStreak? = null,
    val userReferralData: DataReferral? = null,

    val achievementTotal: Int? = null,
    val achievementCount: Int? = null,
    val achievementsList: List<DataAchievementsList>? = null,
    val claimedAchievements: DataAchievementsClaim? = null,
    val achievementsHistoryList: DataAchievementsHistoryList? = null,

    var actionButtonState: ButtonState = ButtonState(
        getString(R.string.claim_reward),
        buttonStatus = ButtonStatus.ENABLE,
    ),

    val isGamification: Boolean = false,
    val gamificationData: List<GamificationItemModel>? = null,
    val rewards: Rewards? = null,
    val isShowGameOpen: Boolean = false,

    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState()

) : BaseState
