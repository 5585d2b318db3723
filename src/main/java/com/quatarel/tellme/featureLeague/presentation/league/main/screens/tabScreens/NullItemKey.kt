/*
 * A key function that ignores its item and always returns null.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main.screens.tabScreens

object NullItemKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
