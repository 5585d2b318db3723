/*
 * Renders one slide: it first stores the slide into itemValue through updateItemValue, then draws
 * it with GenerateComponent.
 */
package com.quatarel.tellme.featureGrammar.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.quatarel.tellme.featureGrammar.domain.model.SlideModel
import com.quatarel.tellme.featureGrammar.presentation.composable.GenerateComponent

@Composable
private fun GrammarScreenSlideItem(
    itemValue: MutableState<SlideModel>,
    slide: SlideModel,
) {
    // This write runs during composition, again on each recomposition of this item.
    updateItemValue(
        itemValue = itemValue,
        item = slide
    )
    GenerateComponent(slide)
}
