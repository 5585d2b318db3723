package com.quatarel.tellme.featureGamification.presentation.gamification.utils.calendar

import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider

// Snaps straight to the target item without an approach phase.
internal fun CalendarSnapLayoutInfoProvider(snapLayoutInfoProvider: SnapLayoutInfoProvider): SnapLayoutInfoProvider {
    return object : SnapLayoutInfoProvider by snapLayoutInfoProvider {
        /**
         * Returning 0 skips the approach phase. Every other member is forwarded unchanged to the
         * wrapped provider.
         */
        override fun calculateApproachOffset(velocity: Float, decayOffset: Float) = 0.0f
    }
}
