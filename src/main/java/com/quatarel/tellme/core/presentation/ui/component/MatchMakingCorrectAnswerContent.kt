/*
 * Renders one row of a lazy list of match-making correct answers as a SingleOption of fixed 56 dp
 * height. The row's text, selection, playback flag and status all come from constructor data
 * looked up by the row index. Click and play/stop handlers are bound to that index and answer text
 * and then remembered. items and correctAnswerStatus are read with the same index, so both need an
 * entry for every row shown.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.QuestionOptionType
import com.quatarel.tellme.core.presentation.util.helper.OptionStatus

class MatchMakingCorrectAnswerContent(
    private val items: List<String>,
    private val playingOptionIndex: Int?,
    private val matchMakingCorrectAnswerIndex: Int?,
    private val correctAnswersType: QuestionOptionType?,
    private val correctAnswerStatus: List<OptionStatus?>,
    private val onMatchMakingCorrectAnswerClick: (Int, String) -> Unit,
    private val onPlay: (Int, String) -> Unit,
    private val onStop: (Int, String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val correctAnswer = items[index]
        // A null playingOptionIndex means no row is playing, and only the row whose index equals
        // it shows as playing.
        val isPlaying = playingOptionIndex != null && playingOptionIndex == index
        val modifier = Modifier.height(56.dp)
        val isSelected = matchMakingCorrectAnswerIndex != null && index == matchMakingCorrectAnswerIndex
        // The type picks the face of the row. TEXT gives the answer as title and no icon, AUDIO
        // gives the ic_play icon and no title, and any other type or null gives neither.
        val text = if (correctAnswersType == QuestionOptionType.TEXT) correctAnswer else null
        val audioResId = if (correctAnswersType == QuestionOptionType.AUDIO) R.drawable.ic_play else null
        val status = correctAnswerStatus[index]
        // Remembered with the callback, index and answer as keys, so recompositions reuse the same
        // wrapper until one of them changes.
        val onOptionClickCallback = remember(onMatchMakingCorrectAnswerClick, index, correctAnswer) {
            MatchMakingCorrectAnswerSelect(onMatchMakingCorrectAnswerClick, index, correctAnswer)
        }
        val onPlayStopCallback = remember(onPlay, index, correctAnswer, onStop) {
            MatchMakingCorrectAnswerPlayToggle(onPlay, index, correctAnswer, onStop)
        }
        SingleOption(
            selected = isSelected,
            isAudioPlay = isPlaying,
            onClick = onOptionClickCallback,
            onPlay = onPlayStopCallback,
            modifier = modifier,
            title = text,
            iconId = audioResId,
            optionStatus = status
        )
    }
}
