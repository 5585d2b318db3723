/*
 * Pairs a display string with the drawable resource id of its icon.
 */
package com.quatarel.tellme.featureSeason.presentation.season.components

import androidx.annotation.DrawableRes

data class RewardSeason(
    val value: String,
    @DrawableRes val icon: Int
)
