/*
 * Events the result detail screen can receive: Start carries the route arguments, and the back and
 * continue clicks carry no data.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessmentResultDetail

import com.quatarel.tellme.core.presentation.base.BaseEvent
import com.quatarel.tellme.core.presentation.ui.route.AssessmentResultDetailRoute

sealed class AssessmentResultDetailEvent: BaseEvent() {
    data class Start(
        val args: AssessmentResultDetailRoute
    ) : AssessmentResultDetailEvent()
    data object BackClick : AssessmentResultDetailEvent()
    data object ContinueClick : AssessmentResultDetailEvent()
}
