/*
 * Navigation signals the assessment screen sends out once; each one is a data-free singleton
 * object.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessment

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class AssessmentEffect : BaseEffect() {
    data object NavToResult: AssessmentEffect()
    data object NavBack: AssessmentEffect()
}
