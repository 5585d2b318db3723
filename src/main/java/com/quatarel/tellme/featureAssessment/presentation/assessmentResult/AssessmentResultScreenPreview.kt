package com.quatarel.tellme.featureAssessment.presentation.assessmentResult

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import kotlinx.coroutines.flow.emptyFlow

@Preview
@Composable
fun AssessmentResultScreenPreview() {
    // The empty effect flow means no navigation effects are ever collected, and onEvent ignores
    // every event.
    AssessmentResultScreen(
        state = AssessmentResultState(
            score = "0",
            levelTag = "A1",
            levelName = "INTERMEDIATE",
            grammarLevel = 0,
            listeningLevel = 0,
            speakingLevel = 0,
            vocabLevel = 0
        ),
        onEvent = { },
        navController = NavController(context = LocalContext.current),
        effectFlow = emptyFlow()
    )
}
