package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.QuestionOptionType
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.helper.OptionStatus

/**
 * A word option of the blank and arranging questions. A selected option is already placed in the
 * sentence, so it shows as an empty slot of the same size and can't be tapped again.
 */
@Composable
fun Filler(
    isSelected: Boolean,
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
) {
    val shape = TellMeTheme.shapes.r12
    val color = if (isSelected) TellMeTheme.colors.bgContainer2 else TellMeTheme.colors.bgContainer
    // The ledge under the option is drawn by the border offset down by shadowFiller.
    Box(
        modifier = modifier
            .padding(bottom = TellMeTheme.size.shadowFiller)
            .background(TellMeTheme.colors.strokeOnBackgroundStroke, shape)
    ) {
        Box(
            modifier = Modifier
                .offset(y = if (isSelected) TellMeTheme.size.shadowFiller else 0.dp)
                .background(color, shape)
                .border(TellMeTheme.size.borderFiller, TellMeTheme.colors.strokeOnBackgroundStroke, shape)
                .clickable(enabled = !isSelected, onClick = onClick)
                .padding(horizontal = TellMeTheme.spacing.space12, vertical = TellMeTheme.spacing.space8)
        ) {
            TextTellMe(
                text = text,
                color = if (isSelected) Color.Transparent else TellMeTheme.colors.textTitle,
                style = TellMeTheme.typography.body2,
                maxLines = 1,
            )
        }
    }
}

/**
 * Single choice question: one option is chosen at a time. Once isAnswerCorrect is known the chosen
 * option shows it.
 */
@Composable
fun SingleChoice(
    options: List<String>,
    optionsType: QuestionOptionType?,
    chosenOptionIndex: Int?,
    onClick: (Int, String) -> Unit,
    onPlay: (Int, String) -> Unit,
    onStop: (Int, String) -> Unit,
    modifier: Modifier = Modifier,
    isAnswerCorrect: Boolean? = null,
    playingOptionIndex: Int? = null,
) {
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space12),
    ) {
        items(options.size) {
            SingleChoiceItemContent(
                options,
                playingOptionIndex,
                chosenOptionIndex,
                onClick,
                onPlay,
                onStop,
                optionsType,
                isAnswerCorrect,
            )(this, it)
        }
    }
}

/**
 * Multiple choice question: each option is checked on its own. answers maps an option's text to
 * "correct" or "wrong" once the answer is graded.
 */
@Composable
fun MultipleChoice(
    options: List<String>,
    optionsType: QuestionOptionType?,
    checkedStatusList: List<Boolean>,
    onClick: (Int, String, Boolean) -> Unit,
    onPlay: (Int, String) -> Unit,
    onStop: (Int, String) -> Unit,
    modifier: Modifier = Modifier,
    answers: Map<String, String>? = null,
    playingOptionIndex: Int? = null,
    amplitudes: SnapshotStateList<Int> = mutableStateListOf(),
    progress: Float = 0f,
) {
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space12),
    ) {
        items(options.size) {
            MultipleChoiceItemContent(
                items = options,
                optionList = options,
                playingOptionIndex = playingOptionIndex,
                selectedMultipleChoiceItems = checkedStatusList,
                optionsType = optionsType,
                isAnswerCorrect = answers,
                onClick = onClick,
                onPlay = onPlay,
                onStop = onStop,
                amplitudes = amplitudes,
                progress = progress,
            )(this, it)
        }
    }
}

/**
 * True/false question: the statement at currentIndex of options with a true and a false answer.
 * The chosen answer shows isAnswerCorrect once it is known. A disabled pair ignores taps.
 */
