/*
 * Builds a list key for an index from that index and its item.
 */
package com.quatarel.tellme.core.presentation.ui.component

internal class ItemsIndexedKey(
    private val key: (Int, String) -> Any,
    private val items: List<String>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items.get(index))
}
