/*
 * Defines the closed set of user and lifecycle events the exam screen can emit, each a subtype of
 * BaseEvent so a handler can match them exhaustively with when. Events with a payload are data
 * classes and the rest are data objects, so two events with equal values compare equal.
 */
package com.quatarel.tellme.featureExam.presentation.exam

import com.quatarel.tellme.core.common.util.helper.QuestionOptionType
import com.quatarel.tellme.core.presentation.base.BaseEvent
import com.quatarel.tellme.core.presentation.ui.route.ExamRoute

sealed class ExamEvent: BaseEvent() {
    data class OnExamLoad(val examRoute: ExamRoute): ExamEvent()
    data object OnBackClick : ExamEvent()
    data object OnCloseClick : ExamEvent()
    data object OnActionButtonClick : ExamEvent()

    data object OnFalseClick : ExamEvent()
    data object OnTrueClick : ExamEvent()

    /**
     * The index, text and optional type identify the tapped option, and the audio play and stop
     * events carry the same three fields.
     */
    data class OnSingleChoiceOptionClick(val optionIndex: Int, val option: String, val optionType: QuestionOptionType?) : ExamEvent()

    data class OnPlayAudio(val optionIndex: Int, val option: String, val optionType: QuestionOptionType?) : ExamEvent()

    data class OnStopAudio(val optionIndex: Int, val option: String, val optionType: QuestionOptionType?) : ExamEvent()

    data class OnMultipleChoiceItemClick(val index: Int, val isSelected: Boolean) : ExamEvent()

    /**
     * Arranging and blank questions each pair a completed event, which carries the answer strings
     * as a list, with an incomplete event that has no payload.
     */
    data class OnArrangingCompleted(val answer: List<String>) : ExamEvent()

    data object OnArrangingIncomplete : ExamEvent()

    data class OnBlankCompleted(val answer: List<String>) : ExamEvent()

    data object OnBlankIncomplete: ExamEvent()
    data class OnCreateClick(val seasonIds: Int, val examId: Int): ExamEvent()
    data class OnStart(val examHistoryId: Int, val hasPurchase: Boolean) : ExamEvent()
    data class OnExamStarted(val examHistoryId: Int) : ExamEvent()

    data class OnResultExam(val examHistoryId: Int) : ExamEvent()

    data class OnResultExamStarted(val examHistoryId: Int) : ExamEvent()
    data object BottomSheetDismiss : ExamEvent()
    data object OnSkipClick : ExamEvent()
    data object OnStartExamClick : ExamEvent()
}
