/*
 * Sealed set of effects for the grammar levels screen: navigate back, open billing, or react to a
 * bookmark click.
 */
package com.quatarel.tellme.featureGlossary.presentation.grammarLeves

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class GrammarLevelsEffect : BaseEffect() {
    data object NavBack : GrammarLevelsEffect()
    data object NavBilling : GrammarLevelsEffect()
    data object BookmarkClick : GrammarLevelsEffect()
}
