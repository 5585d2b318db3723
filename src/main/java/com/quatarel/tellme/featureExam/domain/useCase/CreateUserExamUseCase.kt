/*
 * Wraps the repository call that creates a user exam in a cold flow that first emits Loading, then
 * the repository's DataState, so each new collection repeats the request.
 */
package com.quatarel.tellme.featureExam.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureExam.data.remote.dto.UserExamDto
import com.quatarel.tellme.featureExam.domain.repo.ExamRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CreateUserExamUseCase(
    private val repo: ExamRepo
)
{
    fun execute(
        examId: Int,
        level: Int,
        seasonId: Int
    ): Flow<DataState<UserExamDto>> = flow {
        emit(DataState.Loading)
        emit(repo.createUserExam(examId,level,seasonId))
    }
}
