package com.quatarel.tellme.core.presentation.main

import com.quatarel.tellme.featureQuiz.presentation.QuizEvent
import com.quatarel.tellme.featureQuiz.presentation.QuizViewModel

class QuizEventHandler(
    private val receiver: QuizViewModel,
) {

    /**
     * Forwards each event unchanged to the ViewModel; no state is kept here.
     */
    operator fun invoke(QuizEvent: QuizEvent) {
        receiver.onEvent(QuizEvent)
    }

}
