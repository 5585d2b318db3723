/*
 * Renders the league tab from a LeagueState by choosing between the league view, an empty screen
 * that leads to the season flow, and a loading screen. The league view reads the ranked list's
 * scroll position to collapse a header made of a date row, a level badge and the owner rank box.
 * When it collapses, the top-three box shrinks and the next-update widget moves up under it. Taps
 * on a top-three user, the owner box or a list row all go through onNavToDashboard with an id, an
 * overall level, a join date and a Boolean. List rows set that Boolean by comparing against the
 * viewer's id, while the other two taps always pass true. The previews feed Content fixed states
 * holding one, two or three users.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main.screens.tabScreens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BadgeTellMe
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.loading.LoadingScreen
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.util.LightPreview
import com.quatarel.tellme.core.presentation.util.helper.getLevelTagByLevelNumber
import com.quatarel.tellme.featureLeague.domain.model.GetActiveLeagueModel
import com.quatarel.tellme.featureLeague.domain.model.UserRankModel
import com.quatarel.tellme.featureLeague.presentation.league.main.LeagueState
import com.quatarel.tellme.featureLeague.presentation.league.main.component.NextUpdateWidget
import com.quatarel.tellme.featureLeague.presentation.league.main.component.OwnerRankBox
import com.quatarel.tellme.featureLeague.presentation.league.main.component.ThreeTopRankUsersBox
import com.quatarel.tellme.featureLeague.presentation.league.main.component.bottomSheet.EmptySheetContent
import com.quatarel.tellme.featureLeague.presentation.league.main.component.bottomSheet.RowBottomSheet
import com.quatarel.tellme.featureLeague.presentation.league.main.screens.EmptyScreen

/**
 * onNavToDashboard defaults to a no-op, so callers that don't navigate can leave it out. It
 * reaches only the league view, while onNavToSeason is used only by the empty screen.
 */
@Composable
fun LeagueTabScreen(
    uiState: LeagueState,
    onNavToDashboard: (Int , Int , String , Boolean) -> Unit = { _ , _ , _ , _ ->  },
    onNavToSeason: () -> Unit,
    ) {

    // isActiveOrNot is nullable, so there are three states: true shows the league, false shows
    // the empty screen, and null falls to else, which shows the loading screen.
    when (uiState.isActiveOrNot) {
        // Content receives the whole state because the header, the owner box and the list each
        // read different fields from it.
        true -> Content(
            uiState = uiState,
            onNavToDashboard = onNavToDashboard
        )

        false -> {
            // Tapping the empty screen's action hands control to the season flow through
            // onNavToSeason.
            EmptyScreen(
                onClick = {
                    onNavToSeason()
                }
            )
        }

        else -> {
            // isLoading is passed through on its own, so this branch is composed for a null
            // isActiveOrNot even when isLoading is false.
            LoadingScreen(
                title = stringResource(R.string.league_tab_loading_title),
                description = stringResource(R.string.league_tab_loading_description),
                isLoading = uiState.isLoading,
                iconId = R.drawable.ic_audio_melody,
                imageId = R.drawable.img_listen_loading
            )

        }
    }


}


