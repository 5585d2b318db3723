/*
 * Groups the listening use cases so they can be injected as one object.
 */
package com.quatarel.tellme.featureLesson.listening.domain.useCase

data class ListeningUseCase(
    val getDetailListeningUseCase: GetDetailListeningUseCase,
    val getUserDataUseCase: GetUserDataUseCase

)
