/*
 * Declares every user action the gamification screen can report as a BaseEvent subtype. The
 * actions cover tab and reward-animation changes, reward claims, navigation requests and
 * dismissals.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.contract

import com.quatarel.tellme.core.presentation.base.BaseEvent
import com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsList.DataAchievementsList

sealed class GamificationEvent : BaseEvent() {
    /**
     * indexTab is the chosen tab's position; no range check is made here.
     */
    data class OnChangeStateTabIndex(val indexTab: Int) : GamificationEvent()
    data class OnChangeAnimateVisibleRewards(val isVisible: Boolean) : GamificationEvent()

    data object OnClaimRewardClick : GamificationEvent()
    /**
     * Carries the tapped achievement's data with the event.
     */
    data class YouGotBadgesClick(val dataAchievement: DataAchievementsList) : GamificationEvent()

    /**
     * These take no arguments; as data objects, each is one shared instance.
     */
    data object OnStartStreakScreen : GamificationEvent()
    data object OnStartGoalScreen : GamificationEvent()
    data object OnStartBadgeScreen : GamificationEvent()
    data object OnStartReferralScreen : GamificationEvent()

    data object OnBackClick : GamificationEvent()
    data object BottomSheetDismiss : GamificationEvent()
}
