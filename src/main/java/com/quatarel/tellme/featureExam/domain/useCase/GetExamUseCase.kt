/*
 * Exposes the exam list as a cold flow that emits a loading state, then the state returned by the
 * repository.
 */
package com.quatarel.tellme.featureExam.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureExam.domain.model.Exam
import com.quatarel.tellme.featureExam.domain.repo.ExamRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetExamUseCase(private val repo: ExamRepo) {

    fun execute(): Flow<DataState<List<Exam>>> = flow {
        emit(DataState.Loading)
        // The repository already returns a DataState, so its result passes through unchanged;
        // flowOn moves this call onto IO.
        emit(repo.getExam())
    }.flowOn(Dispatchers.IO)
}
