/*
 * Passes each quiz event, unchanged, to the wrapped QuizViewModel, so callers can hold it as a
 * plain function.
 */
package com.quatarel.tellme.core.presentation.main

import com.quatarel.tellme.featureQuiz.presentation.QuizEvent
import com.quatarel.tellme.featureQuiz.presentation.QuizViewModel

class QuizEventHandler(
    private val quizViewModel: QuizViewModel,
) {

    operator fun invoke(event: QuizEvent) {
        quizViewModel.onEvent(event)
    }

}
