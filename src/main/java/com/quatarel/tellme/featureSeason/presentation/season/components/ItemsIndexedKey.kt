/*
 * Maps a list index to the key computed from that index and its item.
 */
package com.quatarel.tellme.featureSeason.presentation.season.components

class ItemsIndexedKey(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
