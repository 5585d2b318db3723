/*
 * Declares the suspending data operations of the exam feature, each returning its result wrapped
 * in DataState so callers can tell outcomes apart without exceptions; the use cases in this
 * package call these methods inside flows. Only getExam yields domain models, while the others
 * return remote DTOs.
 */
package com.quatarel.tellme.featureExam.domain.repo

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureExam.data.remote.SubmitExamRequestBody
import com.quatarel.tellme.featureExam.data.remote.dto.ExamBriefDto
import com.quatarel.tellme.featureExam.data.remote.dto.ExamInquiryDto
import com.quatarel.tellme.featureExam.data.remote.dto.ExamQuestionDto
import com.quatarel.tellme.featureExam.data.remote.dto.ExamResultDetailDto
import com.quatarel.tellme.featureExam.data.remote.dto.ExamSubmitDto
import com.quatarel.tellme.featureExam.data.remote.dto.UserExamDto
import com.quatarel.tellme.featureExam.domain.model.Exam

interface ExamRepo
{
    suspend fun getExam(): DataState<List<Exam>>
    suspend fun getExamInquiry(examId: Int): DataState<ExamInquiryDto>
    suspend fun createUserExam(examId: Int, level: Int, seasonId: Int): DataState<UserExamDto>
    suspend fun getExamBrief(examId: Int, examHistoryId: Int): DataState<ExamBriefDto>
    suspend fun getExamDetail(examId: Int, examHistoryId: Int): DataState<ExamQuestionDto>
    // Like the brief, detail and result calls, this takes both the exam id and the history id, so
    // one exam run is addressed throughout.
    suspend fun submitAndGetNewQuestion(examId: Int, examHistoryId: Int,examSubmit: SubmitExamRequestBody): DataState<ExamSubmitDto>
    suspend fun getResultExam(examId: Int, examHistoryId: Int): DataState<ExamResultDetailDto>
}
