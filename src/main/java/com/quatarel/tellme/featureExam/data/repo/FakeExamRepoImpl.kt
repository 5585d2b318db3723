/*
 * Implements ExamRepo with hardcoded responses and no network or storage access. Each method first
 * suspends for DataConstant.FAKE_REPO_DELAY and then calls isFakeRequestSuccessful(100). When that
 * returns true, it builds a fixed DTO, or a list of Exam models, and wraps it in
 * DataState.Success; otherwise it returns DataState.Error with DataConstant.ERROR_CODE_UNKNOWN and
 * a fixed message. No state is shared between methods, so calls may come in any order, and
 * repeated calls differ only in which branch the check picks. Only a few arguments reach the
 * output: examId reaches the inquiry title and the result's exam, and examHistoryId reaches the
 * brief and result ids.
 */
package com.quatarel.tellme.featureExam.data.repo

import com.quatarel.tellme.core.common.util.helper.isFakeRequestSuccessful
import com.quatarel.tellme.core.data.remote.dto.gamificationModal.GamificationItemDto
import com.quatarel.tellme.core.data.remote.dto.gamificationModal.ProgressDto
import com.quatarel.tellme.core.data.util.DataConstant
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
 * The class has no fields, so every call builds new objects and any two instances behave alike.
 */
class FakeExamRepoImpl : ExamRepo {
    /**
     * Returns two Exam entries with ids 1 and 2; their text and trailing 0 are identical, so only
     * the ids tell them apart.
     */
    override suspend fun getExam(): DataState<List<Exam>> {
        // The delay suspends rather than blocks, and it runs before the success check, so error
        // results arrive after the same wait as successes.
        delay(DataConstant.FAKE_REPO_DELAY)

        // The branch depends only on isFakeRequestSuccessful, called with the same argument here
        // as in every other method, so all methods follow one outcome rule.
        return if (isFakeRequestSuccessful(100)) {
            val exams = arrayListOf(
                Exam(1, "Which of the following best describes the Ribbon?", 0),
                Exam(2, "Which of the following best describes the Ribbon?", 0)
            )
            DataState.Success(exams)
        } else {
            // This error shape, with the unknown-error code and a fixed message, is repeated in
            // each method; only the brief and result methods use different message text.
            DataState.Error(
                code = DataConstant.ERROR_CODE_UNKNOWN,
                message = "Unable to authenticate your account. Please try again.",
            )
        }
    }

    /**
     * Builds one ExamInquiryDto per call; examId affects only the title.
     */
    override suspend fun getExamInquiry(examId: Int): DataState<ExamInquiryDto> {
        delay(DataConstant.FAKE_REPO_DELAY)
        return if (isFakeRequestSuccessful(100)) {
            // questions is empty while totalQuestion is 10, so anything reading questions from
            // this inquiry gets none. expire is an ISO 8601 duration of seven days. The title
            // echoes examId, so 3 gives "Exam 3".
            val examInquiry = ExamInquiryDto(
                price = null,
                questions = listOf(),
                approximateTime = 0,
                totalQuestion = 10,
                expire = "P7DT00H00M00S",
                gamificationExam = GamificationItemDto(
                    title = "", kind = 0, style = 0, coin = 0, xp = 0, diamond = 0, heart = 0,
                    progress = ProgressDto(0, 2, 2)
                ),
                title = "Exam $examId",
                description = "asdad",
                minScore = 50,
                isCertificate = false,
                hasPurchased = false,
                startAt = null,
                endAt = null
            )

            // price, startAt and endAt are null and hasPurchased is false, so a consumer of this
            // success value must handle an unpurchased inquiry with no price or time window.
            DataState.Success(examInquiry)
        } else {
            DataState.Error(
                code = DataConstant.ERROR_CODE_UNKNOWN,
                message = "Unable to authenticate your account. Please try again.",
            )
        }
    }

    /**
     * Answers as if a user exam were created, without recording anything, so a later getExamBrief
     * or getResultExam call is unaffected by this one.
     */
    override suspend fun createUserExam(
        examId: Int,
        level: Int,
        seasonId: Int
    ): DataState<UserExamDto> {
        delay(DataConstant.FAKE_REPO_DELAY)

        return if (isFakeRequestSuccessful(100)) {
            // None of examId, level or seasonId reach the result. The nested exam id and the season
            // are both 0.
            val userExamDto = UserExamDto(
                ExamDto(
                    id = 0,
                    title = "Test",
                    description = "",
                    minScore = 0,
                    level = 0,
                    section = 0,
                    isCertificate = false,
                ),
                id = 1,
                created = "",
                updated = "",
                deleted = null,
                user = 0,
                season = 0,
                userScore = 0,
                isUserPassed = false,
                hasPurchased = true,
                lastQuestionId = null,
                expireAt = null,
                timeFrame = null
            )
            // The user exam id is 1 and hasPurchased is true, while lastQuestionId, expireAt and
            // timeFrame are null, so callers resuming from this value have no last question to
            // continue from.
            DataState.Success(userExamDto)
        } else {
            DataState.Error(
                code = DataConstant.ERROR_CODE_UNKNOWN,
                message = "Unable to authenticate your account. Please try again.",
            )
        }
    }

