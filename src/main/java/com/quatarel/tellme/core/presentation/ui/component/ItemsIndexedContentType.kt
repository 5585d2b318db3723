package com.quatarel.tellme.core.presentation.ui.component

/**
 * Gives every item the same null content type.
 */
internal class ItemsIndexedContentType(
    private val items: List<String>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // No content type; the item is still read so an invalid index fails here
        items.get(index)
        return null
    }
}
