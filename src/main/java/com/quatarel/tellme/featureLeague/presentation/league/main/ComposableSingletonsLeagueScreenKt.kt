package com.quatarel.tellme.featureLeague.presentation.league.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import kotlinx.coroutines.flow.emptyFlow

// Screen content with the bottom sheet error off, all other state left at its defaults
internal val lambda1: @Composable () -> Unit = {
    val state: LeagueState = LeagueState(
        loading = false,
        bottomSheetError = false
    )
    val onAction: Function1<LeagueEvent, Unit> = {}
    val localContext = LocalContext.current
    LeagueScreen(
        state = state,
        onAction = onAction,
        navController = NavController(localContext),
        effectFlow = emptyFlow()
    )
}

// Screen content with the bottom sheet error on, all other state left at its defaults
internal val lambda2: @Composable () -> Unit = {
    val state: LeagueState = LeagueState(
        bottomSheetError = true
    )
    val onAction: Function1<LeagueEvent, Unit> = {}
    val localContext = LocalContext.current
    LeagueScreen(
        state = state,
        onAction = onAction,
        navController = NavController(localContext),
        effectFlow = emptyFlow()
    )
}
