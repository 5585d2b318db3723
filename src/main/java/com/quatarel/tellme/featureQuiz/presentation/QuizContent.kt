/*
 * Renders one quiz question from a QuizState: a QuestionInfo header, then a Box filling the rest
 * of the enclosing column, holding the answer widget chosen by the question kind. User actions
 * become QuizEvent values passed to onEvent. Fill-in-the-blank and arranging answers are also
 * written into uiState.selectedOptions before their completion event. Option audio is tracked in
 * the single nullable uiState.playingOptionIndex, which the play and stop callbacks change
 * directly before sending their events, so at most one option index is ever recorded as playing.
 */
package com.quatarel.tellme.featureQuiz.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.quatarel.tellme.core.common.util.helper.QuestionKind
import com.quatarel.tellme.core.common.util.helper.QuestionOptionType
import com.quatarel.tellme.core.presentation.ui.component.Arranging
import com.quatarel.tellme.core.presentation.ui.component.FillTheBlanks
import com.quatarel.tellme.core.presentation.ui.component.MatchMaking
import com.quatarel.tellme.core.presentation.ui.component.MultipleChoice
import com.quatarel.tellme.core.presentation.ui.component.QuestionInfo
import com.quatarel.tellme.core.presentation.ui.component.SingleChoice
import com.quatarel.tellme.core.presentation.ui.component.TrueFalse
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

/**
 * Holds the state to draw, the column scope it is placed in, and the event sink. invoke() makes an
 * instance callable like a composable, but only from a composable context, and columnScope must be
 * the scope of the column that hosts the content.
 */
