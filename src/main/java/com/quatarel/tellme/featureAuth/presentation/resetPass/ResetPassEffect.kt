/*
 * One-off navigation effects for the reset-password screen, built as a sealed set of singletons so
 * that a when over them can be exhaustive.
 */
package com.quatarel.tellme.featureAuth.presentation.resetPass

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class ResetPassEffect : BaseEffect() {
    data object NavToSetupProfile: ResetPassEffect()
    data object NavToAssessment: ResetPassEffect()
    data object NavToHome: ResetPassEffect()
    data object NavToSettings: ResetPassEffect()
    data object NavBack : ResetPassEffect()
}
