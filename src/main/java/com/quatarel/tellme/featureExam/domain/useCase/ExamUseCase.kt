/*
 * Groups the exam use cases into one value, so a single object can be injected and each operation
 * reached by property.
 */
package com.quatarel.tellme.featureExam.domain.useCase

data class ExamUseCase(
    val getExamUseCase: GetExamUseCase,
    val getExamInquiryUseCase: GetExamInquiryUseCase,
    val createUserExamUseCase: CreateUserExamUseCase,
    val getExamBriefUseCase: GetExamBriefUseCase,
    val getExamDetailUseCase: GetExaDetailUseCase,
    val submitAndGetNewQuestionUseCase: SubmitAndGetNewQuestionUseCase,
    val getResultExamUseCase: GetResultExamUseCase
)
