/*
 * Fetches an exam brief for one exam history through the repository, emitting Loading first and
 * then the DataState result; the flow is cold, so every collector triggers a fresh request.
 */
package com.quatarel.tellme.featureExam.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureExam.data.remote.dto.ExamBriefDto
import com.quatarel.tellme.featureExam.domain.repo.ExamRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetExamBriefUseCase(
    private val repo: ExamRepo
)
{
    fun execute(
        examId: Int,
        examHistoryId: Int
    ): Flow<DataState<ExamBriefDto>> = flow {
        emit(DataState.Loading)
        emit(repo.getExamBrief(examId, examHistoryId))
    }
}
