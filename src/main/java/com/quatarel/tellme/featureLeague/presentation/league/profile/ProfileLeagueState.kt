/*
 * Holds the immutable UI state for the league profile screen: a loading flag, the loaded user
 * profile, and visibility flags paired with the content of a toast and of a bottom sheet.
 */
package com.quatarel.tellme.featureLeague.presentation.league.profile

import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ToastState

data class ProfileLeagueState(
    val isLoading: Boolean = false,
    val profileData: UserData? = null,
    val isToastVisible: Boolean = false,
    val toastState: ToastState = ToastState(),
    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState()
) : BaseState
