/*
 * Turns a list index into a non-null key derived from the element at that index.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main.screens.tabScreens

class ItemKey(private val key: Function1<Any?, Any>, private val items: List<*>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
