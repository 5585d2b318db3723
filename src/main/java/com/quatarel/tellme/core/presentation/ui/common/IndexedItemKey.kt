/*
 * Turns a per-item key lambda into a lookup by index over items.
 */
package com.quatarel.tellme.core.presentation.ui.common

private class IndexedItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
