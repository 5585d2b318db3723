/*
 * Switches a correct-answer row's audio: true calls onPlay and false calls onStop, each with the
 * row's fixed index and option.
 */
package com.quatarel.tellme.core.presentation.ui.component

internal class MatchMakingCorrectAnswerPlayToggle(
    private val onPlay: (Int, String) -> Unit,
    private val index: Int,
    private val option: String,
    private val onStop: (Int, String) -> Unit
) : Function1<Boolean, Unit> {
    override fun invoke(
        isPlaying: Boolean
    ) {
        (if (isPlaying) onPlay else onStop)(index, option)
    }
}
