/*
 * Fetches one attempt's result detail, keyed by exam id and history id, emitting a loading state
 * and then the repository's result.
 */
package com.quatarel.tellme.featureExam.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureExam.data.remote.dto.ExamResultDetailDto
import com.quatarel.tellme.featureExam.domain.repo.ExamRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetResultExamUseCase(private val repo: ExamRepo) {

    fun execute(examId: Int, examHistoryId: Int): Flow<DataState<ExamResultDetailDto>> = flow {
        emit(DataState.Loading)
        // No flowOn is applied, so this call runs in the collector's coroutine context.
        emit(repo.getResultExam(examId, examHistoryId))
    }
}
