/*
 * User actions reported to the view model's onEvent; the screen itself dispatches only
 * AssessmentClick and ChooseLevelClick.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessmentOption

import com.quatarel.tellme.core.presentation.base.BaseEvent

sealed class AssessmentOptionEvent: BaseEvent() {
    data object ChooseLevelClick : AssessmentOptionEvent()

    data object AssessmentClick : AssessmentOptionEvent()

    data object BackClick : AssessmentOptionEvent()

    data object Start : AssessmentOptionEvent()
}
