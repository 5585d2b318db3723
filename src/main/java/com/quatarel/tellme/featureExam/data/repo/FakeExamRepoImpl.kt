package com.quatarel.tellme.featureExam.data.repo

import com.quatarel.tellme.core.common.util.helper.isFakeRequestSuccessful
import com.quatarel.tellme.core.data.remote.dto.gamificationModal.GamificationItemDto
import com.quatarel.tellme.core.data.remote.dto.gamificationModal.ProgressDto
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureExam.data.remote.SubmitExamRequestBody
import com.quatarel.tellme.featureExam.data.remote.dto.ExamBriefDto
import com.quatarel.tellme.featureExam.data.remote.dto.ExamDto
import com.quatarel.tellme.featureExam.data.remote.dto.ExamInquiryDto
import com.quatarel.tellme.featureExam.data.remote.dto.ExamQuestionDto
import com.quatarel.tellme.featureExam.data.remote.dto.ExamResultDetailDto
import com.quatarel.tellme.featureExam.data.remote.dto.ExamResultDto
import com.quatarel.tellme.featureExam.data.remote.dto.ExamSubmitDto
import com.quatarel.tellme.featureExam.data.remote.dto.UserExamDto
import com.quatarel.tellme.featureExam.domain.model.Exam
import com.quatarel.tellme.featureExam.domain.repo.ExamRepo

import kotlinx.coroutines.delay

/**
 * ExamRepo that keeps no state and calls no server. Each method suspends 1.5 s, then returns fixed
 * data or a DataState.Error, depending on isFakeRequestSuccessful.
 */
class FakeExamRepoImpl : ExamRepo {
    override suspend fun getExam(): DataState<List<Exam>> {
        // delay suspends the coroutine without blocking its thread, so a caller on the main
        // dispatcher does not freeze the UI while waiting.
        delay(1500)

        return if (isFakeRequestSuccessful(100)) {
            // Both exams share one title and differ only by id.
            val exams = arrayListOf(
                Exam(1, "Which of the following best describes the Ribbon?", 0),
                Exam(2, "Which of the following best describes the Ribbon?", 0)
            )
            DataState.Success(exams)
        } else {
            // Every failure branch in this class uses code -1000, so callers cannot tell which
            // call failed from the code alone.
            DataState.Error(
                code = -1000,
                errorMessage = "Unable to authenticate your account. Please try again.",
            )
        }
    }

    override suspend fun getExamInquiry(examId: Int): DataState<ExamInquiryDto> {
        delay(1500)
        return if (isFakeRequestSuccessful(100)) {
            // QuestionsData is empty while TotalCount is 10, so anything reading questions from
            // this inquiry gets none. TimeDuration is an ISO 8601 duration of seven days. ExamName
            // echoes examId, so 3 gives "Exam 3".
            val examInquiry = ExamInquiryDto(
                ResultId = 5,
                QuestionsData = listOf(),
                Order = 0,
                TotalCount = 10,
                TimeDuration = "P7DT00H00M00S",
                GamificationData = GamificationItemDto(
                    progress = ProgressDto(0, 2, 2)
                ),
                ExamName = "Exam $examId",
                Description = "asdad",
                PassScore = 50,
                CreatedDate = "",
                UpdatedDate = ""
            )

            DataState.Success(examInquiry)
        } else {
            DataState.Error(
                code = -1000,
                errorMessage = "Unable to authenticate your account. Please try again.",
            )
        }
    }

    override suspend fun createUserExam(
        examId: Int,
        level: Int,
        seasonId: Int
    ): DataState<UserExamDto> {
        delay(1500)

        return if (isFakeRequestSuccessful(100)) {
            // None of examId, level or seasonId reach the result. The nested exam id and the outer
            // examId are both 0.
            val userExamDto = UserExamDto(
                ExamDto(
                    id = 0,
                    name = "Test",
                    updatedAt = "",
                    status = 0,
                    passScore = 0,
                    createdAt = 0,
                    isVocabulary = false,
                ),
                id = 1,
                createdBy = "",
                updatedBy = "",
                deletedBy = "",
                seasonId = 0,
                level = 0,
                timeLimiInMin = 20,
                asnwerAfterQuestion = true,
                isActive = true,
                examId = 0,
                createdAt = "",
                updatedAt = ""
            )
            DataState.Success(userExamDto)
        } else {
            DataState.Error(
                code = -1000,
                errorMessage = "Unable to authenticate your account. Please try again.",
            )
        }
    }

