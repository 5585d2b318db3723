/*
 * Builds one multiple-choice row as a MultiOption. It combines the option text at the index with
 * its checked flag, its playback state and a correct or wrong verdict looked up by text. Audio
 * rows get a centred play icon, and text rows get a start-aligned title. Checkbox and play/stop
 * events pass through remembered wrappers that add the row's index and text before they reach
 * onClick, onPlay or onStop.
 */
package com.quatarel.tellme.core.presentation.ui.component

import android.util.Log

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.QuestionOptionType
import com.quatarel.tellme.core.presentation.util.helper.OptionStatus

/**
 * Draws option index as a MultiOption row. selectedMultipleChoiceItems needs an entry for every index
 * in items.
 */
class MultipleChoiceItemContent(
    private val items: List<String>,
    private val optionList: List<String>?,
    private val playingOptionIndex: Int?,
    private val selectedMultipleChoiceItems: List<Boolean>,
    private val optionsType: QuestionOptionType?,
    private val isAnswerCorrect: Map<String, String>?,
    private val onClick: (Int, String, Boolean) -> Unit,
    private val onPlay: (Int, String) -> Unit,
    private val onStop: (Int, String) -> Unit,
    private val amplitudes: SnapshotStateList<Int>,
    private val progress: Float
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val option = items[index]
        // Writes optionList to the error log every time a row composes.
        Log.e("uiState.optionList", "uiState.optionList : + $optionList")
        val isPlaying = playingOptionIndex != null && playingOptionIndex == index
        // Selection comes from the parallel Boolean list rather than a single index, so several
        // rows can be checked at once.
        val isSelected = selectedMultipleChoiceItems[index]
        val text = if (optionsType == QuestionOptionType.TEXT) option else null
        val audioIcon = if (optionsType == QuestionOptionType.AUDIO) R.drawable.ic_play else null
        val horizontalArrangement = if (optionsType == QuestionOptionType.AUDIO) Arrangement.Center else Arrangement.Start
        // A verdict shows only on checked rows, and only once isAnswerCorrect is present. It is
        // looked up by option text: with {"cat": "wrong"}, a checked "cat" becomes INCORRECT,
        // "correct" gives CORRECT, and a missing key or any other value gives no status. Rows with
        // equal text share one verdict.
        val optionStatus = if (selectedMultipleChoiceItems[index] && isAnswerCorrect != null) {
            when (isAnswerCorrect[option]) {
                "correct" -> OptionStatus.CORRECT
                "wrong" -> OptionStatus.INCORRECT
                else -> null
            }
        } else null

        val onOptionClickCallback = remember(onClick, index, option) {
            MultipleChoiceOptionClick(onClick, index, option)
        }
        val onPlayStopCallback = remember(onPlay, index, option, onStop) {
            MultipleChoiceOptionPlayStop(onPlay, index, option, onStop)
        }
        // Every row receives the same amplitudes list and progress value, and only the per-row
        // fields above differ between rows.
        MultiOption(
            selected = isSelected,
            isAudioPlay = isPlaying,
            onSelect = onOptionClickCallback,
            onPlay = onPlayStopCallback,
            title = text,
            iconId = audioIcon,
            optionStatus = optionStatus,
            iconArrangement = horizontalArrangement,
            list = amplitudes,
            progress = progress
        )

    }
}
