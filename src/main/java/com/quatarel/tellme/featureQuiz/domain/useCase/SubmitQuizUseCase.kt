/*
 * Wraps answer submission in a cold flow that emits Loading, then whatever DataState the
 * repository returns for the submitted answers.
 */
package com.quatarel.tellme.featureQuiz.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureQuiz.data.remote.SubmitQuizRequestBody
import com.quatarel.tellme.featureQuiz.data.remote.dto.SubmitQuizResponse
import com.quatarel.tellme.featureQuiz.domain.repository.QuizRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SubmitQuizUseCase(private val repo: QuizRepo) {
    fun execute(answers: List<SubmitQuizRequestBody>): Flow<DataState<List<SubmitQuizResponse>>> {
        // flowOn moves both emissions and the suspending submit onto the IO dispatcher, while the
        // collector keeps its own context.
        return flow {
            emit(DataState.Loading)
            emit(repo.submitQuiz(answers))
        }.flowOn(Dispatchers.IO)
    }
}
