/*
 * Lists four goal types by name: coin, XP, heart and diamond.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.utils

enum class TypeGoals {
    COIN,
    XP,
    HEART,
    DIAMOND
}
