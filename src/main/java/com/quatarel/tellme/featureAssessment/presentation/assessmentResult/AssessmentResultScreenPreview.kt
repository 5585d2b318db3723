/*
 * Renders AssessmentResultScreen in the Compose preview with a fixed sample state and a
 * NavController built from the preview's current context.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessmentResult

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import kotlinx.coroutines.flow.emptyFlow

@Preview
@Composable
fun AssessmentResultScreenPreview() {
    // The empty effect flow means no navigation effects are ever collected, and event ignores
    // every event.
    AssessmentResultScreen(
        uiState = AssessmentResultState(
            overallLevelNumber = "0",
            overallLevelTag = "A1",
            overallLevelName = "INTERMEDIATE",
            grammarLevelNumber = 0,
            listeningLevelNumber = 0,
            speakingLevelNumber = 0,
            vocabularyLevelNumber = 0
        ),
        event = { },
        navController = NavController(context = LocalContext.current),
        effect = emptyFlow()
    )
}
