/*
 * Bundles the six gamification and achievement use cases into one value, so a consumer can receive
 * them all through a single constructor parameter.
 */
package com.quatarel.tellme.featureGamification.domain.useCase

data class GamificationUseCase(
    val gamificationUserUseCase: GamificationUserUseCase,
    val gamificationReferralUseCase: GamificationReferralUseCase,
    val gamificationStreakUseCase: GamificationStreakUseCase,
    val achievementsUserClaimUseCase: AchievementsUserClaimUseCase,
    val achievementsListUseCase: AchievementsListUseCase,
    val achievementsHistoryListUseCase: AchievementsHistoryListUseCase,
)
