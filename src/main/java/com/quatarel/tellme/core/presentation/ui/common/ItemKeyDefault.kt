package com.quatarel.tellme.core.presentation.ui.common

// Default item key/content type: no value for any item
private object ItemKeyDefault : (Any?) -> Nothing? {
    /**
     * Returns null for every item, whatever its type or value.
     */
    override fun invoke(p1: Any?) = null
}
