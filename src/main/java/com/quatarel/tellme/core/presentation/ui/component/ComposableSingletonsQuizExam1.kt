/*
 * Stacks a QuestionInfo above a TrueFalse block inside a padded full-size column on the theme
 * background, with children centered and 20dp apart. Every argument is a literal and nothing is
 * remembered, so the output is the same on every composition.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.core.common.util.helper.QuestionKind
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

/**
 * Sample content showing a question with audio and a true/false answer block.
 */
@Composable
internal fun QuizExamLambda1(){
    // Arguments are positional: the arrangement is vertical spacing and the alignment is
    // horizontal. There is no verticalScroll, so content taller than the screen cannot be reached.
    Column(
        Modifier
            .fillMaxSize()
            .background(
                TellMeTheme.colors.bgBackground
            )
            .padding(16.dp),
        Arrangement.spacedBy(20.dp),
        Alignment.CenterHorizontally
    ) {
        QuestionInfo(
            "Which of the following best describes the Ribbon?",
            null,
            null,
            "https://www.learningcontainer.com/wp-content/uploads/2020/02/Kalimba.mp3",
            null,
            false,
            QuestionKind.SINGLE_CHOICE
        )
        // Both trailing callbacks are empty, so interacting with the block changes no state here.
        TrueFalse(
            listOf("store","tools"),
            0,
            false,
            true,
            true,
            {},
            {}
        )
    }
}
