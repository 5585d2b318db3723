/*
 * Defines the user and lifecycle events the assessment result screen sends in: start, back, more,
 * bottom-sheet dismissal and start clicks.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessmentResult

import com.quatarel.tellme.core.presentation.base.BaseEvent

sealed class AssessmentResultEvent : BaseEvent() {
    data object Start : AssessmentResultEvent()
    data object BackClick : AssessmentResultEvent()
    data object MoreClick : AssessmentResultEvent()
    data object BottomSheetDismiss : AssessmentResultEvent()
    data object StartClick : AssessmentResultEvent()
}