@Composable
private fun Content(
    uiState: LeagueState,
    onNavToDashboard: (Int , Int , String , Boolean) -> Unit = { _ , _ , _ , _ ->  },
) {

    // This single list state is handed to the LazyColumn below and is also read by the derived
    // header flag. Both must use the same instance, or scrolling the list would never collapse the
    // header.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // The header stays visible only while the list is (almost) at the top
    val isHeaderVisible = remember {
        // derivedStateOf makes readers recompose only when the Boolean flips, not on every
        // scrolled pixel, and remember keeps it across recompositions. Item 0 at offset 8 gives
        // true, item 0 at offset 11 gives false, and item 1 at any offset gives false.
        derivedStateOf {
            listState.firstVisibleItemIndex == 0 &&
                    listState.firstVisibleItemScrollOffset <= 10
        }
    }

    val headerHeight = if (isHeaderVisible.value) 300.dp else 0.dp



    // The header column sits at the top, and the list box below takes all remaining height through
    // weight(1f).
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(TellMeTheme.spacing.space8),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // The date row and level badge exist only in the expanded state.
                if (isHeaderVisible.value) {
                    Spacer(Modifier.height(8.dp))
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {

                        // Dashes in the created date become slashes, so "2023-10-01" shows as
                        // "2023/10/01". A null league or null created date shows an empty string.
                        val showText =
                            "${uiState.activeLeagueData?.created?.replace("-", "/")?:""}"
                        TextTellMe(
                            text = showText,
                            style = TellMeTheme.typography.label1,
                            color = TellMeTheme.colors.textSubtitle2,
                            textAlign = TextAlign.Center,
                        )
                        Spacer(Modifier.width(8.dp))

                        // A missing level falls back to 0 before it is turned into a tag, and the
                        // tag is padded with two spaces on each side inside the badge.
                        BadgeTellMe(
                            text = "  ${getLevelTagByLevelNumber(uiState.activeLeagueData?.level ?: 0)}  "
                            ,
                            textColor = TellMeTheme.colors.textStaticWhite,
                            backgroundColor = TellMeTheme.colors.bgPrimary500
                        )
                    }
                }
                // The gap is 4dp when expanded and 0dp when collapsed.
                Spacer(Modifier.height(if(!isHeaderVisible.value) 0.dp else 4.dp))

                // Forcing left-to-right layout keeps the top-three arrangement from mirroring in
                // right-to-left locales, and the box is drawn with Nunito typography.
                CompositionLocalProvider(
                    LocalLayoutDirection provides LayoutDirection.Ltr,
                    LocalTellMeTypo.provides(NunitoTypo)
                ) {

                    // The box is 220 tall when expanded and 190 when collapsed. A tap always opens
                    // the viewer's own dashboard with true. A missing userRank sends id 0, level 0
                    // and an empty join date, and isYouId also falls back to 0.
                    ThreeTopRankUsersBox(
                        list = uiState.threeTopUsersListInLeague,
                        isExpand = isHeaderVisible.value,
                        height = if (!isHeaderVisible.value) 190 else 220,
                        onClickable = {
                            onNavToDashboard(
                                uiState.activeLeagueData?.userRank?.id ?: 0,
                                uiState.activeLeagueData?.userRank?.overallLevel ?: 0,
                                uiState.activeLeagueData?.userRank?.joinedAt?:"",
                                true
                            )
                        },
                        isYouId = uiState.activeLeagueData?.userRank?.id ?: 0
                    )
                }


                // With no transitions this widget appears or disappears instantly. It shows only
                // when collapsed, and the copy below the owner box shows only when expanded, so
                // exactly one next-update widget is on screen at a time.
                AnimatedVisibility(!isHeaderVisible.value,
                    enter = EnterTransition.None,
                    exit = ExitTransition.None,) {
                    NextUpdateWidget(
                        date = uiState.timeLeague ?: "",
                    )
                }
                if (isHeaderVisible.value){
                    // A null owner item passes a null rank, and its XP falls back to the "soon"
                    // string resource.
                    val ownerUserItem = uiState.blueBoxOwnerDataInLeague
                    Spacer(Modifier.height(12.dp))
                    // The tap navigates only when both id and overallLevel are non-null; smart
                    // casting works because ownerUserItem is a local val. Otherwise the tap does
                    // nothing. The join date comes from the league's userRank, not from the owner
                    // item.
                    OwnerRankBox(
                        rank = ownerUserItem?.rank?.toString(),
                        currentXp = ownerUserItem?.currentXp?.toString()
                            ?:stringResource(R.string.soon),
                        onClick = {
                            if (ownerUserItem?.id != null && ownerUserItem.overallLevel != null)
                            onNavToDashboard(
                                ownerUserItem.id,
                                ownerUserItem.overallLevel,
                                uiState.activeLeagueData?.userRank?.joinedAt ?:"",
                                true
                            )
                        }
                    )
                    Spacer(Modifier.height(8.dp))
                    NextUpdateWidget(
                        date = uiState.timeLeague ?: "",
                    )
                    Spacer(Modifier.height(8.dp))
                }

            }

            // Background, border and clip share the same 12dp top-rounded shape, so scrolling rows
            // are cut off at the rounded corners.
            Box(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(
                        color = TellMeTheme.colors.bgContainer,
                        shape = RoundedCornerShape(topStart = 12.dp , topEnd = 12.dp)
                    )
                    .border(
                        width = 1.dp,
                        color = TellMeTheme.colors.bgContainer,
                        shape = RoundedCornerShape(topStart = 12.dp , topEnd = 12.dp)
                    )
                    .clip(shape = RoundedCornerShape(topStart = 12.dp , topEnd = 12.dp))
            ) {
                    // A null league, null topUsers or an empty list all show EmptySheetContent. In
                    // that case no list uses listState, so it stays at index 0 and the header
                    // stays expanded. A list holding only nulls is not empty, so the LazyColumn
                    // still appears, with no user rows.
                    if (!uiState.activeLeagueData?.topUsers.isNullOrEmpty()) {
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = TellMeTheme.spacing.space8)
                                .padding(bottom = TellMeTheme.spacing.space16),
                            state = listState,
                            verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space2)
                        ) {
                            // Null entries are dropped before display, and the index argument is
                            // ignored.
                            itemsIndexed(
                                items = uiState.activeLeagueData?.topUsers?.filterNotNull() ?: listOf()
                            ) { _, item ->
                                Column{
                                    // If item.id or overallLevel is null, return@RowBottomSheet
                                    // leaves the click lambda without navigating. The last
                                    // argument is true only when the row's id equals the viewer's
                                    // userRank id, the same test that drives isCurrentUser.
                                    RowBottomSheet(
                                        item = item,
                                        color = TellMeTheme.colors.bgContainer,
                                        onClick = {
                                            onNavToDashboard(
                                                item.id?: return@RowBottomSheet,
                                                item.overallLevel?: return@RowBottomSheet,
                                                uiState.activeLeagueData?.userRank?.joinedAt ?:"",
                                                item.id == uiState.activeLeagueData?.userRank?.id
                                            )
                                        },
                                        enabled = true,
                                        isCurrentUser = item.id == uiState.activeLeagueData?.userRank?.id
                                    )
                                    // Each row, including the last, is followed by a half-dp
                                    // divider inset by space4 on both sides.
                                    HorizontalDivider(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = TellMeTheme.spacing.space4),
                                        thickness = 0.5.dp,
                                        color = TellMeTheme.colors.strokeOnBackgroundStroke,
                                    )
                                }
                            }


                            // A trailing 2dp item adds space after the final divider, on top of
                            // the list's bottom padding.
                            item {
                                Box(
                                    Modifier
                                        .fillMaxWidth()
                                        .height(2.dp)
                                )
                            }
                        }
                    }else{
                        // This placeholder is shown whenever there are no top users to list.
                        EmptySheetContent()
                    }

            }

        }
    }
}