    /**
     * For example, getExamBrief(5, 42) returns a brief whose id is 42, whatever the first argument
     * is.
     */
    override suspend fun getExamBrief(
        examId: Int,
        examHistoryId: Int
    ): DataState<ExamBriefDto> {
        delay(DataConstant.FAKE_REPO_DELAY)

        return if (isFakeRequestSuccessful(100)) {
            // id echoes examHistoryId. The examId argument is not used; expireAt lies in the past.
            val examBrief = ExamBriefDto(
                id = examHistoryId,
                title = "",
                description = "",
                minScore = 0,
                section = 0,
                totalQuestion = 0,
                isCertificate = false,
                totalExamTime = 0,
                hasPurchased = true,
                expireAt = "2025-07-07T17:51:58.084Z",
                gamificationExam = GamificationItemDto(
                    title = "", kind = 0, style = 0, coin = 0, xp = 10, diamond = 0, heart = 0,
                    progress = ProgressDto(
                        previous = 0,
                        current = 0,
                        target = 0
                    )
                )
            )
            // The gamification item grants xp 10 while its progress values are all 0, and
            // totalQuestion and totalExamTime are both 0.
            DataState.Success(examBrief)
        } else {
            // Unlike most methods here, the failure message names the exam brief.
            DataState.Error(
                code = DataConstant.ERROR_CODE_UNKNOWN,
                message = "Unable to retrieve exam brief. Please try again.",
            )
        }
    }

    /**
     * Returns a single fill-in question of kind 4 with two options and a 120 duration.
     */
    override suspend fun getExamDetail(
        examId: Int,
        examHistoryId: Int
    ): DataState<ExamQuestionDto>  {
        delay(DataConstant.FAKE_REPO_DELAY)

        return if (isFakeRequestSuccessful(100)) {
            // examId and examHistoryId are not used. The title has five # markers.
            val questionItemDto = ExamQuestionDto(
                translatedOptions = null,
                options = listOf("a slider that you can use to zoom the document", "a toolbar with various commands"),
                updated = "2025-06-07T21:52:52.139Z",
                created = "2025-06-07T21:52:52.139Z",
                deleted = "2025-06-07T21:52:52.139Z",
                kind = 4,
                description = "Fill In The Blanks",
                title = "Tom went to the # to buy some # for his project. He needed # , # and #  to complete it .",
                image = null,
                audio = null,
                video = null,
                duration = 120,
                score = 0,
                grammar = 0,
                form = 0,
                id = 1,
                displayWord = false,
                optionsType = null
            )
            // The question id is 1, the same id the submit response carries, so a screen moving
            // from this detail to a submit response sees the id unchanged.
            DataState.Success(questionItemDto)
        } else {
            DataState.Error(
                code = DataConstant.ERROR_CODE_UNKNOWN,
                message = "Unable to authenticate your account. Please try again.",
            )
        }
    }

    /**
     * examSubmit is ignored. Every call returns the same question, whatever was submitted.
     */
    override suspend fun submitAndGetNewQuestion(
        examId: Int,
        examHistoryId: Int,
        examSubmit: SubmitExamRequestBody
    ): DataState<ExamSubmitDto> {
        // Suspends for the same delay as every other method before deciding the outcome.
        delay(DataConstant.FAKE_REPO_DELAY)

        return if (isFakeRequestSuccessful(100)) {
            // The title has five # markers, while options has two entries.
            val jumbleQuestion = ExamQuestionDto(
                translatedOptions = null,
                options = listOf("a fake data Test option", "a cable that connects your computer to a printer"),
                updated = "2025-06-07T21:52:52.139Z",
                created = "2025-06-07T21:52:52.139Z",
                deleted = "2025-06-07T21:52:52.139Z",
                kind = 6,
                description = "Make meaningful sentences by rearranging the jumbled words",
                title = "# # # # #.",
                image = null,
                audio = null,
                video = null,
                duration = 120,
                score = 0,
                grammar = 0,
                form = 0,
                id = 1,
                displayWord = false,
                optionsType = null
            )
            // The second ExamSubmitDto argument is always true here, so every successful submit
            // carries the same flag with the kind 6 question.
            DataState.Success(ExamSubmitDto(jumbleQuestion, true))
        } else {
            DataState.Error(
                code = DataConstant.ERROR_CODE_UNKNOWN,
                message = "Unable to authenticate your account. Please try again.",
            )
        }
    }
    /**
     * examId goes into the nested ExamDto and examHistoryId becomes the result id; for example,
     * getResultExam(3, 9) yields exam id 3 and result id 9.
     */
    override suspend fun getResultExam(
        examId: Int,
        examHistoryId: Int
    ): DataState<ExamResultDetailDto> {
        delay(DataConstant.FAKE_REPO_DELAY)

        // Same success check as the other methods, so a failure here is independent of whether
        // earlier calls such as submitAndGetNewQuestion succeeded.
        return if(isFakeRequestSuccessful(100)) {
            // The result is marked evaluated with userScore 80, and the second ExamResultDetailDto
            // argument is null, so consumers must accept a detail with that part absent.
            DataState.Success(
                ExamResultDetailDto(
                    ExamResultDto(
                        exam = ExamDto(examId, "Fake Exam", "This is a fake exam.", 70, 5, 1, true),
                        id = examHistoryId,
                        season = 0,
                        userScore = 80,
                        evaluated = true,
                        lastQuestionId = 0,
                        expireAt = "",
                        timeFrame = "2024-12-31T23:59:59Z"
                    ),
                    null
                )
            )
        } else {
            // The failure message names the exam result rather than authentication.
            DataState.Error(
                code = DataConstant.ERROR_CODE_UNKNOWN,
                message = "Unable to retrieve exam result. Please try again.",
            )
        }
    }
}
