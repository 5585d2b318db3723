package com.quatarel.tellme.featureLeague.presentation.league.main.screens.tabScreens

/**
 * Takes no content-type function, so every index maps to null.
 */
class IndexedItemContentType(private val items: List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The item is still read, so an out-of-range index fails; the content type itself is always null.
        items[index]
        return null
    }
}
