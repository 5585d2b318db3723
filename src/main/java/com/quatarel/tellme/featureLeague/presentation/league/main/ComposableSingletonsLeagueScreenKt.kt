package com.quatarel.tellme.featureLeague.presentation.league.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import kotlinx.coroutines.flow.emptyFlow

// Screen content with the bottom sheet error off, all other state left at its defaults
internal val lambda1: @Composable () -> Unit = {
    val state: LeagueState = LeagueState(
        isLoading = false,
        isBottomSheetOpen = false
    )
    val onAction: Function1<LeagueEvent, Unit> = {}
    val localContext = LocalContext.current
    LeagueScreen(
        uiState = state,
        onEvent = onAction,
        navController = NavController(localContext),
        uiEffect = emptyFlow()
    )
}

// Screen content with the bottom sheet error on, all other state left at its defaults
internal val lambda2: @Composable () -> Unit = {
    val state: LeagueState = LeagueState(
        isBottomSheetOpen = true
    )
    val onAction: Function1<LeagueEvent, Unit> = {}
    val localContext = LocalContext.current
    LeagueScreen(
        uiState = state,
        onEvent = onAction,
        navController = NavController(localContext),
        uiEffect = emptyFlow()
    )
}
