/*
 * Groups the rank text, three colors and crown flag for one league profile icon; only the rank and
 * the colors have no defaults.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main.component

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

data class ProfileLeagueIconProps(
    val modifier: Modifier = Modifier,
    val bgBorderColor: Color,
    val borderShadowColor: Color,
    val containerColor: Color,
    val hasCrown: Boolean = false,
    val rank: String
)
