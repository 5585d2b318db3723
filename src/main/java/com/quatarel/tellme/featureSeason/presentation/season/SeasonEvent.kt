/*
 * Inputs to the season screen form a sealed hierarchy on BaseEvent; only season changes and status
 * updates carry data, the rest are bare signals.
 */
package com.quatarel.tellme.featureSeason.presentation.season

import com.quatarel.tellme.core.presentation.base.BaseEvent

sealed class SeasonEvent : BaseEvent() {
    data object OnStart : SeasonEvent()
    data class OnChangeSeason(val index: Int, val lessonCount: Int) : SeasonEvent()
    data object OnBackClick : SeasonEvent()
    data object OnBadgesClick : SeasonEvent()
    data object BottomSheetDismiss : SeasonEvent()
    data class OnChangeStatusUpdate(val updateLocalData: UpdateLocalData) : SeasonEvent()
}
