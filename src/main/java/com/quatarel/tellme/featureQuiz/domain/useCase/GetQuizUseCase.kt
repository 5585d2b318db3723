/*
 * Wraps the repository's quiz fetch in a cold flow that first reports loading, then emits the
 * repository's single result.
 */
package com.quatarel.tellme.featureQuiz.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureQuiz.domain.model.QuizQuestion
import com.quatarel.tellme.featureQuiz.domain.repository.QuizRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetQuizUseCase(private val repo: QuizRepo) {
    fun execute(questionIds: List<Int>, quizType: Int): Flow<DataState<List<QuizQuestion>>> {
        // Each collection restarts this block, so every collector gets Loading first and then
        // triggers a fresh fetch.
        return flow {
            emit(DataState.Loading)
            emit(repo.getQuiz(questionIds, quizType))
        }.flowOn(Dispatchers.IO)
    }
}