class QuizContent(private val uiState: QuizState, private val columnScope: ColumnScope, private val onEvent: (QuizEvent) -> Unit) {
    @Composable
    operator fun invoke() {
        // The header is drawn the same way for every kind, before the answer area.
        QuestionInfo(
            title = uiState.title,
            description = uiState.description,
            image = uiState.image,
            audio = uiState.audio,
            video = uiState.video,
            displayWord = uiState.displayWord,
            kind = uiState.kind
        )
        // Modifier.weight exists only inside a ColumnScope. Entering the stored scope lets
        // weight(1f) give the Box the column's height left over after the header.
        with(columnScope) {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                when (uiState.kind) {
                    QuestionKind.SINGLE_CHOICE -> {
                        // The selected index and correctness flag come from state. A click
                        // forwards the tapped index and option, plus the current options type.
                        SingleChoice(
                            modifier = Modifier.align(Alignment.BottomCenter),
                            options = uiState.optionList,
                            optionsType = uiState.optionsType,
                            chosenOptionIndex = uiState.selectedSingleChoiceIndex,
                            onClick = {index, option ->
                                onEvent(QuizEvent.OnSingleChoiceOptionClick(index, option, uiState.optionsType))
                            },
                            onPlay = { index, option ->
                                if (uiState.playingOptionIndex == null ||
                                    uiState.playingOptionIndex != index) {
                                    // The play button works as a toggle. If nothing is playing, or
                                    // a different index is playing, the tapped index is recorded
                                    // and OnPlayAudio is sent. Tapping the recorded index again
                                    // clears it and sends OnStopAudio. Example: with 2 playing,
                                    // tapping 0 records 0 and plays 0; tapping 0 again sets null
                                    // and stops 0.
                                    uiState.playingOptionIndex = index
                                    onEvent(QuizEvent.OnPlayAudio(index, option, uiState.optionsType))
                                } else {
                                    uiState.playingOptionIndex = null
                                    onEvent(QuizEvent.OnStopAudio(index, option, uiState.optionsType))
                                }
                            },
                            onStop = { index, option ->
                                if (uiState.playingOptionIndex != null &&
                                    uiState.playingOptionIndex == index
                                ) {
                                    // A stop only counts for the index recorded as playing. A stop
                                    // reported for any other index changes nothing and sends no
                                    // event.
                                    uiState.playingOptionIndex = null
                                    onEvent(QuizEvent.OnStopAudio(index, option, uiState.optionsType))
                                }
                                     },
                            isAnswerCorrect = uiState.isAnswerCorrect,
                            playingOptionIndex = uiState.playingOptionIndex,
                        )
                    }
                    QuestionKind.MULTIPLE_CHOICE -> {
                        // Checked states come from isMultipleChoiceOptionSelectedList. Each click
                        // forwards the new isChecked value, and the handler updates that list.
                        MultipleChoice(
                            options = uiState.optionList,
                            optionsType = uiState.optionsType,
                            checkedStatusList = uiState.isMultipleChoiceOptionSelectedList,
                            onClick = {index, option, isChecked ->
                                onEvent(QuizEvent.OnMultipleChoiceItemClick(index, option, isChecked))
                            },
                            onPlay = { index, option ->
                                if (uiState.playingOptionIndex == null || uiState.playingOptionIndex != index) {
                                    // Same play and stop toggle as in the single-choice branch,
                                    // using the recorded index.
                                    uiState.playingOptionIndex = index
                                    onEvent(QuizEvent.OnPlayAudio(index, option, uiState.optionsType))
                                } else {
                                    uiState.playingOptionIndex = null
                                    onEvent(QuizEvent.OnStopAudio(index, option, uiState.optionsType))
                                }
                            },
                            onStop = { index, option ->
                                if (uiState.playingOptionIndex != null &&
                                    uiState.playingOptionIndex == index
                                ) {
                                    // As in single choice, a stop is ignored unless it matches the
                                    // recorded playing index.
                                    uiState.playingOptionIndex = null
                                    onEvent(QuizEvent.OnStopAudio(index, option, uiState.optionsType))
                                }
                                     },
                            answers = uiState.multipleChoiceAnswers,
                            modifier = Modifier.align(Alignment.BottomCenter)
                        )
                    }
                    QuestionKind.TRUE_FALSE -> {
                        // Buttons are enabled only when the description has more than one
                        // character. A null description counts as length 0, so it disables them;
                        // "A" has length 1, which gives false.
                        TrueFalse(
                            options = uiState.optionList,
                            currentIndex = uiState.currentTrueFalseOptionIndex,
                            isTrueSelected = uiState.isTrueSelected,
                            isFalseSelected = uiState.isFalseSelected,
                            isAnswerCorrect = uiState.isAnswerCorrect,
                            onTrueClick = { onEvent(QuizEvent.OnTrueClick) },
                            onFalseClick = { onEvent(QuizEvent.OnFalseClick) },
                            modifier = Modifier.align(Alignment.BottomCenter),
                            enabled = (uiState.description?.length ?: 0) > 1
                        )
                    }
                    QuestionKind.BLANK -> {
                        // A BLANK question needs a non-null description, because the double-bang
                        // throws a NullPointerException on null. On completion the answered
                        // options are stored in selectedOptions before OnBlankCompleted is sent,
                        // so the handler can read them. Reversing the order would let it see the
                        // previous value.
                        FillTheBlanks(
                            questionSentence = uiState.description!!,
                            options = uiState.optionList,
                            answers = uiState.blankAnswers,
                            onIncomplete = {
                                onEvent(QuizEvent.OnBlankIncomplete)
                            },
                            onComplete = { answeredOptions ->
                                uiState.selectedOptions = answeredOptions
                                onEvent(QuizEvent.OnBlankCompleted)
                            },
                            modifier = Modifier.padding(top = TellMeTheme.spacing.space40)
                        )
                    }
                    QuestionKind.MATCH_MAKING -> {
                        // Options and correct answers each have their own status list and chosen
                        // index, so one item can be picked on each side. Option audio events are
                        // always typed AUDIO, whatever optionsType holds.
                        MatchMaking(
                            options = uiState.optionList,
                            optionsType = uiState.optionsType,
                            correctAnswers = uiState.correctAnswersList,
                            correctAnswersType = uiState.correctAnswersType,
                            optionStatusList = uiState.optionStatusList,
                            correctAnswerStatusList = uiState.correctAnswerStatusList,
                            chosenOptionIndex = uiState.matchMakingOptionIndex,
                            chosenCorrectAnswerIndex = uiState.matchMakingCorrectAnswerIndex,
                            onClick = { index: Int, option: String ->
                                onEvent(QuizEvent.OnMatchMakingOptionClick(index, option))
                            },
                            onPlay = { index, option: String ->
                                if (uiState.playingOptionIndex == null ||
                                    uiState.playingOptionIndex != index) {
                                    // Same toggle as the other kinds. The index is recorded or
                                    // cleared, with a fixed AUDIO type.
                                    uiState.playingOptionIndex = index
                                    onEvent(QuizEvent.OnPlayAudio(index, option, QuestionOptionType.AUDIO))
                                } else {
                                    uiState.playingOptionIndex = null
                                    onEvent(QuizEvent.OnStopAudio(index, option, QuestionOptionType.AUDIO))
                                }
                            },
                            onStop = { index, option: String ->
                                if (uiState.playingOptionIndex != null &&
                                    uiState.playingOptionIndex == index
                                ) {
                                    // Only the index currently recorded as playing can be stopped
                                    // this way.
                                    uiState.playingOptionIndex = null
                                    onEvent(QuizEvent.OnStopAudio(index, option, QuestionOptionType.AUDIO))
                                }
                            },
                            onCorrectAnswerClick = { index: Int, correctAnswerName: String ->
                                onEvent(QuizEvent.OnMatchMakingCorrectAnswerClick(index, correctAnswerName))
                            },
                            modifier = Modifier
                               .align(Alignment.Center)
                               .padding(top = TellMeTheme.spacing.space24),
                            playingOptionIndex = uiState.playingOptionIndex
                        )
                    }
                    QuestionKind.ARRANGING -> {
                        // Like BLANK, this needs a non-null description. selectedOptions is
                        // assigned before OnArrangingCompleted so the handler sees the completed
                        // order.
                        Arranging(
                            questionSentence = uiState.description!!,
                            options = uiState.optionList,
                            onIncomplete = {
                                onEvent(QuizEvent.OnArrangingIncomplete)
                            },
                            onComplete = { answeredOptions ->
                                uiState.selectedOptions = answeredOptions
                                onEvent(QuizEvent.OnArrangingCompleted)
                            },
                            answers = uiState.arrangingAnswers,
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }
                }
            }
        }
    }
}
