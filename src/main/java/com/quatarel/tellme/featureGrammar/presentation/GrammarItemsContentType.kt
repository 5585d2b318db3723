package com.quatarel.tellme.featureGrammar.presentation

/**
 * The list here is the one whose size sets the item count, so valid indices run from 0 to
 * items.size - 1.
 */
class GrammarItemsContentType(val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexing keeps the bounds check; all items share the same (null) content type.
        val itemAtIndex = items[index]
        return null
    }
}
