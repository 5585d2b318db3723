/*
 * UI state for the screen; isLoading defaults to false and is passed to Loading.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessmentOption

import com.quatarel.tellme.core.presentation.base.BaseState

data class AssessmentOptionState(
    val isLoading: Boolean = false,
) : BaseState
