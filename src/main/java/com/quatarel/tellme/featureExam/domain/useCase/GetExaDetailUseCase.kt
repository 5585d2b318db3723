/*
 * Exposes the repository's exam detail lookup as a flow that emits Loading before the repository
 * result, so collectors can show progress before the question data arrives.
 */
package com.quatarel.tellme.featureExam.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureExam.data.remote.dto.ExamQuestionDto
import com.quatarel.tellme.featureExam.domain.repo.ExamRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetExaDetailUseCase(
    private val repo: ExamRepo
)
{
    fun execute(
        examId: Int,
        examHistoryId: Int
    ): Flow<DataState<ExamQuestionDto>> = flow {
        emit(DataState.Loading)
        emit(repo.getExamDetail(examId, examHistoryId))
    }
}
