/*
 * One-shot navigation effects for the result detail screen; EffectCollector turns each one into a
 * NavController call.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessmentResultDetail

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class AssessmentResultDetailEffect: BaseEffect() {
    data object NavToProfileInfo: AssessmentResultDetailEffect()
    data object NavBack: AssessmentResultDetailEffect()
}
