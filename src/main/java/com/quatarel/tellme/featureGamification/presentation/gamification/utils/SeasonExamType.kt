/*
 * Season exam kinds, each carrying a fixed integer code from 2 to 6.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.utils

enum class SeasonExamType(val value: Int) {
    LEVEL_UP(2),
    SEASON_REVIEW_EXAM(3),
    SEASON_FIFTH_REVIEW_EXAM(4),
    EVENT(5),
    CERTIFICATE(6)
}
