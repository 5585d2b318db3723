/*
 * Immutable screen state whose defaults apply before any data arrives: levelNumber starts at 1,
 * every count starts at 0 and fullName is empty.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessmentResultDetail

import com.quatarel.tellme.core.presentation.base.BaseState

data class AssessmentResultDetailState(
    val isLoading: Boolean = false,
    val fullName: String = "",
    val levelNumber: Int = 1,
    val allWordInLevel: Int = 0,
    val countWordLearnedInLevel: Int = 0,
    val wordCountLearned: Int = 0,
    val usersInLevel: Int = 0

): BaseState
