/*
 * Sealed set of three payload-free effects built on BaseEffect, so a when over ProfileLeagueEffect
 * can be exhaustive without an else branch.
 */
package com.quatarel.tellme.featureLeague.presentation.league.profile

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class ProfileLeagueEffect : BaseEffect() {
    data object NavLeagueProfileScreen : ProfileLeagueEffect()
    data object NavBack : ProfileLeagueEffect()
    data object NavSettingScreen : ProfileLeagueEffect()
}
