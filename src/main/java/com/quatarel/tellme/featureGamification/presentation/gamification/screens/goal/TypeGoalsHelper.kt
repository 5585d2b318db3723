/*
 * Chooses which reward kind a goal shows and its icon. returnTypeGoals picks a TypeGoals from the
 * reward amounts, and imageRightDelete maps it to a drawable.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.screens.goal

import com.quatarel.tellme.R
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.TypeGoals

fun imageRightDelete(typeGoals: TypeGoals): Int {
    return when (typeGoals) {
        TypeGoals.COIN -> R.drawable.ic_coin_art
        TypeGoals.XP -> R.drawable.img_medal
        TypeGoals.HEART -> R.drawable.ic_heart
        TypeGoals.DIAMOND -> R.drawable.ic_diamond
    }
}

fun returnTypeGoals(coin: Int, xp: Int, heart: Int, diamond: Int): TypeGoals {
    // The first positive amount wins, checked in the order coin, xp, heart, diamond. For example,
    // coin 0, xp 10 and heart 5 give XP.
    if (coin > 0) {
        return TypeGoals.COIN
    }
    if (xp > 0) {
        return TypeGoals.XP
    }
    if (heart > 0) {
        return TypeGoals.HEART
    }
    if (diamond > 0) {
        return TypeGoals.DIAMOND
    }
    // When every amount is zero or negative, the result is COIN.
    return TypeGoals.COIN

}
