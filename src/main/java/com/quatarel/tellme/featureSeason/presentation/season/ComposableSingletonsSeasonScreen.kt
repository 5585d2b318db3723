package com.quatarel.tellme.featureSeason.presentation.season

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import kotlinx.coroutines.flow.emptyFlow

/**
 * Keeps the preview lambda in one object-level var, so every use shares a single instance instead
 * of building a new one.
 */
internal object ComposableSingletonsSeasonScreenKt {

    // Preview content: a sample state, a no-op event handler and a throwaway NavController
    internal var lambda_1: @Composable () -> Unit = {
        val mockState = SeasonState(isLoading = true, seasonData = null)
        val context = LocalContext.current
        val navController = NavController(context)
        SeasonScreen(mockState, { }, navController, emptyFlow())
    }
}
