/*
 * Renders the goals tab of the gamification feature. GoalsScreen hands Content to
 * CollapsibleMotionLayout together with a motion scene resource and a scroll state. Content emits
 * a header, a title and a data area, each tagged with a layout id. While state.isLoading is true
 * the data area shows a shimmer placeholder; otherwise it lists each gamification entry as a
 * GoalProgressTrackerItem, whose brush, color and right-hand image come from the TypeGoals mappers
 * below. Each mapper is an exhaustive when over TypeGoals, so a new enum constant will not compile
 * until every mapper gets a branch.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.screens.goal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.common.GamificationKind
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatternsGame
import com.quatarel.tellme.core.presentation.ui.component.CustomImage
import com.quatarel.tellme.core.presentation.ui.component.CustomProgressBar
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.shimmerBrush.ShimmerBrush
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.helper.MirroredImage
import com.quatarel.tellme.featureGamification.presentation.gamification.contract.GamificationEffect
import com.quatarel.tellme.featureGamification.presentation.gamification.contract.GamificationEvent
import com.quatarel.tellme.featureGamification.presentation.gamification.contract.GamificationState
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.components.CollapsibleMotionLayout
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.components.HeaderGamificationScreens
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.components.HeaderModel
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.TypeGoals

import kotlinx.coroutines.flow.Flow

@Composable
fun GoalsScreen(
    uiState: GamificationState,
    event: (GamificationEvent) -> Unit,
    effect: Flow<GamificationEffect>,
    navController: NavController
) {
    // This scroll state is created here and passed only to CollapsibleMotionLayout; the LazyColumn
    // in Content keeps its own separate list state.
    val scrollState = rememberScrollState()
    // This is true whenever gamificationListData is non-null, however many items the list holds,
    // and it is passed as the layout's data condition.
    val hasMoreThanFiveItems = uiState.gamificationListData != null
    CollapsibleMotionLayout(
        motionSceneRawRes = R.raw.motion_scene_header_achievment,
        scrollState = scrollState,
        dataCondition = hasMoreThanFiveItems,
        contentLength = Int.MAX_VALUE
    ) {
        // Content emits three children tagged "collapsing_box", "motion_text" and "data_content",
        // so the collapsing layout receives them as separately identified pieces.
        Content(state = uiState)


    }
}

@Composable
private fun Content(state: GamificationState) {
    // The list state is remembered across recompositions, so the LazyColumn keeps its scroll
    // position while the header collapses or the state updates.
    val listState = rememberLazyListState()
    // The goal count falls back to an empty string when list data is null. For example,
    // completedGoals 3 yields "3 " followed by the goal label, and null yields just a space before
    // the label.
    HeaderGamificationScreens(
        modifier = Modifier.layoutId("collapsing_box"),
        headerModel = HeaderModel(
            firstText = stringResource(id = R.string.next_goal),
            secondText = stringResource(id = R.string.mastered_1_grammar),
            imageId = R.drawable.ic_gami_logo,
            bgColorHeader = TellMeTheme.colors.bgSuccess,
            bgBox = TellMeTheme.colors.bgGoal,
            titleGoalText = "${stringResource(R.string.done)}      ",
            countGoalText = "${state.gamificationListData?.completedGoals ?: ""} ${
                stringResource(
                    R.string.goal
                )
            }",
            index = 0
        ), isLoading = state.isLoading
    )
    // In right-to-left layouts, two spaces are prepended to the tracker title; left-to-right
    // layouts show the plain string.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    TextTellMe(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = TellMeTheme.spacing.space16)
            .layoutId("motion_text")
            .zIndex(1f),
        text = if (isRtl) "  " + stringResource(R.string.goal_progress_tracker) else stringResource(
            R.string.goal_progress_tracker
        ),
        color = TellMeTheme.colors.textOnPrimary,
        style = TellMeTheme.typography.header4,
        textAlign = TextAlign.Start
    )
    // The Box draws its children in order, so BackgroundPatternsGame lies underneath both the
    // placeholder and the list.
    Box(
        modifier = Modifier
            .layoutId("data_content")
            .background(TellMeTheme.colors.bgBackground)
            .padding(horizontal = TellMeTheme.spacing.space16)
    ) {

        BackgroundPatternsGame()
        // Loading takes priority: any list data already in the state is hidden until isLoading
        // turns false.
        if (state.isLoading) {
            Column(
                modifier = Modifier.layoutId("data_content"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The placeholder is a single 100dp shimmer row pushed down by a 72dp spacer.
                Spacer(Modifier.height(72.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(100.dp)
                        .background(
                            ShimmerBrush(
                            ), shape = RoundedCornerShape(16.dp)
                        )
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                }
            }

        } else {
            // The list is tagged "data_content" as well, and safeContentPadding keeps its items
            // clear of system bars and cutouts.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .layoutId("data_content")
                    .safeContentPadding(),
                verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8),
                state = listState
            ) {
                // A null list becomes an empty list, so the column renders nothing rather than
                // failing. Each item's coin, xp, heart and diamond values go to returnTypeGoals,
                // whose result drives every mapper call below.
                itemsIndexed(
                    state.gamificationListData?.gamificationList ?: emptyList()
                ) { index, itemGamification ->
                    val typeGoals: TypeGoals = returnTypeGoals(
                        itemGamification.coin,
                        itemGamification.xp,
                        itemGamification.heart,
                        itemGamification.diamond
                    )

                    // Only the first item gets a 12dp gap above it.
                    if (index == 0)
                        Spacer(Modifier.height(12.dp))

                    with(itemGamification) {
                        // Inside with, title, currentScore, goal and kind are read from the
                        // current item. The TypeGoals value picks the fill color, progress brush
                        // and right-hand painter, while the icon comes from the item's kind.
                        GoalProgressTrackerItem(
                            title = this.title,
                            currentScore = this.currentScore,
                            goal = this.goal,
                            color = bgColor(typeGoals),
                            brush = bgProgressBarColor(typeGoals),
                            painter = painterResource(imageRight(typeGoals)),
                            imageRes = GamificationKind.getImageByKindGamification(this.kind),
                            goals = typeGoals
                        )
                    }
                    // A 100dp spacer follows the last item. For a four-item list, lastIndex is 3,
                    // so only index 3 matches. When the list is null the comparison is against
                    // null and never matches.
                    if (index == (state.gamificationListData?.gamificationList?.lastIndex))
                        Spacer(Modifier.height(100.dp))
                }
            }
        }
    }
}

@Composable
fun imageRight(typeGoals: TypeGoals): Int {
    // Maps each goal type to the drawable shown at the right of its progress bar.
    return when (typeGoals) {
        TypeGoals.COIN -> R.drawable.ic_coin_art
        TypeGoals.XP -> R.drawable.img_medal
        TypeGoals.HEART -> R.drawable.ic_heart
        TypeGoals.DIAMOND -> R.drawable.ic_diamond
    }
}

@Composable
fun imageRewardGamification(typeGoals: TypeGoals): Int {
    // Maps each goal type to a second drawable, one per TypeGoals case.
    return when (typeGoals) {
        TypeGoals.COIN -> R.drawable.img_speaking
        TypeGoals.XP -> R.drawable.ic_hand
        TypeGoals.HEART -> R.drawable.ic_audio
        TypeGoals.DIAMOND -> R.drawable.ic_book
    }
}

@Composable
fun bgColor(typeGoals: TypeGoals): Color {
    // All four branches currently return the same warning background color; a per-type color needs
    // only its branch changed.
    return when (typeGoals) {
        TypeGoals.COIN -> TellMeTheme.colors.bgStatusColorsWarning100
        TypeGoals.XP -> TellMeTheme.colors.bgStatusColorsWarning100
        TypeGoals.HEART -> TellMeTheme.colors.bgStatusColorsWarning100
        TypeGoals.DIAMOND -> TellMeTheme.colors.bgStatusColorsWarning100
    }
}

@Composable
fun bgProgressBarColor(typeGoals: TypeGoals): Brush {
    // Each type gets its own two-stop horizontal gradient for the progress bar fill, drawn from
    // the first listed color to the second.
    return when (typeGoals) {
        TypeGoals.COIN -> Brush.horizontalGradient(
            listOf(
                TellMeTheme.colors.bgStatusColorsWarningBase,
                TellMeTheme.colors.bgTst1,
            )
        )

        TypeGoals.XP -> Brush.horizontalGradient(
            listOf(
                //Yellow
                TellMeTheme.colors.bgWarning600,
                TellMeTheme.colors.bgStatusColorsWarningBase
            )
        )

        TypeGoals.HEART -> Brush.horizontalGradient(
            listOf(
                //Red
                TellMeTheme.colors.bgError50,
                TellMeTheme.colors.bgError600,
            )
        )

        TypeGoals.DIAMOND -> Brush.horizontalGradient(
            listOf(
                TellMeTheme.colors.bgStatusColorsInfo800,
                TellMeTheme.colors.bgStatusColorsInfo400,
            )
        )

    }
}


@Preview(showBackground = true)
@Composable
private fun GoalsScreenPreview() {
}



/**
 * All parameters are nullable with null defaults, so the item can be built with any subset of
 * values.
 */
