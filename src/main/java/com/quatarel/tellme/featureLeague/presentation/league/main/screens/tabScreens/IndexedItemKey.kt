/*
 * Turns a list index into a key by passing both the index and the element at that index to the
 * given function.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main.screens.tabScreens

public class IndexedItemKey(private val key: Function2<Int, Any?, Any?>, private val items: List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(index, items[index])
}
