/*
 * Sealed set of navigation effects for the glossary screen; GlossaryEffectCollector maps each
 * object to one NavController call.
 */
package com.quatarel.tellme.featureGlossary.presentation.glossary

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class GlossaryEffect : BaseEffect() {
    data object NavBack : GlossaryEffect()
    data object NavToVocabulary : GlossaryEffect()
    data object NavToGrammar : GlossaryEffect()
    data object NavToGamificationModal : GlossaryEffect()
}
