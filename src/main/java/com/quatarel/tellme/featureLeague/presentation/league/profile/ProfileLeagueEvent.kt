/*
 * Sealed set of events built on BaseEvent, where only OnStart carries data.
 */
package com.quatarel.tellme.featureLeague.presentation.league.profile

import com.quatarel.tellme.core.presentation.base.BaseEvent

sealed class ProfileLeagueEvent : BaseEvent() {

    /**
     * id defaults to null, so OnStart() can be sent without an id.
     */
    data class OnStart(val id: Int? = null) : ProfileLeagueEvent()

    data object OnBottomSheetOpen : ProfileLeagueEvent()
    data object BottomSheetDismiss : ProfileLeagueEvent()

    data object OnBackClick : ProfileLeagueEvent()

    data object OnSettingClick : ProfileLeagueEvent()
}
