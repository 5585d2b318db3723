/*
 * Builds a two-page tabbed layout. One pager state is created here and handed to both the tab row
 * and the page content, which lets the selected tab and the visible page share one current-page
 * value. The state, the event callback, the navigation controller and the effect flow are only
 * passed on to the content, unchanged.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main.component.tab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import com.quatarel.tellme.featureLeague.presentation.league.main.LeagueEffect
import com.quatarel.tellme.featureLeague.presentation.league.main.LeagueEvent
import com.quatarel.tellme.featureLeague.presentation.league.main.LeagueState

import kotlinx.coroutines.flow.Flow

@Composable
fun RowTabLeague(
    uiState: LeagueState,
    event: (LeagueEvent) -> Unit,
    navController: NavController,
    effect: Flow<LeagueEffect>
){
    // rememberPagerState keeps the current page across recompositions, and the lambda always
    // reports a page count of 2.
    val pagerState = rememberPagerState(pageCount = { 2 })
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TabLayoutLeague(
            tabListLeague,
            pagerState
        )
        TabContentLeague(
            pagerState,
            uiState,
            event,
            navController,
            effect
        )
    }
}
