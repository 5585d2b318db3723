/*
 * Forwards any Boolean callback to onMatchMakingCorrectAnswerClick with its fixed index and
 * option, ignoring the Boolean's value.
 */
package com.quatarel.tellme.core.presentation.ui.component

internal class MatchMakingCorrectAnswerSelect(
    private val onMatchMakingCorrectAnswerClick: (Int, String) -> Unit,
    private val index: Int,
    private val option: String
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        onMatchMakingCorrectAnswerClick(index, option)
    }
}
