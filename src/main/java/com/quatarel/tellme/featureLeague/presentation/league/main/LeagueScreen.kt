/*
 * Builds the league screen as layers in one Box, drawn in order: the patterns at the back, then
 * the tab row and its content, then the bottom sheet last so it covers both. State arrives in
 * uiState and user actions leave through onEvent.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureLeague.presentation.league.main.component.tab.RowTabLeague
import kotlinx.coroutines.flow.Flow

/**
 * The league tabs (league and leaderboard) over the background patterns, with the error sheet on
 * top. OnStart is sent once each time the screen enters composition; the effects are collected by
 * the tab content.
 */
@Composable
fun LeagueScreen(
    uiState: LeagueState,
    onEvent: (LeagueEvent) -> Unit,
    navController: NavController,
    uiEffect: Flow<LeagueEffect>,
) {
    // Keyed on Unit, so recomposition does not send OnStart again.
    LaunchedEffect(Unit) { onEvent(LeagueEvent.OnStart) }

    // System back only reports OnBackClick; the screen itself does not navigate.
    BackHandler { onEvent(LeagueEvent.OnBackClick) }

    // The status and navigation bar paddings keep the content clear of the system bars.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground)
            .statusBarsPadding()
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        BackgroundPatterns()
        RowTabLeague(
            uiState = uiState,
            event = onEvent,
            navController = navController,
            effect = uiEffect
        )
        // Visibility is read from uiState.isBottomSheetOpen, and a dismissal is only reported as
        // BottomSheetDismiss.
        BottomSheetTellMe(
            onDismiss = { onEvent(LeagueEvent.BottomSheetDismiss) },
            visible = uiState.isBottomSheetOpen,
            bottomSheetState = uiState.bottomSheetState
        )
    }
}
