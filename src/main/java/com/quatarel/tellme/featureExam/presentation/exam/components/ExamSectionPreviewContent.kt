/*
 * Renders ExamSection in a preview with fixed inputs: a hard-coded route, a state holding a sample
 * inquiry with an empty question list, a callback that ignores every event, a NavController built
 * from the composition's context and an effect flow that emits nothing, so the section can be
 * drawn without a view model or navigation graph.
 */
package com.quatarel.tellme.featureExam.presentation.exam.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController

import com.quatarel.tellme.core.data.remote.dto.gamificationModal.GamificationItemDto
import com.quatarel.tellme.core.data.remote.dto.gamificationModal.ProgressDto
import com.quatarel.tellme.core.presentation.ui.route.ExamRoute
import com.quatarel.tellme.featureExam.data.remote.dto.ExamInquiryDto
import com.quatarel.tellme.featureExam.data.remote.dto.QuestionDto
import com.quatarel.tellme.featureExam.presentation.exam.ExamEvent
import com.quatarel.tellme.featureExam.presentation.exam.ExamState
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.SeasonExamType

import kotlinx.coroutines.flow.emptyFlow

// Preview content for ExamSection with sample inquiry data
@Composable
private fun ExamSectionPreviewContent() {
    val testRoute = ExamRoute(1, 1, false, false, SeasonExamType.SEASON_FIFTH_REVIEW_EXAM)
    val testState = ExamState(
        inquiryItem = ExamInquiryDto(
            0,
            emptyList<QuestionDto>(),
            70,
            10,
            GamificationItemDto("", 0, 0, 0, 0, 0, 0, ProgressDto(0, 2, 2)),
            "review",
            "asdad",
            50,
            "P7DT20H05M10S",
            false,
            false,
            "",
            ""
        )
    )
    // remember keeps one lambda instance across recompositions, so ExamSection receives a stable
    // callback; events sent to it are discarded.
    val fakeEvent: (ExamEvent) -> Unit = remember { {} }
    // NavController needs an Android Context, taken here from the current composition.
    val context = LocalContext.current
    // emptyFlow completes without emitting, so any effect collector in ExamSection receives no
    // effects in the preview.
    ExamSection(
        args = testRoute,
        uiState = testState,
        onEvent = fakeEvent,
        navController = NavController(context),
        effect = emptyFlow()
    )
}
