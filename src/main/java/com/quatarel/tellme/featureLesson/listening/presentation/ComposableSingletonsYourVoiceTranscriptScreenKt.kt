package com.quatarel.tellme.featureLesson.listening.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.quatarel.tellme.featureLesson.listening.presentation.contract.ListeningState
import kotlinx.coroutines.flow.emptyFlow

/**
 * Holds one shared composable lambda that shows the transcript screen in two states, stacked one
 * above the other.
 */
internal object `ComposableSingletons$YourVoiceTranscriptScreenKt` {
	/**
	 * The first copy is loading while recording, the second uses default state. Events are
	 * dropped, no effects ever arrive, and each copy builds its own NavController from the current
	 * context.
	 */
	internal val lambda_1: @Composable () -> Unit = {
		Column(
			modifier = Modifier,
			verticalArrangement = Arrangement.spacedBy(16.dp),
			horizontalAlignment = Alignment.Start,
			content = {
				YourVoiceTranscriptScreen(
					state = ListeningState(
						isLoading = true,
						isRecording = true
					),
					onEvent = {
					},
					navController = NavController(LocalContext.current),
					effect = emptyFlow()
				)

				YourVoiceTranscriptScreen(
					state = ListeningState(),
					onEvent = {
					},
					navController = NavController(LocalContext.current),
					effect = emptyFlow()
				)
			}
		)
	}
}
