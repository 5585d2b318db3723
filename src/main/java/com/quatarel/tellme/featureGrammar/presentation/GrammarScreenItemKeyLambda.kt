/*
 * Turns an (index, item) key function into an index-only one by reading items[index] first.
 */
package com.quatarel.tellme.featureGrammar.presentation

private class GrammarScreenItemKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return this.key(index, this.items[index])
    }
}