@Composable
fun GoalProgressTrackerItem(
    title: String? = null,
    currentScore: Int? = null,
    goal: Int? = null,
    color: Color? = null,
    brush: Brush? = null,
    painter: Painter? = null,
    imageRes: Int? = null,
    goals: TypeGoals? = null,
) {
    // Draws one goal as a rounded card with an optional 38dp icon on the left and a title above a
    // progress bar.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                TellMeTheme.colors.bgContainer4, RoundedCornerShape(16.dp)
            )
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // With no imageRes the icon is left out and the text column starts at the card's padding
        // edge.
        if (imageRes != null) {
            // HEART and XP icons go through MirroredImage, while every other type, including a
            // null goals value, uses CustomImage with Fit scaling.
            if (goals != TypeGoals.HEART && goals != TypeGoals.XP) {
                CustomImage(
                    modifier = Modifier.size(38.dp),
                    resId = imageRes,
                    contentScale = ContentScale.Fit
                )
            } else {
                MirroredImage(imageRes, 38.dp)
            }
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            TextTellMe(
                text = title ?: "",
                color = TellMeTheme.colors.textOnPrimary,
                textAlign = TextAlign.Center,
                style = TellMeTheme.typography.header6
            )

            // Missing scores default to 0, so a null goal yields a total of 0 on the progress bar.
            CustomProgressBar(
                current = currentScore ?: 0,
                total = goal ?: 0,
                color = color,
                brush = brush,
                painter = painter
            )
        }
    }
}

/**
 * Returns the first strictly positive value, checked in the order coin, xp, heart, diamond. For
 * example, (0, 5, 3, 0) returns 5. Zero or negative values are skipped, so (0, -2, 0, 0) returns
 * 0.
 */
fun returnNumberForProgress(coin: Int, xp: Int, heart: Int, diamond: Int): Int {
    if (coin > 0) {
        return coin
    }
    if (xp > 0) {
        return xp
    }
    if (heart > 0) {
        return heart
    }
    if (diamond > 0) {
        return diamond
    }
    return 0
}
