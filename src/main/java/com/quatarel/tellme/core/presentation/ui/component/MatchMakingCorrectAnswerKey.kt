/*
 * Turns a list index into a key by handing the index and the item text at it to the key function.
 */
package com.quatarel.tellme.core.presentation.ui.component

class MatchMakingCorrectAnswerKey(
    private val key: (Int, String) -> Any,
    private val items: List<String>
) : (Int) -> Any {
    override fun invoke(i: Int): Any {
        val correctAnswerText = items[i]
        return key(i, correctAnswerText)
    }
}
