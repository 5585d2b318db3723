package com.quatarel.tellme.featureAssessment.presentation.assessmentOption

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController

import kotlinx.coroutines.flow.emptyFlow

/**
 * Default state is not loading; onEvent ignores input and emptyFlow emits nothing, so no
 * navigation runs.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun AssessmentOptionScreenPrev() {
    AssessmentOptionScreen(
        state = AssessmentOptionState(),
        onEvent = {},
        navController = NavController(LocalContext.current),
        effect = emptyFlow(),
    )
}
