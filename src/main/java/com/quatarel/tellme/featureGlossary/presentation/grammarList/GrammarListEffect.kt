/*
 * Declares NavBack as a sealed grammar list effect.
 */
package com.quatarel.tellme.featureGlossary.presentation.grammarList

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class GrammarListEffect : BaseEffect() {

    data object NavBack : GrammarListEffect()
}
