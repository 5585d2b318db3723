/*
 * Groups the lesson-detail and user-data use cases into one value.
 */
package com.quatarel.tellme.featureLesson.writing.domain.useCase

data class WritingUseCase (
    val getDetailWritingUseCase : GetDetailWritingUseCase,
    val getUserDataUseCase: GetUserDataUseCase
)
