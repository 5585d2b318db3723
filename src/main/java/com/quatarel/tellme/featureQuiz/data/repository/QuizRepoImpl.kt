/*
 * Fetches and submits quizzes through QuizApi. Each method wraps its API call in the inherited
 * call helper, which yields a DataState, then passes Error and Loading through unchanged and
 * rebuilds Success. getQuiz sends the question ids in a request body with quizType beside it and
 * maps each returned DTO to a QuizQuestion. submitQuiz returns the submit responses themselves.
 */
package com.quatarel.tellme.featureQuiz.data.repository

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.data.util.ResponseHandler
import com.quatarel.tellme.featureQuiz.data.remote.QuizApi
import com.quatarel.tellme.featureQuiz.data.remote.QuizRequestBody
import com.quatarel.tellme.featureQuiz.data.remote.SubmitQuizRequestBody
import com.quatarel.tellme.featureQuiz.data.remote.dto.SubmitQuizResponse
import com.quatarel.tellme.featureQuiz.domain.model.QuizQuestion
import com.quatarel.tellme.featureQuiz.domain.repository.QuizRepo

class QuizRepoImpl(
    private val api: QuizApi
) : QuizRepo, ResponseHandler() {

    override suspend fun getQuiz(questionIds: List<Int>, quizType: Int): DataState<List<QuizQuestion>> {
        val body = QuizRequestBody(questionIds)
        val response = call { api.getQuestions(body, quizType) }
        // Error and Loading pass through; Success gets its DTOs mapped to domain models
        return when (response) {
            is DataState.Error -> response
            is DataState.Loading -> response
            is DataState.Success -> DataState.Success(response.data!!.map { it.toQuizQuestion() })
        }
    }

    override suspend fun submitQuiz(answers: List<SubmitQuizRequestBody>): DataState<List<SubmitQuizResponse>> {
        val response = call { api.submitQuiz(answers) }
        return when (response) {
            is DataState.Error -> response
            is DataState.Loading -> response
            is DataState.Success -> DataState.Success(response.data!!.map { it })
        }
    }
}
