package com.quatarel.tellme.featureSeason.presentation.season.components

/**
 * The list is kept only to bounds-check indices; the result never depends on its items.
 */
class ItemsIndexedContentType(
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Index is still checked against the list; every item has the same content type
        items[index]
        return null
    }
}
