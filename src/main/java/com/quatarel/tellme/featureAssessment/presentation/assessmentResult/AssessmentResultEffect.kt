/*
 * Lists the one-shot navigation effects the assessment result screen can emit; only the detail
 * effect carries data, the assessment result to open.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessmentResult

import com.quatarel.tellme.core.presentation.base.BaseEffect
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentResult

sealed class AssessmentResultEffect : BaseEffect() {
    data object NavBack : AssessmentResultEffect()
    data class NavToAssessmentResultDetail(val assessmentResult: AssessmentResult) : AssessmentResultEffect()
    data object NavToProfileInfo : AssessmentResultEffect()
}
