/*
 * Wraps a per-item content-type lambda as a lookup by index into items.
 */
package com.quatarel.tellme.core.presentation.ui.common

private class IndexedContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
