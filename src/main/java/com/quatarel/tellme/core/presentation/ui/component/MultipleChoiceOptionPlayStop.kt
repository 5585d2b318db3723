/*
 * Routes a play toggle for one row. True calls onPlay with the row's index and option text, and
 * false calls onStop with the same two values.
 */
package com.quatarel.tellme.core.presentation.ui.component

internal class MultipleChoiceOptionPlayStop(
    private val onPlay: (Int, String) -> Unit,
    private val index: Int,
    private val option: String,
    private val onStop: (Int, String) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(isPlaying: Boolean) {
        if (isPlaying) onPlay(index, option)
        else onStop(index, option)
    }
}
