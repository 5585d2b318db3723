/*
 * Carries an icon resource id, a nullable count and a mutable boolean state.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.screens.badge

internal data class RewardItemData(val iconResId: Int, val count: Int?, var state: Boolean)
