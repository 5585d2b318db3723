/*
 * Bundles the three core use cases into one value so callers can receive them through a single
 * dependency.
 */
package com.quatarel.tellme.core.domain.useCase

import com.quatarel.tellme.core.domain.useCase.utilUseCase.GetNextAppRouteUseCase

data class CoreUseCase (
    val decreaseHeartUseCase: DecreaseHeartUseCase,
    val getNextAppRouteUseCase: GetNextAppRouteUseCase,
    val gamificationModalUseCase: GamificationModalUseCase
)
