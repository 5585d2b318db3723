/*
 * Builds a two-tab league screen from a tab row and a horizontal pager that share one PagerState,
 * so tapping a tab animates the pager and swiping the pager moves the highlight and indicator. Tab
 * labels come from tabListLeague. Page 0 shows the league screen and page 1 the leaderboard, and
 * both send user actions upward as LeagueEvent values. TabContentLeague also collects the
 * LeagueEffect flow and turns each effect into a NavController call. Callers must pass the same
 * PagerState to both composables, with a page count that matches the tab list.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main.component.tab

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.route.LeagueDashboardRoute
import com.quatarel.tellme.core.presentation.ui.route.LeagueGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.SeasonGraphRoute
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureLeague.presentation.league.main.LeagueEffect
import com.quatarel.tellme.featureLeague.presentation.league.main.LeagueEvent
import com.quatarel.tellme.featureLeague.presentation.league.main.LeagueState
import com.quatarel.tellme.featureLeague.presentation.league.main.screens.tabScreens.LeaderBoardTabScreen
import com.quatarel.tellme.featureLeague.presentation.league.main.screens.tabScreens.LeagueTabScreen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Holds no selection state of its own: the selected tab, label styling and indicator all read
 * pagerState.currentPage. Only each pair's label is shown; the ImageVector is ignored.
 */
@Composable
fun TabLayoutLeague(
    tabData: List<Pair<String, ImageVector>>,
    pagerState: PagerState,
) {
    // onClick is not a suspend context, so this composition-bound scope is needed to run the
    // suspending animateScrollToPage.
    val scope = rememberCoroutineScope()

    Row(
        modifier = Modifier.background(Color.Transparent),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {

        // Transparent colours throughout let the parent background show, and the empty divider
        // drops TabRow's default bottom line.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Transparent),
            containerColor = Color.Transparent,

            indicator = { tabPositions: List<TabPosition> ->
                Box(
                    modifier = with(TabRowDefaults) {
                        // Indexes tabPositions by the current page, so the pager must never have
                        // more pages than tabData has entries. For example, three pages with two
                        // tabs would index position 2 of a two-element list and throw.
                        Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                    }
                        .height(3.dp)
                        .padding(horizontal = TellMeTheme.spacing.space16)
                        .border(
                            3.dp,
                            TellMeTheme.colors.strokeOnPrimary,
                            TellMeTheme.shapes.r6
                        )
                )
            },
            divider = {}

        ) {


            // Builds one tab per entry. The selected label uses strokeOnPrimary with header5 and
            // the others use textTitle with label2. The content colours below are transparent
            // because the text colour is passed explicitly.
            tabData.forEachIndexed { index, _ ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        scope.launch {
                            // While this animates, currentPage changes as pages pass, so the
                            // highlight moves with the scroll rather than jumping at the end.
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.Transparent)
                        .height(48.dp)
                        .weight(1f),
                    text = {
                        val textColor =
                            if (pagerState.currentPage == index) TellMeTheme.colors.strokeOnPrimary else TellMeTheme.colors.textTitle
                        val textStyle =
                            if (pagerState.currentPage == index) TellMeTheme.typography.header5 else TellMeTheme.typography.label2

                        TextTellMe(

                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.Transparent),
                            text = tabData[index].first,
                            color = textColor,
                            textAlign = TextAlign.Center,
                            style = textStyle
                        )
                    },
                    selectedContentColor = Color.Transparent,
                    unselectedContentColor = Color.Transparent,

                    )


            }
        }


    }


}

/**
 * Renders the pager pages and wires their callbacks to event. It is also where LeagueEffect
 * navigation is observed for this screen.
 */
@Composable
fun TabContentLeague(
    pagerState: PagerState,
    uiState: LeagueState,
    event: (LeagueEvent) -> Unit,
    navController: NavController,
    effect: Flow<LeagueEffect>
) {
    // Collection runs only while this composable stays in composition.
    ObserveToEffects(effect, navController)

    // Each page is wrapped in a Crossfade keyed on its own page index, using this one-second spec.
    val animationSpec = tween<Float>(
        durationMillis = 1000, // Adjust the duration according to your preference
    )
    // The page count comes from pagerState. Any index other than 0 or 1 renders nothing, because
    // the when below has no else branch.
    HorizontalPager(

        state = pagerState
    ) { tabIndex ->
        Crossfade(
            targetState = tabIndex,
            animationSpec = animationSpec,
            label = "tab"
        ) { tabIndexes ->

            when (tabIndexes) {
                // Adapts the screen's four click values (user id, level, join time, whether it is
                // the current user) into OnLeagueDashboardClick. It also maps the season action to
                // OnNavigationToSeason.
                0 -> LeagueTabScreen(uiState, { userId, overallLevel, joinedAt, isYou ->
                    event(LeagueEvent.OnLeagueDashboardClick(userId, overallLevel, joinedAt, isYou))
                },
                    onNavToSeason = { event(LeagueEvent.OnNavigationToSeason) }
                )

                // The first callback asks for the leaderboard API call. The second uses the same
                // dashboard-click mapping as page 0, so rows on both tabs raise the same event.
                1 -> LeaderBoardTabScreen(
                    uiState,
                    { event(LeagueEvent.OnCallGetLeaderBoardApi) },
                    { userId, overallLevel, joinedAt, isYou ->
                        event(
                            LeagueEvent.OnLeagueDashboardClick(
                                userId,
                                overallLevel,
                                joinedAt,
                                isYou
                            )
                        )
                    }
                )

            }
        }
    }
}

/**
 * A getter rather than a stored list, so every read builds a new list and resolves both strings
 * through getString at that moment.
 */
val tabListLeague
    get() =
        listOf(

            Pair(first = getString(com.quatarel.tellme.R.string.league), second = Icons.Default.Email),
            Pair(
                first = getString(com.quatarel.tellme.R.string.leaderboard),
                second = Icons.Default.Build
            )
        )


/**
 * Maps each LeagueEffect to a navigation call on the given controller.
 */
@Composable
private fun ObserveToEffects(
    flow: Flow<LeagueEffect>,
    controller: NavController,
) {
    // Keyed on Unit, so it starts once on entry. It is not restarted if a different flow or
    // controller is passed later.
    LaunchedEffect(Unit) {

        // Suspends for as long as the effect is active and handles effects one at a time, in
        // emission order.
        flow.collect { effect ->
            when (effect) {
                is LeagueEffect.NavLeagueDashboardScreen -> {

                    // Pushes the dashboard without popping anything, so going back returns to
                    // these tabs.
                    controller.navigate(
                        LeagueDashboardRoute(
                            effect.id,
                            effect.overallLevel,
                            effect.joined,
                            effect.isYou
                        )
                    )
                }


                // NavBack navigates forward to the league graph instead of popping the stack.
                LeagueEffect.NavBack -> controller.navigate(LeagueGraphRoute) {

                    // Pops up to destination id 0, including it, before the league graph is added.
                    popUpTo(0) { inclusive = true }

                    // Stops a second copy of the target from being stacked when it is already on
                    // top.
                    launchSingleTop = true
                }

                // Follows the same pop-to-0 and single-top pattern as NavBack, but targets the
                // season graph.
                LeagueEffect.NavToSeason -> controller.navigate(SeasonGraphRoute) {

                    popUpTo(0) { inclusive = true }

                    launchSingleTop = true
                }
            }

        }
    }
}
