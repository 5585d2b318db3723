/*
 * Holds two composable lambdas as fields of one singleton object. The first stacks two
 * GrammarScreen instances in a Column, 16 dp apart, each given fixed state, an empty event
 * handler, a NavController built from the current context and an empty broadcast flow. The second
 * draws a SwipeGuidance hint with a hand icon and needs an AnimatedVisibilityScope receiver, so it
 * can only run inside animated-visibility content.
 */
package com.quatarel.tellme.featureGrammar.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.SwipeGuidance
import com.quatarel.tellme.core.presentation.ui.route.GrammarRoute
import com.quatarel.tellme.core.presentation.util.helper.DetailType
import com.quatarel.tellme.featureGrammar.domain.model.SlideModel
import com.quatarel.tellme.featureGrammar.domain.model.list.GetGrammarSeasonModel
import com.quatarel.tellme.featureGrammar.presentation.contract.GrammarState

import kotlinx.coroutines.flow.emptyFlow

object `ComposableSingletons$GrammarScreenKt` {
    // Shows the grammar screen twice: once while loading, once with a single empty slide loaded.
    internal val lambda_1: @Composable () -> Unit =
        {
            Column(verticalArrangement = Arrangement.spacedBy(space = 16.dp)) {
                // The loading variant also turns on showSwipeHandGuide. Because onEvent discards
                // every event, nothing this screen dispatches can change its state. The
                // NavController is not remembered, so each recomposition constructs a new one from
                // LocalContext.
                GrammarScreen(
                    route =
                        GrammarRoute(
                            detailType = DetailType.SEASON_GRAMMAR,
                            shouldLoadDataOnFocus = true,
                        ),
                    state =
                        GrammarState(
                            isLoading = true,
                            showSwipeHandGuide = true,
                        ),
                    onEvent = { },
                    navHostController = NavController(LocalContext.current),
                    systemBroadcastReceiver = emptyFlow(),
                )
                // Here slideList holds one GetGrammarSeasonModel whose own slide list holds one
                // default SlideModel, and every other GrammarState field keeps its default. That
                // includes isLoading, unlike the first screen.
                GrammarScreen(
                    route =
                        GrammarRoute(
                            detailType = DetailType.SEASON_GRAMMAR,
                            shouldLoadDataOnFocus = true,
                        ),
                    state =
                        GrammarState(
                            slideList =
                                listOf(
                                    GetGrammarSeasonModel(
                                        slideList =
                                            listOf(
                                                SlideModel(),
                                            ),
                                    ),
                                ),
                        ),
                    onEvent = { },
                    navHostController = NavController(LocalContext.current),
                    systemBroadcastReceiver = emptyFlow(),
                )
            }
        }

    /**
     * The AnimatedVisibilityScope receiver is not used in the body. It only limits where the
     * lambda may be called. The message comes from a string resource and the icon from a drawable
     * resource.
     */
    internal val lambda_2: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            SwipeGuidance(
                message =
                    stringResource(
                        id = R.string.swipe_up_and_dow_to_next_word,
                    ),
                messageDrawableId = R.drawable.ic_hand_up_down_guide,
            )
        }
}
