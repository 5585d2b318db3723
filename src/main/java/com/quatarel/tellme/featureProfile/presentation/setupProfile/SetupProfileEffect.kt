/*
 * Defines the one-shot navigation effects the setup screen collects from a flow.
 */
package com.quatarel.tellme.featureProfile.presentation.setupProfile

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class SetupProfileEffect : BaseEffect() {
    data object NavBack : SetupProfileEffect()
    data object NavToAssessment : SetupProfileEffect()
}
