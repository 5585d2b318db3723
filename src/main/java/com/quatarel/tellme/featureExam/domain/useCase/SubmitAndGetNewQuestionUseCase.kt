/*
 * Sends an attempt's submission to the repository, emitting a loading state and then the
 * repository's response.
 */
package com.quatarel.tellme.featureExam.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureExam.data.remote.SubmitExamRequestBody
import com.quatarel.tellme.featureExam.data.remote.dto.ExamSubmitDto
import com.quatarel.tellme.featureExam.domain.repo.ExamRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SubmitAndGetNewQuestionUseCase(private val repo: ExamRepo) {

    fun execute(
        examId: Int, examHistoryId: Int, examSubmit: SubmitExamRequestBody,
    ): Flow<DataState<ExamSubmitDto>> = flow {
        // Loading is emitted before the request, so collectors can show progress while the
        // submission is pending.
        emit(DataState.Loading)
        // Without flowOn, the submission runs in the collector's coroutine context.
        emit(repo.submitAndGetNewQuestion(
            examId = examId,
            examHistoryId = examHistoryId,
            examSubmit = examSubmit,
        ))
    }
}
