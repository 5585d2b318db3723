/*
 * Wraps each exam endpoint of ExamApi in the call block, then reshapes the resulting DataState so
 * callers get a non-nullable payload. Loading and Error states are passed back untouched, and
 * Success is rebuilt around the asserted data. Only getExam converts its response to domain models
 * through toExam; every other method returns the transfer object unchanged. The only state is the
 * api reference, so the methods share nothing and can be called in any order.
 */
package com.quatarel.tellme.featureExam.data.repo

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.data.util.ResponseHandler
import com.quatarel.tellme.featureExam.data.remote.ExamApi
import com.quatarel.tellme.featureExam.data.remote.ExamRequestBody
import com.quatarel.tellme.featureExam.data.remote.SubmitExamRequestBody
import com.quatarel.tellme.featureExam.data.remote.dto.ExamBriefDto
import com.quatarel.tellme.featureExam.data.remote.dto.ExamInquiryDto
import com.quatarel.tellme.featureExam.data.remote.dto.ExamQuestionDto
import com.quatarel.tellme.featureExam.data.remote.dto.ExamResultDetailDto
import com.quatarel.tellme.featureExam.data.remote.dto.ExamSubmitDto
import com.quatarel.tellme.featureExam.data.remote.dto.UserExamDto
import com.quatarel.tellme.featureExam.domain.model.Exam
import com.quatarel.tellme.featureExam.domain.repo.ExamRepo

/**
 * Every method follows the same pattern: run the request inside call, then match on the three
 * DataState cases so the when stays exhaustive.
 */
class ExamRepoImpl(private val api: ExamApi) : ResponseHandler(), ExamRepo {

    /**
     * The list is mapped element by element, so the result keeps the API's size and order; an
     * empty list gives an empty Success.
     */
    override suspend fun getExam(): DataState<List<Exam>> = call {
        api.getExamList()
    }.let { it ->
        when (it) {
            is DataState.Loading -> it
            is DataState.Success -> {
                // The !! throws NullPointerException if a Success carries null data, instead of
                // turning it into an Error state.
                DataState.Success(it.data!!.map { it.toExam() })
            }

            is DataState.Error -> it
        }
    }

    /**
     * The examId passes straight through to the API, and the Success payload is returned without
     * conversion.
     */
    override suspend fun getExamInquiry(examId: Int): DataState<ExamInquiryDto> = call {
        api.getExamInquiry(examId)
    }.let {
        when (it) {
            is DataState.Loading -> it
            is DataState.Success -> {
                DataState.Success(it.data!!)
            }

            is DataState.Error -> it
        }
    }

    /**
     * The three ids are packed into ExamRequestBody in the order examId, level, seasonId, so the
     * argument order must match that constructor.
     */
    override suspend fun createUserExam(
        examId: Int,
        level: Int,
        seasonId: Int
    ): DataState<UserExamDto> =
        call {
            api.createUserExam(ExamRequestBody(examId, level, seasonId))
        }.let {
            when (it) {
                is DataState.Loading -> it
                is DataState.Success -> {
                    DataState.Success(it.data!!)
                }

                is DataState.Error -> it
            }
        }

    override suspend fun getExamBrief(
        examId: Int,
        examHistoryId: Int
    ): DataState<ExamBriefDto> = call {
        api.getExamBrief(examId, examHistoryId)
    }.let {
        when (it) {
            is DataState.Loading -> it
            is DataState.Success -> {
                DataState.Success(it.data!!)
            }

            is DataState.Error -> it
        }
    }

    override suspend fun getExamDetail(
        examId: Int,
        examHistoryId: Int
    ): DataState<ExamQuestionDto> = call {
        api.getExamDetail(examId, examHistoryId)
    }.let {
        when (it) {
            is DataState.Loading -> it
            is DataState.Success -> {
                DataState.Success(it.data!!)
            }

            is DataState.Error -> it
        }
    }

    /**
     * Named arguments keep the two Int ids from being swapped silently, since both have the same
     * type.
     */
    override suspend fun submitAndGetNewQuestion(
        examId: Int,
        examHistoryId: Int,
        examSubmit: SubmitExamRequestBody
    ): DataState<ExamSubmitDto> = call {
        api.submitAndGetNewQuestion(
            examId = examId,
            examHistoryId = examHistoryId,
            body = examSubmit
        )
    }.let {
        when (it) {
            is DataState.Loading -> it
            is DataState.Success -> {
                DataState.Success(it.data!!)
            }

            is DataState.Error -> it
        }
    }

    /**
     * This delegates to the API's resultExam method, and its Success payload is also asserted
     * non-null.
     */
    override suspend fun getResultExam(
        examId: Int,
        examHistoryId: Int
    ): DataState<ExamResultDetailDto> = call {
        api.resultExam(examId = examId, examHistoryId = examHistoryId)
    }.let {
        when (it) {
            is DataState.Loading -> it
            is DataState.Success -> DataState.Success(
                data = (it.data!!)
            )

            is DataState.Error -> it
        }
    }
}
