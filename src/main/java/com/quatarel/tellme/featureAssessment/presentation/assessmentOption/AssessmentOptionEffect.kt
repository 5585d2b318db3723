/*
 * One-shot navigation commands that the view model sends and the screen's effect collector turns
 * into NavController calls.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessmentOption

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class AssessmentOptionEffect: BaseEffect() {
    data object NavToChoseLevel : AssessmentOptionEffect()

    data object NavBack : AssessmentOptionEffect()

    data object NavToAssessment : AssessmentOptionEffect()
}
