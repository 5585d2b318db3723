/*
 * Holds the grammar state, the index and slide states, the event callback and the screen capture
 * state. This lets a LazyListScope builder be passed as (LazyListScope) -> Unit. Each call
 * forwards these with the scope last to grammarScreenLambda8.
 */
package com.quatarel.tellme.featureGrammar.presentation

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.screenCaptcher.ScreenCaptureState
import com.quatarel.tellme.featureGrammar.domain.model.SlideModel
import com.quatarel.tellme.featureGrammar.presentation.contract.GrammarEvent
import com.quatarel.tellme.featureGrammar.presentation.contract.GrammarState

private class GrammarScreenLambda8(
    private val grammarState: GrammarState,
    private val indexValue: MutableIntState,
    private val itemValue: MutableState<SlideModel>,
    private val onEvent: (GrammarEvent) -> Unit,
    private val screenCaptureState: ScreenCaptureState
) : Function1<LazyListScope, Unit> {
    /**
     * Every invocation passes the same state references, so writes made through indexValue or
     * itemValue reach the states the creator holds.
     */
    override fun invoke(scope: LazyListScope) {
        com.quatarel.tellme.featureGrammar.presentation.`grammarScreenLambda8`(
            this.grammarState,
            this.indexValue,
            this.itemValue,
            this.onEvent,
            this.screenCaptureState,
            scope
        )
    }
}