@Composable
fun TrueFalse(
    options: List<String>,
    currentIndex: Int,
    isTrueSelected: Boolean,
    isFalseSelected: Boolean,
    isAnswerCorrect: Boolean?,
    onTrueClick: () -> Unit,
    onFalseClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val status = isAnswerCorrect?.let { if (it) OptionStatus.CORRECT else OptionStatus.INCORRECT }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space16),
    ) {
        options.getOrNull(currentIndex)?.let {
            TextTellMe(
                text = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(TellMeTheme.colors.bgContainer, TellMeTheme.shapes.r12)
                    .padding(TellMeTheme.spacing.space16),
                style = TellMeTheme.typography.body1,
                textAlign = TextAlign.Center,
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space12)) {
            SingleOption(
                selected = isTrueSelected,
                isAudioPlay = false,
                onClick = { if (enabled) onTrueClick() },
                onPlay = {},
                modifier = Modifier.weight(1f),
                title = stringResource(R.string.trueValue),
                optionStatus = if (isTrueSelected) status else null,
            )
            SingleOption(
                selected = isFalseSelected,
                isAudioPlay = false,
                onClick = { if (enabled) onFalseClick() },
                onPlay = {},
                modifier = Modifier.weight(1f),
                title = stringResource(R.string.falseValue),
                optionStatus = if (isFalseSelected) status else null,
            )
        }
    }
}

/**
 * Fill in the blanks: every '#' in questionSentence is a blank. Tapping an option puts it in the
 * first empty blank, tapping a filled blank gives its option back. onComplete gets the options in
 * blank order once every blank is filled, onIncomplete is called after any other change. answers
 * colours each blank once the answer is graded.
 */
@Composable
fun FillTheBlanks(
    questionSentence: String,
    options: List<String>,
    answers: List<Boolean>?,
    onIncomplete: () -> Unit,
    onComplete: (List<String>) -> Unit,
    modifier: Modifier = Modifier,
) {
    val parts = remember(questionSentence) { questionSentence.split("#") }
    val blanks = remember(questionSentence, options) {
        mutableStateListOf<String?>().apply { repeat(parts.size - 1) { add(null) } }
    }
    val report = {
        if (blanks.all { it != null }) onComplete(blanks.map { it!! }) else onIncomplete()
    }
    WordsAndOptions(
        options = options,
        usedOptions = blanks.filterNotNull(),
        onOptionSelected = { option ->
            val index = blanks.indexOf(null)
            if (index >= 0) {
                blanks[index] = option
                report()
            }
        },
        modifier = modifier,
    ) { maxOptionWidth ->
        parts.forEachIndexed { index, part ->
            part.split(" ").filter { it.isNotBlank() }.forEach {
                TextTellMe(text = it, style = TellMeTheme.typography.body1)
            }
            if (index < blanks.size) {
                Blank(
                    isEmpty = blanks[index] == null,
                    answer = answers?.getOrNull(index),
                    maxOptionWidth = maxOptionWidth,
                    onClick = {
                        if (blanks[index] != null) {
                            blanks[index] = null
                            report()
                        }
                    },
                ) {
                    TextWithBlanksContent(blanks[index] ?: "", maxOptionWidth, TellMeTheme.colors.textTitle)(this)
                }
            }
        }
    }
}

/**
 * Arranging: the options are put in order to form a sentence. Tapping an option appends it,
 * tapping an arranged word gives it back. onComplete gets the words in order once every option is
 * used, onIncomplete is called after any other change. answers colours each arranged word once the
 * answer is graded. A new questionSentence or options starts the sentence over.
 */
@Composable
fun Arranging(
    questionSentence: String,
    options: List<String>,
    onIncomplete: () -> Unit,
    onComplete: (List<String>) -> Unit,
    answers: List<Boolean>?,
    modifier: Modifier = Modifier,
) {
    val arranged = remember(questionSentence, options) { mutableStateListOf<String>() }
    val report = { if (arranged.size == options.size) onComplete(arranged.toList()) else onIncomplete() }
    WordsAndOptions(
        options = options,
        usedOptions = arranged,
        onOptionSelected = { option ->
            arranged.add(option)
            report()
        },
        modifier = modifier,
    ) { maxOptionWidth ->
        arranged.indices.forEach { index ->
            Blank(
                isEmpty = false,
                answer = answers?.getOrNull(index),
                maxOptionWidth = maxOptionWidth,
                onClick = {
                    arranged.removeAt(index)
                    report()
                },
            ) {
                ArrangingTextBlankLambda(arranged, index, TellMeTheme.colors.textTitle)(this)
            }
        }
    }
}

