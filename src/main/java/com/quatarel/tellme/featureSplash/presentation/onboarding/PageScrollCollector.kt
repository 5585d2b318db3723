/*
 * Adapts a flow of page numbers to a callback, passing each emitted index unchanged to
 * onPageScrolled.
 */
package com.quatarel.tellme.featureSplash.presentation.onboarding

import kotlinx.coroutines.flow.FlowCollector

class PageScrollCollector(
    private val onPageScrolled: (Int) -> Unit
): FlowCollector<Int> {
    override suspend  fun emit(value: Int) { onPageScrolled(value) }
}
