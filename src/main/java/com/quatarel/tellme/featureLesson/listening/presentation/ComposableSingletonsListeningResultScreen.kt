package com.quatarel.tellme.featureLesson.listening.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.quatarel.tellme.featureLesson.listening.presentation.contract.ListeningState
import kotlinx.coroutines.flow.emptyFlow

/**
 * The lambda is a val inside an object, so it is created only once.
 */
object ComposableSingletonsListeningResultScreenKt {

    // Shows the result screen once with a customised state and once with the default state.
    internal val lambda1: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {

            // Loading is enabled to show that state. The empty flow means no effects reach the
            // screen, and events are ignored.
            ListeningResultScreen(
                uiState = ListeningState(isLoading = true),
                event = {},
                navController = NavController(LocalContext.current),
                effect = emptyFlow()
            )

            // The default ListeningState gives a baseline next to the customised one above.
            ListeningResultScreen(
                uiState = ListeningState(),
                event = {},
                navController = NavController(LocalContext.current),
                effect = emptyFlow()
            )
        }
    }
}
