/*
 * One-off grammar screen actions as a sealed BaseEffect set; each payload-free data object allows
 * exhaustive matching.
 */
package com.quatarel.tellme.featureGrammar.presentation.contract

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class GrammarEffect: BaseEffect() {
    data object NavBack: GrammarEffect()
    data object LaunchAudioPermission: GrammarEffect()
    data object OpenAppSettings: GrammarEffect()
    data object NavToGamificationModal: GrammarEffect()
}
