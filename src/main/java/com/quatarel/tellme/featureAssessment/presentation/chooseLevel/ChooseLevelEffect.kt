/*
 * One-off navigation signals for the level-choice screen, sent as effects rather than held in
 * state.
 */
package com.quatarel.tellme.featureAssessment.presentation.chooseLevel

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class ChooseLevelEffect : BaseEffect() {
    data object NavToAssessment : ChooseLevelEffect()
    data object NavBack : ChooseLevelEffect()
}
