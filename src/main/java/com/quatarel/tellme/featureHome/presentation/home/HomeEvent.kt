/*
 * Inputs the home screen raises: the click events mirror the navigation effects in HomeEffect,
 * while Start and BottomSheetDismiss have no matching effect here.
 */
package com.quatarel.tellme.featureHome.presentation.home

import com.quatarel.tellme.core.presentation.base.BaseEvent

sealed class HomeEvent : BaseEvent() {
    data object BackClick : HomeEvent()
    data object GoToSeason : HomeEvent()
    data object GoToGlossaryClick : HomeEvent()
    data object GoToNotificationClick : HomeEvent()
    data object ShowStreakClick : HomeEvent()
    data object GoToLeagueProfileClick : HomeEvent()
    data object BottomSheetDismiss : HomeEvent()
    data object Start : HomeEvent()
}
