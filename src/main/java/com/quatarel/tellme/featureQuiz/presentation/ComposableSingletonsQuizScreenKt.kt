/*
 * Builds one fixed QuizScreen call from sample values: a QuizRoute over an empty list with 1, a
 * half-done ten-question multiple-choice QuizState with four audio-type options but no audio, a
 * no-op callback, a NavController made from the current Context, and an effect flow that completes
 * without emitting anything.
 */
package com.quatarel.tellme.featureQuiz.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.quatarel.tellme.core.common.util.helper.QuestionKind
import com.quatarel.tellme.core.common.util.helper.QuestionOptionType
import com.quatarel.tellme.core.presentation.ui.route.QuizRoute
import kotlinx.coroutines.flow.emptyFlow

/**
 * Holds the composable lambda that renders [QuizScreen] with sample data.
 */
internal object ComposableSingletonsQuizScreenKt {
    /**
     * isMultipleChoiceOptionSelectedList holds one flag per entry of optionList, so both lists keep
     * four entries; its only true flag is at index 1.
     */
    internal val `lambda-1`: @Composable () -> Unit = @Composable {
        // Arguments after the state are positional, so their order must match QuizScreen's
        // parameters. Because emptyFlow never emits, no QuizEffect reaches the screen from here.
        // LocalContext.current can only be read during composition, so this lambda must run inside
        // a composable. Both matchmaking indices, 0 and 2, fall within the four-entry lists.
        QuizScreen(
            QuizRoute(emptyList(), 1),
            QuizState(
                totalQuestionNumber = 10,
                progress = 0.5f,
                title = "Which of the following best describes the Ribbon?",
                description = "Tom went to the # to buy some # for his project. He needed #, # and # to complete it.",
                kind = QuestionKind.MULTIPLE_CHOICE,
                optionList = listOf<String>(
                    "Option 0",
                    "Option 1",
                    "Option 2",
                    "Option 3"
                ),
                optionsType = QuestionOptionType.AUDIO,
                audio = null,
                isMultipleChoiceOptionSelectedList = listOf<Boolean>(
                    false,
                    true,
                    false,
                    false
                ),
                correctAnswersList = listOf<String>(
                    "Option 4",
                    "Option 5",
                    "Option 6",
                    "Option 7"
                ),
                matchMakingOptionIndex = 0,
                matchMakingCorrectAnswerIndex = 2
            ),
            { },
            NavController(LocalContext.current),
            emptyFlow<QuizEffect>()
        )
    }
}
