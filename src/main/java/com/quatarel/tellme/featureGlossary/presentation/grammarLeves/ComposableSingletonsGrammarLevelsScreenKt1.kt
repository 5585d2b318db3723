/*
 * Holds one stored composable lambda that draws GrammarLevelsScreen with fixed inputs: the
 * GrammarLevelsRoute object, a state with a sample title and five levels from A1 to C1, an event
 * handler that ignores every event, a NavController built from the current context and an empty
 * flow as the last argument.
 */
package com.quatarel.tellme.featureGlossary.presentation.grammarLeves

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.quatarel.tellme.core.data.util.helper.GrammarStatus
import com.quatarel.tellme.core.presentation.ui.route.GrammarLevelsRoute
import com.quatarel.tellme.featureGlossary.domain.model.GrammarLevel
import kotlinx.coroutines.flow.emptyFlow

/**
 * The lambda is kept in a field, so each access returns the same instance; it can only run inside
 * composition because it reads LocalContext.current.
 */
object ComposableSingletonsGrammarLevelsScreenKt {
    // Grammar levels screen filled with placeholder data and a no-op event handler
    internal val lambda_1: @Composable () -> Unit = {
        GrammarLevelsScreen(
            GrammarLevelsRoute,
            GrammarLevelsState(
                screenTitle = "Screen title",
                grammarLevels = listOf(
                    GrammarLevel(0, "A1", false, 20L, GrammarStatus.NONE),
                    GrammarLevel(0, "A2", false, 20L, GrammarStatus.NONE),
                    GrammarLevel(0, "B1", false, 20L, GrammarStatus.NONE),
                    GrammarLevel(0, "B2", false, 20L, GrammarStatus.NONE),
                    GrammarLevel(0, "C1", false, 20L, GrammarStatus.NONE)
                )),
            {
                // The handler receives each event and returns Unit without acting on it, so
                // clicks, filter changes and back presses in this rendering change nothing.
                it: GrammarLevelsEvent ->
            },
            NavController(LocalContext.current),
            emptyFlow())
    }
}
