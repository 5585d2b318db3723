/*
 * Wraps the repository's exam inquiry lookup in a cold flow that emits a loading state first, then
 * the repository's own result.
 */
package com.quatarel.tellme.featureExam.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureExam.data.remote.dto.ExamInquiryDto
import com.quatarel.tellme.featureExam.domain.repo.ExamRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetExamInquiryUseCase(private val repo: ExamRepo) {

    fun execute(examId: Int): Flow<DataState<ExamInquiryDto>> = flow {
        emit(DataState.Loading)
        // Because of flowOn, this repository call runs on the IO dispatcher, while the collector
        // keeps its own context.
        emit(repo.getExamInquiry(examId))
    }.flowOn(Dispatchers.IO)
}
