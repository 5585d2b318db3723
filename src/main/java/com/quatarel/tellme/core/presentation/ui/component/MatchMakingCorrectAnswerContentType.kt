/*
 * Returns null as the content type for every index of items, and an index outside items throws.
 */
package com.quatarel.tellme.core.presentation.ui.component

class MatchMakingCorrectAnswerContentType(
    private val items: List<String>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        val correctAnswerText = items[i]
        return null
    }
}
