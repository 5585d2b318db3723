/*
 * Draws a tab bar and a horizontal pager that share one PagerState and pass indices back to the
 * caller. TabLayout turns each title/icon pair into a tab over a background whose color depends on
 * colorIndex. A tap on a tab reports its index through returnIndex and then scrolls the pager.
 * TabContent reports the pager's current page the same way and maps pages 0 to 3 to the goals,
 * badges, streak and referral screens. tabList supplies four titles in that same page order.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController

import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureGamification.presentation.gamification.contract.GamificationEffect
import com.quatarel.tellme.featureGamification.presentation.gamification.contract.GamificationEvent
import com.quatarel.tellme.featureGamification.presentation.gamification.contract.GamificationState
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.badge.BadgesScreen
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.goal.GoalsScreen
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.streak.StreakScreen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import unnamed.ReferralScreen

@Composable
fun TabLayout(
    uiState: GamificationState,
    tabData: List<Pair<String, ImageVector>>,
    pagerState: PagerState,
    returnIndex: (Int) -> Unit = {},
    colorIndex: Int
) {
    // Taps need this scope because animateScrollToPage is a suspend call and onClick is not; the
    // scope is cancelled when TabLayout leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // Background color of the tab bar depends on the given color index
    val bgColor = when(colorIndex) {
        // Only 1, 2 and 3 get their own colors; 0, 4 or a negative index all fall through to
        // bgSuccess.
        1 -> TellMeTheme.colors.bgPrimary
        2 -> TellMeTheme.colors.bgGroundOrange
        3 -> TellMeTheme.colors.bgGroundBlue
        else -> TellMeTheme.colors.bgSuccess
    }
    // The only keyframe is the target at the 100 ms mark, so each change of colorIndex moves the
    // color from its current value to the new one over 100 ms.
    val animatedColor by animateColorAsState(
        targetValue = bgColor,
        animationSpec = keyframes {
            durationMillis = 100
            bgColor at 100
        },
        label = "tabLayoutBackgroundColor"
    )

    // The one Row is pinned to the start, top and end of the parent with matchParent width. Its
    // background is applied before statusBarsPadding, so the color also fills the area behind the
    // status bar.
    ConstraintLayout(Modifier.fillMaxWidth()) {
        val tab = createRef()
        Row(modifier = Modifier
            .constrainAs(tab) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                width = Dimension.matchParent
            }
            .background(animatedColor)
            .statusBarsPadding(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The indicator follows pagerState.currentPage, but each Tab's selected flag reads
            // uiState.indexTab. The two agree only when the caller writes returnIndex values back
            // into that state. tabPositions[currentPage] requires the pager to have no more pages
            // than tabData has entries.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(animatedColor),
                divider = {},
                indicator = { tabPositions ->
                    Box(
                        modifier = Modifier
                            .tabIndicatorOffset(tabPositions[pagerState.currentPage])
                            .height(3.dp)
                            .border(
                                width = 3.dp,
                                color = TellMeTheme.colors.strokeWhite,
                                shape = TellMeTheme.shapes.r6
                            )
                    )

                },
                tabs = {
                    tabData.forEachIndexed { index, (tab, imageVector) ->
                        val modifier = Modifier
                            .fillMaxWidth()
                            .background(animatedColor)
                            .height(48.dp)
                            .weight(1f)
                        // A tap reports the index before the scroll starts. TabContent's
                        // LaunchedEffect then reports it again once currentPage changes, so the
                        // same index can arrive twice. The current page's title uses header6 at 14
                        // sp, and every other title uses label3.
                        Tab(
                            selected = uiState.indexTab == index,
                            onClick = {
                                returnIndex(index)
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(index)
                                }
                            },
                            text = {
                                TextTellMe(
                                    text = tab,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(animatedColor),
                                    color = TellMeTheme.colors.textStaticWhite,
                                    textAlign = TextAlign.Center,
                                    style = if (pagerState.currentPage == index) TellMeTheme.typography.header6.copy(
                                        fontSize = 14.sp
                                    )
                                    else TellMeTheme.typography.label3
                                )
                            },
                            modifier = modifier
                        )
                    }
                })
        }
    }
}

/**
 * Put this in the same parent as TabLayout with the same PagerState, so that swipes here move the
 * indicator there.
 */
@Composable
fun TabContent(
    pagerState: PagerState,
    uiState: GamificationState,
    event: (GamificationEvent) -> Unit,
    navController: NavController,
    effect: Flow<GamificationEffect>,
    returnIndex: (Int) -> Unit = {}
) {
    // Keyed on currentPage, so the effect runs once with the initial page and again on every page
    // change, including changes caused by swipes.
    LaunchedEffect(pagerState.currentPage) {
        returnIndex(pagerState.currentPage)
    }
    // The 1000 ms tween only drives the Crossfade inside each page, not the pager's own scrolling.
    val animationSpec = tween<Float>(durationMillis = 1000)
    // Each page passes its own fixed index as targetState, so the screen chosen for a page stays
    // the same. A page index outside 0 to 3 matches no branch and stays empty.
    HorizontalPager(state = pagerState) { page ->
        Crossfade(
            targetState = page,
            animationSpec = animationSpec,
            label = "tab"
        ) { currentTabIndex ->
            when (currentTabIndex) {
                0 -> GoalsScreen(uiState, event, effect, navController)
                1 -> BadgesScreen(uiState, event, effect, navController)
                2 -> StreakScreen(uiState, event, effect, navController)
                3 -> ReferralScreen(uiState, event, effect, navController)
            }
        }
    }
}

/**
 * A getter rather than a stored list, so the titles are read through getString, and the list
 * rebuilt, on every access. The list order has to match the page numbers in TabContent.
 */
val tabList: List<Pair<String, ImageVector>>
    get() = listOf(
        getString(R.string.goals) to Icons.Default.Email,
        getString(R.string.badges) to Icons.Default.Build,
        getString(R.string.streaks) to Icons.Default.Home,
        getString(R.string.referral) to Icons.Default.Notifications
    )