    override suspend fun getExamBrief(
        examId: Int,
        examHistoryId: Int
    ): DataState<ExamBriefDto> {
        delay(1500)

        return if (isFakeRequestSuccessful(100)) {
            // id echoes examHistoryId. The examId argument is not used, and the returned examId is
            // always 0.
            val examBrief = ExamBriefDto(
                id = examHistoryId,
                createdBy = "string",
                updatedBy = "string",
                examId = 0,
                examResultid = 0,
                status = 2,
                asnwerAfterQuestion = true,
                timeLimitInSec = 0,
                allowRestartAfterFailed = false,
                createdAt = "2025-07-07T17:51:58.084Z",
                gamificationData = GamificationItemDto(
                    progress = ProgressDto(
                        currentSuccessfulExamsCount = 0,
                        neededNumber = 0,
                        remainingNumber = 0
                    ),
                    xp = 10
                )
            )
            DataState.Success(examBrief)
        } else {
            DataState.Error(
                code = -1000,
                errorMessage = "Unable to retrieve exam brief. Please try again.",
            )
        }
    }

    override suspend fun getExamDetail(
        examId: Int,
        examHistoryId: Int
    ): DataState<ExamQuestionDto>  {
        delay(1500)

        return if (isFakeRequestSuccessful(100)) {
            // examId and examHistoryId are not used. The title has five # markers, and
            // jumbledWords repeats "sandwiches".
            val questionItemDto = ExamQuestionDto(
                options = listOf("a slider that you can use to zoom the document", "a toolbar with various commands"),
                examId = 1,
                updatedAt = "2025-06-07T21:52:52.139Z",
                createdAt = "2025-06-07T21:52:52.139Z",
                deletedAt = "2025-06-07T21:52:52.139Z",
                questionType = 4,
                description = "Fill In The Blanks",
                title = "Tom went to the # to buy some # for his project. He needed # , # and #  to complete it .",
                content = null,
                audioLink = null,
                prompt = null,
                timeCount = 120,
                order = 10,
                jumbledWords = listOf("Park","nails","materials","It","Wood","cat","Print","sandwiches","Store","sandwiches"),
                examResultId = 0,
                id = 1,
                answerAfterQuestion = false,
                assessedTitle = ""
            )
            DataState.Success(questionItemDto)
        } else {
            DataState.Error(
                code = -1000,
                errorMessage = "Unable to authenticate your account. Please try again.",
            )
        }
    }

    /**
     * examSubmit is ignored and may be null. Every call returns the same question with order 1,
     * whatever was submitted.
     */
    override suspend fun submitAndGetNewQuestion(
        examId: Int,
        examHistoryId: Int,
        examSubmit: SubmitExamRequestBody?
    ): DataState<ExamSubmitDto> {
        delay(1500)

        return if (isFakeRequestSuccessful(100)) {
            // The title has five # markers, while jumbledWords has ten entries and holds
            // "sandwiches" twice. Consumers must cope with repeated words and with more words than
            // markers.
            val jumbleQuestion = ExamQuestionDto(
                options = listOf("a fake data Test option", "a cable that connects your computer to a printer"),
                examId = 1,
                updatedAt = "2025-06-07T21:52:52.139Z",
                createdAt = "2025-06-07T21:52:52.139Z",
                deletedAt = "2025-06-07T21:52:52.139Z",
                questionType = 6,
                description = "Make meaningful sentences by rearranging the jumbled words",
                title = "# # # # #.",
                content = null,
                audioLink = null,
                prompt = null,
                timeCount = 120,
                order = 1,
                jumbledWords = listOf("Park","nails","materials","It","Wood","cat","Print","sandwiches","Store","sandwiches"),
                examResultId = 0,
                id = 1,
                answerAfterQuestion = false,
                assessedTitle = ""
            )
            DataState.Success(ExamSubmitDto(jumbleQuestion, true))
        } else {
            DataState.Error(
                code = -1000,
                errorMessage = "Unable to authenticate your account. Please try again.",
            )
        }
    }
    override suspend fun getResultExam(
        examId: Int,
        examHistoryId: Int
    ): DataState<ExamResultDetailDto> {
        delay(1500)

        return if(isFakeRequestSuccessful(100)) {
            DataState.Success(
                ExamResultDetailDto(
                    ExamResultDto(
                        exam = ExamDto(examId, "Fake Exam", "This is a fake exam.", 70, 5, 1, true),
                        result = 1,
                        examHistoryId = examHistoryId,
                        score = 80,
                        isPassed = true,
                        possibleScore = 10,
                        submittedAt = "2024-12-31T23:59:59Z",
                        durationInSeconds = "PT1H"
                    ),
                    null
                )
            )
        } else {
            DataState.Error(
                code = -1000,
                errorMessage = "Unable to retrieve exam result. Please try again.",
            )
        }
    }
}
