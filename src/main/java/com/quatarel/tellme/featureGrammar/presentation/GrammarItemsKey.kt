/*
 * Turns an (index, item) key function into an index-only key lookup over items.
 */
package com.quatarel.tellme.featureGrammar.presentation

class GrammarItemsKey(private val key: (index: Int, item: Any) -> Any, val items: List<Any>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
