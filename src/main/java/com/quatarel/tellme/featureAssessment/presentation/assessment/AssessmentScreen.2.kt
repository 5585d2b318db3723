package com.quatarel.tellme.featureAssessment.presentation.assessment

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.featureAssessment.presentation.util.helper.AssessmentPart

import kotlinx.coroutines.flow.emptyFlow

/**
 * Preview only: onEvent ignores input and emptyFlow emits no effects, so the screen never
 * navigates here.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun AssessmentScreenPrev() {
    // answerIndex matches questions by position, so both lists hold four entries and only the
    // second is true; the Next button starts disabled.
    AssessmentScreen(
        state = AssessmentState(
            questions = listOf(
                "all we had remembered",
                "we had all remembered",
                "had we all remembered",
                "had all we remembered",
            ),
            answerIndex = listOf(false, true, false, false),
            content = "The teacher asked if # to bring our textbooks to class.",
            buttonState = ButtonState(
                title = stringResource(id = R.string.next),
                status = ButtonStatus.DISABLE,
            ),
            assessmentPart = AssessmentPart.LISTENING,
            tittle = stringResource(id = R.string.assessment_option_title_screen),
            desc = stringResource(id = R.string.assessment_option_desc_screen),
        ),
        onEvent = {},
        navController = NavController(LocalContext.current),
        effect = emptyFlow(),
    )
}
