/*
 * Renders the league leaderboard tab: on first composition it asks the caller to fetch leaderboard
 * data, shows a loading screen while the state's loading flag is set, and otherwise draws Content.
 * Content stacks a scrollable header area above a rounded sheet holding a lazy list of top users,
 * a header row and the ranked users. The list's scroll position feeds isHeaderVisible, which
 * shrinks the header spacing and hides the owner rank box and header body once the list scrolls.
 * Taps on the header, owner box and rows all go out through onNavToDashboard with an id, overall
 * level, join date and an isMe flag.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main.screens.tabScreens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.core.presentation.ui.component.loading.LoadingScreen
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.util.LightPreview
import com.quatarel.tellme.featureLeague.presentation.league.main.LeagueState
import com.quatarel.tellme.featureLeague.presentation.league.main.component.OwnerRankBox
import com.quatarel.tellme.featureLeague.presentation.league.main.component.bottomSheet.EmptySheetContent
import com.quatarel.tellme.featureSeason.presentation.season.components.AnimatedVisibility as SeasonAnimatedVisibility
import com.quatarel.tellme.R

/**
 * Entry point of the tab; both callbacks default to no-ops, so the composable can be shown without
 * wiring, as the preview does.
 */
@Composable
fun LeaderBoardTabScreen(
    uiState: LeagueState,
    onCallGetLeaderBoardApi: () -> Unit = {},
    onNavToDashboard: (id: Int, overallLevel: Int, joinedAt: String, isMe: Boolean) -> Unit = { _, _, _, _ -> }
) {
    // Keyed on Unit, the fetch runs once each time this composable enters composition, not on
    // every recomposition; leaving the tab and coming back fetches again.
    LaunchedEffect(Unit){
        onCallGetLeaderBoardApi()
    }

    // While the flag is true only the loading screen is drawn, so Content never composes, and
    // never reads leaderboard data, during a load.
    if (uiState.isLoadingLeaderLeague) {
        LoadingScreen(
            title = stringResource(R.string.leader_league_loading_title),
            description = stringResource(R.string.leader_league_loading_description),
            isLoading = true,
            iconId = R.drawable.ic_audio_melody,
            imageId = R.drawable.img_listen_loading
        )
    } else {
        Content(uiState, onNavToDashboard)
    }
}

/**
 * Builds the loaded layout; it is reached only from the non-loading branch above.
 */