/**
 * Match making: options on the left, correct answers on the right; a chosen pair is checked by the
 * caller, which reports each side's status.
 */
@Composable
fun MatchMaking(
    options: List<String>,
    optionsType: QuestionOptionType?,
    correctAnswers: List<String>,
    correctAnswersType: QuestionOptionType?,
    optionStatusList: List<OptionStatus?>,
    correctAnswerStatusList: List<OptionStatus?>,
    chosenOptionIndex: Int?,
    chosenCorrectAnswerIndex: Int?,
    onClick: (Int, String) -> Unit,
    onPlay: (Int, String) -> Unit,
    onStop: (Int, String) -> Unit,
    onCorrectAnswerClick: (Int, String) -> Unit,
    modifier: Modifier = Modifier,
    playingOptionIndex: Int? = null,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space16),
    ) {
        LazyColumn(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space12),
        ) {
            items(options.size) {
                MatchMakingOptionContent(
                    options, playingOptionIndex, chosenOptionIndex, optionsType, optionStatusList,
                    onClick, onPlay, onStop,
                )(this, it)
            }
        }
        LazyColumn(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space12),
        ) {
            items(correctAnswers.size) {
                MatchMakingCorrectAnswerContent(
                    correctAnswers, playingOptionIndex, chosenCorrectAnswerIndex, correctAnswersType,
                    correctAnswerStatusList, onCorrectAnswerClick, onPlay, onStop,
                )(this, it)
            }
        }
    }
}

/**
 * The sentence (laid out by sentence, which gets the width of the widest option) above the
 * options, every option as wide as the widest one. An option shows as taken once usedOptions holds
 * every copy of it (the options are keyed by their text, so a repeated word is taken copy by copy).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun WordsAndOptions(
    options: List<String>,
    usedOptions: List<String>,
    onOptionSelected: (String) -> Unit,
    modifier: Modifier,
    sentence: @Composable (maxOptionWidth: Dp) -> Unit,
) {
    val measurements = remember(options) { mutableStateMapOf<String, Pair<Int, Int>>() }
    var maxOptionWidth by remember { mutableStateOf(0.dp) }
    var maxOptionHeight by remember { mutableStateOf(0.dp) }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space40),
    ) {
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space6),
            verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8),
            itemVerticalAlignment = Alignment.CenterVertically,
        ) {
            sentence(maxOptionWidth)
        }
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = maxOptionHeight),
            horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8, Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8),
        ) {
            OptionsListContent(
                options = options,
                optionStates = options.associateWith { option ->
                    usedOptions.count { it == option } >= options.count { it == option }
                },
                onOptionSelected = onOptionSelected,
                measurements = measurements,
                onMaxWidthMeasured = { maxOptionWidth = it },
                density = LocalDensity.current,
                onMaxHeightMeasured = { maxOptionHeight = it },
            )(this)
        }
    }
}

/**
 * One blank of the sentence: empty, filled, or coloured by its graded answer. It is at least as
 * wide as the widest option, so any option fits.
 */
@Composable
private fun Blank(
    isEmpty: Boolean,
    answer: Boolean?,
    maxOptionWidth: Dp,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    val (background, stroke) = when (answer) {
        true -> TellMeTheme.colors.bgTrueContainer to TellMeTheme.colors.strokeTrueContainer
        false -> TellMeTheme.colors.bgFalseContainer to TellMeTheme.colors.strokeFalseContainer
        null -> if (isEmpty) TellMeTheme.colors.bgContainer2 to TellMeTheme.colors.strokeDottedLine
        else TellMeTheme.colors.bgSurfaceSelected to TellMeTheme.colors.strokeSurfaceSelectStroke
    }
    Row(
        modifier = Modifier
            .widthIn(min = maxOptionWidth)
            .background(background, TellMeTheme.shapes.r12)
            .border(TellMeTheme.size.borderFiller, stroke, TellMeTheme.shapes.r12)
            .clickable(onClick = onClick)
            .padding(horizontal = TellMeTheme.spacing.space12, vertical = TellMeTheme.spacing.space8),
        horizontalArrangement = Arrangement.Center,
        content = content,
    )
}
