/*
 * Builds the lazy-list row for one match-making option. It takes the option text at the given
 * index, works out whether that row is playing, selected, and of text or audio type, and passes
 * all of it with a 56 dp height to SingleOption. Click and play/stop handlers are bound to the
 * row's index and text, then remembered so they keep their identity between recompositions.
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

/**
 * Item content for a lazy list that draws entry index of items as one SingleOption row. optionStatus
 * needs an entry for every index in items, or indexing fails.
 */
class MatchMakingOptionContent(
    private val items: List<String>,
    private val playingOptionIndex: Int?,
    private val matchMakingOptionIndex: Int?,
    private val optionsType: QuestionOptionType?,
    private val optionStatus: List<OptionStatus?>,
    private val onMatchMakingOptionClick: (Int, String) -> Unit,
    private val onPlay: (Int, String) -> Unit,
    private val onStop: (Int, String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val option = items[index]
        val isPlaying = playingOptionIndex != null && playingOptionIndex == index
        val modifier = Modifier.height(56.dp)
        // matchMakingOptionIndex marks at most one selected row, and null leaves every row
        // unselected. For example, with a value of 2 only row 2 draws as selected.
        val isSelected = matchMakingOptionIndex != null && index == matchMakingOptionIndex
        val text = if (optionsType == QuestionOptionType.TEXT) option else null
        // With AUDIO type every row gets the same ic_play icon and a null title, so audio rows
        // show no text.
        val audioResId = if (optionsType == QuestionOptionType.AUDIO) R.drawable.ic_play else null
        val status = optionStatus[index]
        val onOptionClickCallback = remember(onMatchMakingOptionClick, index, option) {
            MatchMakingOptionSelect(onMatchMakingOptionClick, index, option)
        }
        // Remembered on all four inputs, so a fresh onPlay or onStop lambda from the caller
        // produces a new toggle wrapper.
        val onPlayStopCallback = remember(onPlay, index, option, onStop) {
            MatchMakingOptionPlayToggle(onPlay, index, option, onStop)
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