@Composable
private fun Content(
    uiState: LeagueState,
    onNavToDashboard: (id: Int, overallLevel: Int, joinedAt: String, isMe: Boolean) -> Unit = { _, _, _, _ -> }
) {
    // This one list state is read by the derivedStateOf below and passed to the LazyColumn, which
    // is how scrolling the sheet collapses the header.
    val lazyListState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val isHeaderVisible by remember {
        // derivedStateOf recomposes readers only when the boolean flips, not on every scrolled
        // pixel. Example: index 0 with offset 8 gives true; offset 11 or any first index above 0
        // gives false.
        derivedStateOf {
            lazyListState.firstVisibleItemIndex == 0 && lazyListState.firstVisibleItemScrollOffset <= 10
        }
    }



    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {


         // Since Content is only reached when isLoadingLeaderLeague is false, visible is true
         // whenever this composes.
         SeasonAnimatedVisibility(
             visible = !uiState.isLoadingLeaderLeague,
         )  {

            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {

                /*
                 * header content
                 */

                Box(
                    modifier = Modifier
                        .background(Color.Transparent)
                ) {
                    // The header scrolls with its own scroll state, separate from the list's
                    // state, so its scroll does not change isHeaderVisible.
                    Column(
                        modifier = Modifier
                            .background(Color.Transparent)
                            .verticalScroll(rememberScrollState()),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        Spacer(Modifier.height(TellMeTheme.spacing.space4))

                        // Forces left-to-right layout and Nunito typography for the header, so it
                        // keeps the same order and font even under a right-to-left locale.
                        CompositionLocalProvider(
                            LocalLayoutDirection provides LayoutDirection.Ltr,
                            LocalTellMeTypo provides NunitoTypo
                        ) {
                            contentHeader(uiState, isHeaderVisible){
                                // The tapped user's id and overallLevel are asserted with !!, so a
                                // null in either throws here. A missing join date falls back to an
                                // empty string, and isMe is always true.
                                onNavToDashboard(it.id!!, it.overallLevel!!, uiState.leaderboardData?.userRank?.joinedAt ?: "", true)
                            }
                        }

                        // The gap below the header is space28 while the header is shown and space4
                        // once the list has scrolled.
                        Spacer(
                            modifier = Modifier
                                .height(
                                    if(isHeaderVisible) TellMeTheme.spacing.space28
                                    else {
                                        TellMeTheme.spacing.space4
                                    }
                                )
                        )

                        // The owner box and its 12dp spacer exist only while the header is
                        // visible, so they vanish as soon as the list scrolls.
                        if (isHeaderVisible) {
                            val ownerData = uiState.blueBoxOwnerData
                            Spacer(Modifier.height(12.dp))
                            OwnerRankBox(
                                rank = ownerData?.rank?.toString(),
                                currentXp = ownerData?.currentXp?.toString() ?: stringResource(R.string.soon),
                            ){
                                // Unlike the header tap, a null owner, id or overallLevel makes
                                // return@let end the click silently with no navigation.
                                ownerData?.let {
                                   val id = ownerData.id ?: return@let
                                   val overallLevel = ownerData.overallLevel ?: return@let
                                   val joinedAt = uiState.leaderboardData?.userRank?.joinedAt ?: ""

                                    onNavToDashboard(id, overallLevel, joinedAt, true)
                                }
                            }
                        }


                        // Fully qualified because the season AnimatedVisibility is imported under
                        // an alias. With no enter or exit transitions, the header body appears and
                        // disappears instantly.
                        androidx.compose.animation.AnimatedVisibility(
                            visible = isHeaderVisible,
                            enter = EnterTransition.None,
                            exit = ExitTransition.None
                        ) {
                            Box(
                                modifier = Modifier.fillMaxSize()
                            ) {
                                contentHeaderBody(uiState)
                            }                     }

                    }
                }

                Box(
                    modifier = Modifier.fillMaxWidth().height(0.dp)
                ){

                }

                /*
                 *  bottom sheet
                 */
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(
                            TellMeTheme.colors.bgContainer,
                            RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp)
                        )
                        .border(
                            width = 1.dp,
                            color = TellMeTheme.colors.bgContainer,
                            shape = RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp)
                        )
                        .clip(RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp))
                ) {
                    val topUsers = uiState.leaderboardData?.topUsers
                    // A null or empty topUsers list shows the empty sheet in place of the whole
                    // list, so the header row and userRankList are not shown either, even if
                    // ranked users exist.
                    if (topUsers.isNullOrEmpty()) {
                        EmptySheetContent()
                    } else {
                        // The item order is fixed: top users, one header row, then ranked users,
                        // with a null userRankList treated as empty.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(TellMeTheme.colors.bgContainer)
                                .padding(horizontal = TellMeTheme.spacing.space8)
                                .padding(
                                    bottom = TellMeTheme.spacing.space16,
                                ),
                            state = lazyListState,
                            verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space2)
                        ) {

                            /**
                             * top users
                             */
                            itemsIndexed(topUsers) { index, _ ->
                                topUserItem(topUsers, index, uiState, onNavToDashboard)
                            }

                            /**
                             * header item
                             */

                            item {
                                // Placed between the top users and the ranked users so it scrolls
                                // with the list rather than staying fixed.
                                headerItem(uiState)
                            }

                            /**
                             * users item
                             */

                            items(uiState.userRankList ?: emptyList()) { user ->
                                userRankItem(user, uiState, onNavToDashboard)
                            }

                            item {
                                // Adds 200dp of scroll room after the last ranked user, on top of
                                // the list's bottom padding.
                                Spacer(Modifier.height(200.dp))
                            }

                        }
                    }

                }
            }

        }

    }

}


/**
 * preview
 */

@LightPreview
@Composable
private fun Preview() = TellMeTheme {
    // Turns the loading flag off so the preview draws Content instead of the loading screen; the
    // callbacks use their no-op defaults.
    LeaderBoardTabScreen(
        uiState = LeagueState(isLoadingLeaderLeague = false)
    )
}
