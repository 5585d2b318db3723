/*
 * Wraps a MutableIntState as an (Int) -> Unit callback that forwards every index, with that state,
 * to updateIndexValue.
 */
package com.quatarel.tellme.featureGrammar.presentation

import androidx.compose.runtime.MutableIntState

private class GrammarScreenIndexLambda(
    private val indexValue: MutableIntState
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        com.quatarel.tellme.featureGrammar.presentation.`updateIndexValue`(
            this.indexValue,
            index
        )
    }
}
