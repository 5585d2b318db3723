package com.quatarel.tellme.core.presentation.ui.component

import kotlin.jvm.internal.Lambda

class MatchMakingItemContentType(
    private val items: List<String>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    // Reads the item at the index but gives no content type
    override fun invoke(
        index: Int
    ): Any? {
        // An index outside items throws before null is returned.
        items[index]
        return null
    }
}
