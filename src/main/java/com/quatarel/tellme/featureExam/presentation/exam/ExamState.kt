/*
 * Holds the state of one exam screen as a single immutable value that implements BaseState. It
 * covers screen flags (loading, toast, bottom sheet), the loaded exams with their ids, level,
 * inquiry and result data, and playback progress. The fields of the current question are stored
 * flat rather than as a nested item. The answer fields track choices for single choice, multiple
 * choice, true/false and match making, along with per-option status lists and the state of the
 * action button.
 */
package com.quatarel.tellme.featureExam.presentation.exam

import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.QuestionKind
import com.quatarel.tellme.core.common.util.helper.QuestionOptionType
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.state.ToastState
import com.quatarel.tellme.core.presentation.util.helper.OptionStatus
import com.quatarel.tellme.featureExam.data.remote.SubmitExamRequestBody
import com.quatarel.tellme.featureExam.data.remote.dto.ExamInquiryDto
import com.quatarel.tellme.featureExam.data.remote.dto.ExamResultDetailDto
import com.quatarel.tellme.featureExam.domain.model.Exam
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.SeasonExamType

/**
 * Since this is a data class, a change is expected to come from copy() with new values; only
 * playingOptionIndex and isMultipleChoiceOptionSelectedList are var and can be reassigned on an
 * existing instance. The list defaults are built with mutableListOf but typed as read-only List.
 * The default actionButtonState calls getString(R.string.check) each time an instance is created
 * without that argument, so the button starts with that label and ButtonStatus.DISABLE.
 */
data class ExamState(
    val isLoading: Boolean = false,
    val isToastVisible: Boolean = false,
    val toastState: ToastState = ToastState(),
    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState(),
    val isExamLoaded: Boolean = false,
    val examList: List<Exam> = mutableListOf(),
    val examHistoryId: Int = 0,
    val examId: Int = 0,
    val hasPurchased: Boolean = false,
    val isEvaluated: Boolean = false,
    val level: Int = 0,
    val inquiryItem: ExamInquiryDto? = null,
    val examResult: ExamResultDetailDto? = null,
    val seasonExamType: SeasonExamType = SeasonExamType.SEASON_REVIEW_EXAM,

    val currentQuestionNumber: Int = 0,
    val currentQuestionDuration: Int = 0,
    val amplitudes: List<Int>? = null,
    val progress: Float = 0f,

    val isPlaying: Boolean = false,
    var playingOptionIndex: Int? = null,

    // questionItem
    val id: Int = 0,
    val title: String = "",
    val description: String? = null,
    val image: String? = null,
    val audio: String? = null,
    val video: String? = null,
    val displayWord: Boolean = false,
    val lastQuestion: Boolean = false,
    val kind: QuestionKind = QuestionKind.SINGLE_CHOICE,
    val optionList: List<String> = mutableListOf(),
    val optionsType: QuestionOptionType = QuestionOptionType.TEXT,
    val formId: Int = 0,
    val questionId: Int = 0,

    val answer: SubmitExamRequestBody? = null,
    val isAnswerCorrect: Boolean? = null,
    val selectedSingleChoiceIndex: Int? = null,
    var isMultipleChoiceOptionSelectedList: List<Boolean> = mutableListOf(),
    val isTrueSelected: Boolean = false,
    val isFalseSelected: Boolean = false,
    val currentTrueFalseOptionIndex: Int = 0,
    val correctAnswersList: List<String> = mutableListOf(),
    val correctAnswersType: QuestionOptionType = QuestionOptionType.TEXT,

    val optionStatusList: List<OptionStatus> = mutableListOf(),
    val correctAnswerStatusList: List<OptionStatus> = mutableListOf(),

    val matchMakingOptionIndex: Int? = null,
    val matchMakingCorrectAnswerIndex: Int? = null,

    val actionButtonState: ButtonState = ButtonState(getString(R.string.check), buttonStatus = ButtonStatus.DISABLE),

    ) : BaseState
