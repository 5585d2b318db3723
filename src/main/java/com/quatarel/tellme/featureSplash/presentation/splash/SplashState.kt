/*
 * Holds one immutable snapshot of UI state as a BaseState: loading, toast, bottom-sheet and
 * error-button visibility with their states, plus optional gamification items and rewards.
 */
package com.quatarel.tellme.featureSplash.presentation.splash

import com.quatarel.tellme.core.domain.model.gamificationModal.GamificationItemModel
import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ToastState
import com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsClaim.Rewards

/**
 * Every property has a default, so SplashState() starts with nothing loading or shown,
 * gamification disabled, and gamificationData and rewards null; as a data class, copy() can change
 * just the named fields.
 */
data class SplashState(
    val isLoading: Boolean = false,
    val isToastVisible: Boolean = false,
    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState(),
    val toastState: ToastState = ToastState(),
    val isErrorButtonVisible: Boolean = false,
    val errorButtonState: ButtonState = ButtonState(""),
    val gamificationData: List<GamificationItemModel>? = null,
    val rewards: Rewards? = null,
    val isGamificationEnabled: Boolean = false
) : BaseState
