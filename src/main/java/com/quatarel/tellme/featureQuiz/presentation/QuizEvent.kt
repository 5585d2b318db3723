/*
 * Lists, as one sealed BaseEvent hierarchy, every input the quiz screen can report, so a when over
 * QuizEvent can cover each case. Events are grouped by question type. Parameterless actions are
 * data objects; events that name a tapped option carry its index, text and, for some, its type.
 */
package com.quatarel.tellme.featureQuiz.presentation

import com.quatarel.tellme.core.common.util.helper.QuestionOptionType
import com.quatarel.tellme.core.presentation.base.BaseEvent
import com.quatarel.tellme.core.presentation.ui.route.QuizRoute

sealed class QuizEvent : BaseEvent() {
    /**
     * Carries the QuizRoute arguments the screen was opened with.
     */
    data class OnStart(val args: QuizRoute) : QuizEvent()
    data object OnBackClick : QuizEvent()
    data object OnCloseClick : QuizEvent()
    data object OnActionButtonClick : QuizEvent()
    data object BottomSheetDismiss : QuizEvent()
    //    Single Choice:
    data class OnSingleChoiceOptionClick(
        val optionIndex: Int,
        val option: String,
        val optionType: QuestionOptionType?,
    ) : QuizEvent()

    //    Multiple Choice:
    data class OnMultipleChoiceItemClick(
        val index: Int,
        val option: String,
        val isSelected: Boolean
    ) : QuizEvent()

    //    Blank
    data object OnBlankCompleted : QuizEvent()
    /**
     * Blank and arranging questions report only a completed or incomplete flag, with no answer
     * content.
     */
    data object OnBlankIncomplete : QuizEvent()

    //    True / False
    data object OnTrueClick : QuizEvent()
    data object OnFalseClick : QuizEvent()

    //    Arranging
    data object OnArrangingCompleted : QuizEvent()
    data object OnArrangingIncomplete : QuizEvent()

    //    Matchmaking
    data class OnMatchMakingCorrectAnswerClick(
        val correctAnswerIndex: Int,
        val correctAnswerName: String,
    ) : QuizEvent()
    data class OnMatchMakingOptionClick(
        val optionIndex: Int,
        val optionName: String,
    ) : QuizEvent()

    //    Audio
    data class OnPlayAudio(
        val optionIndex: Int,
        val option: String,
        val optionType: QuestionOptionType?,
    ) : QuizEvent()
    /**
     * Repeats OnPlayAudio's fields, so the stop names the same option that started playing.
     */
    data class OnStopAudio(
        val optionIndex: Int,
        val option: String,
        val optionType: QuestionOptionType?,
    ) : QuizEvent()

}
