/*
 * Renders the body of the current exam question from ExamState: a QuestionInfo header with the
 * question's text and media, then a weighted Box holding the answer widget chosen by uiState.kind.
 * Answers are never changed here; each widget callback becomes an ExamEvent passed to onEvent for
 * the caller to handle. The one field written directly is uiState.playingOptionIndex, which the
 * play and stop callbacks of both choice widgets share to track which option's audio is running.
 * As a ColumnScope extension it must be called inside a Column so that weight can apply.
 */
package com.quatarel.tellme.featureExam.presentation.exam.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.quatarel.tellme.core.common.util.helper.QuestionKind
import com.quatarel.tellme.core.presentation.ui.component.Arranging
import com.quatarel.tellme.core.presentation.ui.component.FillTheBlanks
import com.quatarel.tellme.core.presentation.ui.component.MultipleChoice
import com.quatarel.tellme.core.presentation.ui.component.QuestionInfo
import com.quatarel.tellme.core.presentation.ui.component.SingleChoice
import com.quatarel.tellme.core.presentation.ui.component.TrueFalse
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureExam.presentation.exam.ExamEvent
import com.quatarel.tellme.featureExam.presentation.exam.ExamState

@Composable
fun ColumnScope.ExamQuizSectionContent(
    uiState: ExamState,
    onEvent: (ExamEvent) -> Unit
) {
    QuestionInfo(
        title = uiState.title,
        description = uiState.description,
        image = uiState.image,
        audio = uiState.audio,
        video = uiState.video,
        displayWord = uiState.displayWord,
        kind = uiState.kind
    )
    // weight(1f) gives the answer area all the vertical space left in the column after
    // QuestionInfo, so widgets aligned to BottomCenter sit at the bottom of that space.
    Box(
        modifier = Modifier.weight(1f)
    ) {
        // Each branch passes its widget only the state fields that kind needs and maps the
        // widget's callbacks to kind-specific events.
        when (uiState.kind) {
            QuestionKind.SINGLE_CHOICE -> {
                // Only SINGLE_CHOICE and TRUE_FALSE receive uiState.isAnswerCorrect;
                // MULTIPLE_CHOICE gets no correctness.
                SingleChoice(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    options = uiState.optionList,
                    optionsType = uiState.optionsType,
                    chosenOptionIndex = uiState.selectedSingleChoiceIndex,
                    onClick = { index, option ->
                        onEvent.invoke(
                            ExamEvent.OnSingleChoiceOptionClick(index, option, uiState.optionsType)
                        )
                    },
                    onPlay = { index, option ->
                        if (uiState.playingOptionIndex == null || uiState.playingOptionIndex != index) {
                            // Play toggles: pressing an option that is not the recorded one
                            // records its index and sends OnPlayAudio. For example, with option 2
                            // playing, pressing 3 sets the index to 3 and sends play for 3 only;
                            // no stop event for 2 is sent from here.
                            uiState.playingOptionIndex = index
                            onEvent.invoke(
                                ExamEvent.OnPlayAudio(index, option, uiState.optionsType)
                            )
                        } else {
                            // Pressing the option already recorded as playing clears the index and
                            // sends OnStopAudio, so a second tap on the same option stops it.
                            uiState.playingOptionIndex = null
                            onEvent.invoke(
                                ExamEvent.OnStopAudio(index, option, uiState.optionsType)
                            )
                        }
                    },
                    onStop = { index, option ->
                        if (uiState.playingOptionIndex != null && uiState.playingOptionIndex == index) {
                            // A stop report acts only when its index matches the recorded one, so
                            // a stop from another option leaves the current playing index in
                            // place.
                            uiState.playingOptionIndex = null
                            onEvent.invoke(
                                ExamEvent.OnStopAudio(index, option, uiState.optionsType)
                            )
                        }
                    },
                    isAnswerCorrect = uiState.isAnswerCorrect
                )
            }

            QuestionKind.MULTIPLE_CHOICE -> {
                // Checked state comes from isMultipleChoiceOptionSelectedList. A click reports
                // only the index and the new selected flag; the option value is dropped.
                MultipleChoice(
                    options = uiState.optionList,
                    optionsType = uiState.optionsType,
                    checkedStatusList = uiState.isMultipleChoiceOptionSelectedList,
                    onClick = { index, _, isSelected ->
                        onEvent.invoke(
                            ExamEvent.OnMultipleChoiceItemClick(index, isSelected)
                        )
                    },
                    onPlay = { index, option ->
                        if (uiState.playingOptionIndex == null || uiState.playingOptionIndex != index) {
                            // Same play toggle as the single-choice branch, writing the same
                            // playingOptionIndex field.
                            uiState.playingOptionIndex = index
                            onEvent.invoke(
                                ExamEvent.OnPlayAudio(index, option, uiState.optionsType)
                            )
                        } else {
                            uiState.playingOptionIndex = null
                            onEvent.invoke(
                                ExamEvent.OnStopAudio(index, option, uiState.optionsType)
                            )
                        }
                    },
                    onStop = { index, option ->
                        if (uiState.playingOptionIndex != null && uiState.playingOptionIndex == index) {
                            uiState.playingOptionIndex = null
                            onEvent.invoke(
                                ExamEvent.OnStopAudio(index, option, uiState.optionsType)
                            )
                        }
                    },
                    modifier = Modifier.align(Alignment.BottomCenter)
                )
            }

            QuestionKind.TRUE_FALSE -> {
                // The true and false buttons send payload-free events. Which statement is shown
                // comes from currentTrueFalseOptionIndex.
                TrueFalse(
                    options = uiState.optionList,
                    currentIndex = uiState.currentTrueFalseOptionIndex,
                    isTrueSelected = uiState.isTrueSelected,
                    isFalseSelected = uiState.isFalseSelected,
                    isAnswerCorrect = uiState.isAnswerCorrect,
                    onTrueClick = { onEvent.invoke(ExamEvent.OnTrueClick) },
                    onFalseClick = { onEvent.invoke(ExamEvent.OnFalseClick) },
                    modifier = Modifier.align(Alignment.BottomCenter)
                )
            }

            QuestionKind.BLANK -> {
                // The !! on description throws if it is null, so a BLANK question must carry a
                // description to serve as the sentence with gaps. Answers start as null, and top
                // padding rather than alignment places the widget.
                FillTheBlanks(
                    modifier = Modifier
                        .padding(top = TellMeTheme.spacing.space40),
                    questionSentence = uiState.description!!,
                    options = uiState.optionList,
                    answers = null,
                    onIncomplete = { onEvent.invoke(ExamEvent.OnBlankIncomplete) },
                    onComplete = { list -> onEvent.invoke(ExamEvent.OnBlankCompleted(list)) }
                )
            }

            QuestionKind.MATCH_MAKING -> {

            }

            QuestionKind.ARRANGING -> {
                // Same contract as fill-the-blanks: description must be non-null, and progress is
                // reported through incomplete and completed events. The widget is centred in the
                // Box.
                Arranging(
                    modifier = Modifier.align(Alignment.Center),
                    questionSentence = uiState.description!!,
                    options = uiState.optionList,
                    answers = null,
                    onIncomplete = { onEvent.invoke(ExamEvent.OnArrangingIncomplete) },
                    onComplete = { list -> onEvent.invoke(ExamEvent.OnArrangingCompleted(list)) }
                )
            }
        }
    }
}
