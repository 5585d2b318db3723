/*
 * Renders HeaderGamificationScreens with one fixed HeaderModel built from string resources, a raw
 * resource id and two theme colors, with isLoading false.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.screens.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

@Composable
fun HeaderGamificationScreensLambda1() {

    val titleTest = stringResource(R.string.next_goal)
    val subTitleTest = stringResource(R.string.mastered_1_grammar)
    // Plain concatenation, so the goal resource text follows "50" with no space added between
    // them.
    val countGoalText = "50" + stringResource(R.string.goal)
    val titleGoalText = stringResource(R.string.completed_goal)
    // A raw resource id, passed as imageId.
    val imageId = R.raw.splash_loading

    val containerColor = TellMeTheme.colors.bgSuccess
    val bgBox = TellMeTheme.colors.bgGoal


    // Loaded, so the goal count shows instead of its shimmer.
    HeaderGamificationScreens(
        headerModel = HeaderModel(
            firstText = titleTest,
            secondText = subTitleTest,
            imageId = imageId,
            bgColorHeader = containerColor,
            bgBox = bgBox,
            titleGoalText = titleGoalText,
            countGoalText = countGoalText,
            index = 0
        ),
        isLoading = false
    )
}
