/*
 * Keeps one composable lambda that renders WritingLesson twice for the same WritingRoute(12), so
 * two of its states can be compared side by side. Each copy gets its own NavController built from
 * LocalContext, a handler that drops every event and a flow that completes without emitting.
 */
package com.quatarel.tellme.featureLesson.writing.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.quatarel.tellme.core.presentation.ui.route.WritingRoute
import com.quatarel.tellme.featureLesson.writing.presentation.contract.WritingState
import kotlinx.coroutines.flow.emptyFlow

object `ComposableSingletons$WritingLessonKt` {
    // Shows the lesson in two states, one above the other.
    internal val lambda_1 = composableLambdaInstance(350234855, false, @Composable {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // Loading variant, with isTelMeButtonPlaying also set to true.
            WritingLesson(
                WritingRoute(12),
                WritingState(isLoading = true, isTelMeButtonPlaying = true),
                event = {},
                NavController(LocalContext.current),
                emptyFlow()
            )
            // Uses only the WritingState constructor defaults, as a contrast to the loading
            // variant above.
            WritingLesson(
                WritingRoute(12),
                WritingState(),
                event = {},
                NavController(LocalContext.current),
                emptyFlow()
            )
        }
    })
}
