/*
 * Holds composable lambdas for the assessment result detail screen. One draws the whole screen
 * from fixed sample data, one draws a padded full-width divider, and one renders a pager page by
 * passing its index to ShowLevelSummary. Because they live in an object, each lambda is created
 * once and shared by every caller.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessmentResultDetail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.quatarel.tellme.core.presentation.ui.route.AssessmentResultDetailRoute
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentResult

import kotlinx.coroutines.flow.emptyFlow

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletons {
    val lambda1: @Composable (() -> Unit) =
        @Composable {
            // The context only feeds the NavController below. With the no-op event callback and an
            // empty effect flow, the screen shows the given state but never navigates or reacts to
            // events.
            val context = LocalContext.current
            AssessmentResultDetailScreen(
                args = AssessmentResultDetailRoute(
                    assessmentResult = AssessmentResult(1,1,1, 1, 1,1,1,1,1,1, 1600, 1356)
                ),
                uiState = AssessmentResultDetailState(
                    fullName = "Jane Doe",
                    levelNumber = 2,
                    allWordInLevel = 1600,
                    countWordLearnedInLevel = 1356,
                    usersInLevel = 2010
                ), { }, NavController(context), emptyFlow(),
            )
        }
    val lambda2: @Composable (() -> Unit) =
        @Composable {
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = TellMeTheme.spacing.space8),
                color = TellMeTheme.colors.strokeDottedLine,
                thickness = 1.dp
            )
        }
    val lambda3: @Composable (PagerScope.(Int) -> Unit) =
        @Composable{
            // it is the page index that the pager supplies for this page.
            ShowLevelSummary(it)
        }
}
