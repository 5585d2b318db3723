/*
 * Renders one single choice option for a lazy list item. Its checked and playing flags come from
 * comparing the item index with the selected and playing indices. The option shows its text only
 * for TEXT options and a play icon only for AUDIO options. An answer status appears only on the
 * selected item, once correctness is known. The click and play callbacks are remembered per index
 * and text, and they forward that pair to the supplied handlers.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.QuestionOptionType
import com.quatarel.tellme.core.presentation.util.helper.OptionStatus

/**
 * Builds one single choice option per index for items, with its checked, playing and answer
 * status.
 */
internal class SingleChoiceItemContent(
    private val items: List<String>,
    private val playingOptionIndex: Int?,
    private val selectedSingleChoiceOptionIndex: Int?,
    private val onClick: (Int, String) -> Unit,
    private val onPlay: (Int, String) -> Unit,
    private val onStop: (Int, String) -> Unit,
    private val optionsType: QuestionOptionType?,
    private val isAnswerCorrect: Boolean?,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val optionText = items[index]
        // A null index means nothing is playing, so no item matches; with playingOptionIndex 2,
        // only item 2 is playing.
        val isPlaying =
            (playingOptionIndex != null && playingOptionIndex == index)
        val isChecked =
            (selectedSingleChoiceOptionIndex != null && selectedSingleChoiceOptionIndex == index)
        // The checked value is ignored; every click reports this index and text. The callbacks
        // are rebuilt only when the callback, index or text changes.
        val onOptionClick = remember(onClick, index, optionText) {
            { _: Boolean -> onClick(index, optionText) }
        }
        val onPlayClick = remember(onPlay, index, optionText, onStop) {
            // true starts playback, false stops it.
            { isPlaying: Boolean ->
                if (isPlaying) {
                    onPlay(index, optionText)
                } else {
                    onStop(index, optionText)
                }
            }
        }
        // A null or other options type leaves both the label and the icon null.
        val optionLabel =
            if (optionsType == QuestionOptionType.TEXT) {
                optionText
            } else {
                null
            }
        val optionIcon =
            if (optionsType == QuestionOptionType.AUDIO) {
                R.drawable.ic_play
            } else {
                null
            }
        // A status needs both a selection on this item and a known result; with selection 1 and
        // isAnswerCorrect false, item 1 is INCORRECT and every other item gets no status.
        val optionStatus =
            if (selectedSingleChoiceOptionIndex != null &&
                index == selectedSingleChoiceOptionIndex &&
                isAnswerCorrect != null
            ) {
                if (isAnswerCorrect) OptionStatus.CORRECT else OptionStatus.INCORRECT
            } else {
                null
            }
        SingleOption(
            selected = isChecked,
            isAudioPlay = isPlaying,
            onClick = onOptionClick,
            onPlay = onPlayClick,
            title = optionLabel,
            iconId = optionIcon,
            optionStatus = optionStatus,
        )
    }
}
