/*
 * Groups the detail and user-data use cases so both travel as one value.
 */
package com.quatarel.tellme.featureLesson.speaking.domain.useCase

data class SpeakingUseCase(
    val getDetailSpeakingUseCase: GetDetailSpeakingUseCase,
    val getUserDataUseCase: GetUserDataUseCase,
)
