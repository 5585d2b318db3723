/*
 * Builds a list item key from the index and items[index]; an index outside the list throws.
 */
package com.quatarel.tellme.core.presentation.ui.component

import kotlin.jvm.internal.Lambda

class MatchMakingItemKey(
    private val key: (Int, String) -> Any,
    private val items: List<String>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key(index, items[index])
    }
}
