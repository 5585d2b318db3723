/*
 * Renders the achievements screen inside a collapsible motion layout built from a raw motion scene
 * resource. BadgesScreen sends the screen's start event through ObserveToEffects and passes
 * Content as the layout's body. Content emits three children tagged with layout ids: a header with
 * the unlocked count, an awards title and a three-column grid of award widgets. A tap on a widget
 * goes back out as a YouGotBadgesClick event carrying that item. The grid's scroll position is
 * mirrored into local state through a snapshot flow.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.screens.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.zIndex
import androidx.navigation.NavController

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatternsGame
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsList.DataAchievementsList
import com.quatarel.tellme.featureGamification.presentation.gamification.contract.GamificationEffect
import com.quatarel.tellme.featureGamification.presentation.gamification.contract.GamificationEvent
import com.quatarel.tellme.featureGamification.presentation.gamification.contract.GamificationState
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.ObserveToEffects
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.components.CollapsibleMotionLayout
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.components.HeaderGamificationScreens
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.components.HeaderModel
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.badge.component.AwardWidget

import kotlinx.coroutines.flow.Flow

@Composable
fun BadgesScreen(
    uiState: GamificationState,
    event: (GamificationEvent) -> Unit,
    effect: Flow<GamificationEffect>,
    navController: NavController
) {

    // Passes the effect flow and nav controller to ObserveToEffects, along with a lambda that
    // sends OnStartBadgeScreen.
    ObserveToEffects(effect,navController) {
        event(GamificationEvent.OnStartBadgeScreen)
    }


    // dataCondition becomes true only once gamificationListData is non-null. The scroll state
    // created here is a plain scroll state, separate from the lazy grid state inside Content.
    CollapsibleMotionLayout(
        motionSceneRawRes = R.raw.motion_scene_header_achievment,
        scrollState = rememberScrollState(),
        dataCondition = uiState.gamificationListData != null,
        contentLength = Int.MAX_VALUE,
        content = {
            Content(uiState) { achievementsList ->
                event(
                    GamificationEvent.YouGotBadgesClick(
                        achievementsList
                    )
                )
            }
        }
    )
}

@Composable
fun Content(
    uiState: GamificationState,
    onClick: (DataAchievementsList) -> Unit = {}
) {

    val scrollState = rememberLazyGridState()
    // Holds the value computed by the flow below, so it is written on each emission.
    val scrollValue = remember { mutableStateOf(0) }
    // Approximate scroll offset of the grid, derived from its first visible item
    LaunchedEffect(scrollState) {
        // snapshotFlow re-runs this block whenever the layout info it reads changes and emits the
        // result. For example, first visible index 2, item height 100 and offset.y -30 give
        // 2*100-30 = 170.
        snapshotFlow {
            if (scrollState.layoutInfo.visibleItemsInfo.isNotEmpty()) {
                with(scrollState.layoutInfo.visibleItemsInfo.first()) {
                    this.index * this.size.height + this.offset.y
                }
            } else {
                // With no visible items, such as an empty or not yet laid out grid, the offset
                // falls back to 0.
                0
            }
        }.collect { scrollOffset ->
            scrollValue.value = scrollOffset
        }
    }

    val layoutDirection = LocalLayoutDirection.current
    // The count text swaps its order in right-to-left layouts, and a null count or total shows as
    // 0. For example, count 3 and total 10 give " 3 / 10" left-to-right and " 10 / 3"
    // right-to-left, both with a leading space.
    HeaderGamificationScreens(
        headerModel = HeaderModel(
            "",
            stringResource(R.string.achievements),
            R.drawable.ic_badge_man,
            TellMeTheme.colors.bgPrimary,
            TellMeTheme.colors.bgBadge,
            stringResource(com.quatarel.tellme.R.string.unlocked),
            countGoalText = if (layoutDirection == LayoutDirection.Rtl) " ${uiState.achievementTotal ?: 0} / ${uiState.achievementCount ?: 0}"
            else " ${uiState.achievementCount ?: 0} / ${uiState.achievementTotal ?: 0}",
            index = 1,
        ),
        modifier = Modifier.layoutId("collapsing_box"),
        isLoading = uiState.isLoading
    )

    // In right-to-left layouts the title gets two leading spaces. zIndex 1 draws it above siblings
    // that keep the default zIndex.
    TextTellMe(
        text = if (layoutDirection == LayoutDirection.Rtl) "  "+stringResource(com.quatarel.tellme.R.string.awards)
        else stringResource(com.quatarel.tellme.R.string.awards),
        modifier = Modifier
            .fillMaxWidth()
            .layoutId("motion_text")
            .padding(horizontal = TellMeTheme.spacing.space16)
            .zIndex(1f),
        color = TellMeTheme.colors.textOnPrimary,
        textAlign = TextAlign.Start,
        style = TellMeTheme.typography.header4
    )

    // Box draws its children in order, so the background pattern goes first and the grid sits on
    // top of it. The vertical padding is applied before the horizontal padding, and both sit
    // inside the background.
    Box(contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .layoutId("data_content")
            .background(TellMeTheme.colors.bgBackground)
            .padding(
                top = TellMeTheme.spacing.space8,
                bottom = TellMeTheme.spacing.space72
            )
            .padding(horizontal = TellMeTheme.spacing.space16)

    ) {
        com.quatarel.tellme.core.presentation.ui.component.BackgroundPatternsGame()

        // Shares scrollState with the snapshot flow above, so scrolling this grid drives
        // scrollValue.
        LazyVerticalGrid(
            modifier = Modifier
                .fillMaxWidth()
                .layoutId("data_content")
                .safeContentPadding(),
            columns = GridCells.Fixed(3),
            state = scrollState,
            verticalArrangement = Arrangement.spacedBy(
                TellMeTheme.spacing.space16,
                Alignment.CenterVertically
            ),
            horizontalArrangement = Arrangement.spacedBy(
                TellMeTheme.spacing.space8,
                Alignment.CenterHorizontally
            )
        ) {

            // A null list becomes an empty grid rather than an error.
            val achievementsList: List<DataAchievementsList> =
                uiState.achievementsList ?: listOf()
            // Each item is mapped with defaults: a missing iteration or id becomes 0, a missing
            // title becomes an empty string, and a missing count becomes "0". userIteration,
            // isActive and isNew are passed through unchanged, and onClick forwards the whole
            // item.
            itemsIndexed(achievementsList) { _, item ->
                AwardWidget(
                    total = item.iteration ?: 0,
                    achieved = item.userIteration,
                    name = item.tittle  ?: "",
                    id = item.id  ?: 0,
                    count = (item.count  ?: 0).toString(),
                    onClick = {
                        onClick(item)
                    },
                    isOn = item.isActive,
                    isNew = item.isNew
                )

            }
        }

    }
}

/**
 * The body is empty, so this preview renders nothing.
 */
@Preview
@Composable
fun BadgesScreenPreview() {

}
