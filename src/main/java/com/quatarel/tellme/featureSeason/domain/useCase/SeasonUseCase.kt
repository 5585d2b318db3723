/*
 * Bundles both season use cases so they can be passed around as one object.
 */
package com.quatarel.tellme.featureSeason.domain.useCase

data class SeasonUseCase(
    val getSeasonForUserUseCase: GetSeasonForUserUseCase,
    val getUserDataUseCase: GetUserDataUseCase
)