/**
 * This preview uses a three-user list and a full top three. userRank is null, so tap callbacks
 * would receive the fallback values. Fields other than avatarUrl come from the model's defaults.
 */
@LightPreview
@Composable
private fun Preview() {
    TellMeTheme {
        Content(
            uiState = LeagueState(
                activeLeagueData = GetActiveLeagueModel(
                    level = 1,
                    created = "2023-10-01",
                    userRank = null,
                    topUsers = listOf(
                        UserRankModel(avatarUrl = null),
                        UserRankModel(avatarUrl = null),
                        UserRankModel(avatarUrl = null)
                    ),
                ),
                blueBoxOwnerDataInLeague = UserRankModel(avatarUrl = null),
                threeTopUsersListInLeague = listOf(
                    UserRankModel(avatarUrl = null),
                    UserRankModel(avatarUrl = null),
                    UserRankModel(avatarUrl = null)
                ),
            ),
            )
    }
}

/**
 * This variant uses a single user in both the list and the top three, to check how the sparse
 * layout looks.
 */
@LightPreview
@Composable
private fun Preview1() {
    TellMeTheme {
        Content(
            uiState = LeagueState(
                activeLeagueData = GetActiveLeagueModel(
                    level = 1,
                    created = "2023-10-01",
                    userRank = null,
                    topUsers = listOf(
                       UserRankModel(avatarUrl = null)
                    ),
                ),
                blueBoxOwnerDataInLeague = UserRankModel(avatarUrl = null),
                threeTopUsersListInLeague = listOf(
                    UserRankModel(avatarUrl = null)
                ),
            ),
            )
    }
}

/**
 * This variant pairs two list rows with three top-three users, so the two sources are shown to be
 * independent.
 */
@LightPreview
@Composable
private fun Preview2() {
    TellMeTheme {
        Content(
            uiState = LeagueState(
                activeLeagueData = GetActiveLeagueModel(
                    level = 1,
                    created = "2023-10-01",
                    userRank = null,
                    topUsers = listOf(
                        UserRankModel(avatarUrl = null),
                        UserRankModel(avatarUrl = null),
                    ),
                ),
                blueBoxOwnerDataInLeague = UserRankModel(avatarUrl = null),
                threeTopUsersListInLeague = listOf(
                    UserRankModel(avatarUrl = null),
                    UserRankModel(avatarUrl = null),
                    UserRankModel(avatarUrl = null)
                ),
            ),
            )
    }
}
