/*
 * Holds the assessment result screen's UI state: loading and bottom-sheet flags, the overall level
 * as three text fields, and four per-skill levels as integers defaulting to 1.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessmentResult

import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState

data class AssessmentResultState(
    val isLoading: Boolean = false,
    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState(),
    val overallLevelNumber: String = "",
    val overallLevelTag: String = "",
    val overallLevelName: String = "",
    val grammarLevelNumber: Int = 1,
    val listeningLevelNumber: Int = 1,
    val speakingLevelNumber: Int = 1,
    val vocabularyLevelNumber: Int = 1,
) : BaseState
