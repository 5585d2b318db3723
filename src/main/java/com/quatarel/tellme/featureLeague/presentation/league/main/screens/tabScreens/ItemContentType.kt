/*
 * Turns a list index into a content type that is computed only from the element at that index.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main.screens.tabScreens

public class ItemContentType(private val contentType: Function1<Any?, Any?>, private val items: List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
