/*
 * Holds the home screen's UI state as one immutable data class implementing BaseState. It groups
 * the loading flag, toast and bottom sheet visibility with their content, profile and study-time
 * text, and streak data with a calendar position.
 */
package com.quatarel.tellme.featureHome.presentation.home

import com.quatarel.tellme.core.domain.model.streak.StreakInfo
import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ToastState
import com.quatarel.tellme.featureGamification.domain.model.streak.DataStreak

/**
 * Every field has a default, so HomeState() gives a non-loading screen with no toast or sheet
 * shown, blank name and joined date, null avatar, study times and streak data, and an empty streak
 * list.
 */
data class HomeState(
    val isLoading: Boolean = false,
    val isToastVisible: Boolean = false,
    val toastState: ToastState = ToastState(),

    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState(),
    val avatar: String? = null,
    val fullName: String = "",
    val joinedDate: String = "",
    val studyHour: String? = null,
    val studyMinute: String? = null,
    val studyTimeToNextLevel: String?= null,

    val streakInfoList : List<StreakInfo> = listOf(),
    val userStreakData : DataStreak? = null,
    val remainStreakDay: Int = 1,
    val giftDay : Int = 1,
    val year: Int = 2025,
    val month: Int = 1,
    val day: Int = 1
): BaseState
