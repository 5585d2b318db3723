/*
 * Declares the quiz data contract: loading questions by id list and quiz type, and submitting
 * answers, each result wrapped in DataState.
 */
package com.quatarel.tellme.featureQuiz.domain.repository

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureQuiz.data.remote.SubmitQuizRequestBody
import com.quatarel.tellme.featureQuiz.data.remote.dto.SubmitQuizResponse
import com.quatarel.tellme.featureQuiz.domain.model.QuizQuestion

interface QuizRepo {
    suspend fun getQuiz(questionIds: List<Int>, quizType: Int): DataState<List<QuizQuestion>>
    suspend fun submitQuiz(answers: List<SubmitQuizRequestBody>): DataState<List<SubmitQuizResponse>>
}
