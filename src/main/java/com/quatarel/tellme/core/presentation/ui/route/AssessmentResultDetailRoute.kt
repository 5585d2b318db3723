/*
 * Serializable BaseRoute carrying one AssessmentResult, which kotlinx serialization requires to be
 * serializable as well.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentResult
import kotlinx.serialization.Serializable

@Serializable
data class AssessmentResultDetailRoute(
    val assessmentResult: AssessmentResult
    ):BaseRoute
