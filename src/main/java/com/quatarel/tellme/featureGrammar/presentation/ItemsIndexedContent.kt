/*
 * Draws one full-size page of a lazy list of grammar season items and publishes the item on the
 * snapped page to shared state. It takes the form of a lazy list item lambda that gets only an
 * index, so one instance can serve every index; the snapped index and the current item live in
 * state owned by the caller.
 */
package com.quatarel.tellme.featureGrammar.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.screenCaptcher.ScreenCaptureState
import com.quatarel.tellme.featureGrammar.domain.model.list.GetGrammarSeasonModel
import com.quatarel.tellme.featureGrammar.presentation.contract.GrammarEffect

internal class ItemsIndexedContent(
    private val items: List<GetGrammarSeasonModel>,
    private val snappedItemIndex: MutableIntState,
    private val dataGrammar: MutableState<GetGrammarSeasonModel?>,
    private val event: (GrammarEffect) -> Unit,
    private val stateCapture: ScreenCaptureState
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]

        // The item at the snapped position becomes the current grammar data
        if (index == snappedItemIndex.intValue) {
            // Only a composed item can write here, so dataGrammar keeps its old value until the
            // page at snappedItemIndex is composed.
            dataGrammar.value = item
        }

        Column(
            modifier = with(scope) { Modifier.fillParentMaxSize() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Content(event, item,stateCapture)
        }
    }
}
