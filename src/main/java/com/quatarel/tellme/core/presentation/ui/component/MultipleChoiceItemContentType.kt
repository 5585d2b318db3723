/*
 * Gives every index of items a null content type, and an index outside items throws.
 */
package com.quatarel.tellme.core.presentation.ui.component

class MultipleChoiceItemContentType(
    private val items: List<String>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        val optionText = items[i]
        return null
    }
}
