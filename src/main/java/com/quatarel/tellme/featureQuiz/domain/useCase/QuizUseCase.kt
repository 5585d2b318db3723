/*
 * Groups the quiz fetch and submit use cases into one value holding both.
 */
package com.quatarel.tellme.featureQuiz.domain.useCase

data class QuizUseCase(
    val getQuizUseCase: GetQuizUseCase,
    val submitQuizUseCase: SubmitQuizUseCase
)
