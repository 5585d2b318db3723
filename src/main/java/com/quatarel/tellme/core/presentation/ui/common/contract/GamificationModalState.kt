/*
 * Holds the modal's UI state; GamificationModalViewModel fills the sound helper and all list
 * fields once in init, so they are null only before that, and it leaves isRewardStep at its false
 * default.
 */
package com.quatarel.tellme.core.presentation.ui.common.contract

import com.quatarel.tellme.core.domain.model.gamificationModal.GamificationItemModel
import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.util.helper.PlaySoundEffectHelper
import com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsClaim.Rewards

data class GamificationModalState(
    val isLoading: Boolean = false,
    val playSoundHelper: PlaySoundEffectHelper? = null,
    val isRewardStep: Boolean = false,
    val streak: List<GamificationItemModel>? = null,
    val gamificationDataProgress: List<GamificationItemModel>? = null,
    val gamificationDataReward: List<GamificationItemModel>? = null,
    val rewards: List<Rewards>? = null
): BaseState
