/*
 * Renders an assessment result as one scrolling column: a profile card, the level's description, a
 * word-progress card, the count of users at the same level, a tabbed browser of the five levels,
 * and a continue button. The screen holds no result data of its own: every shown value comes from
 * the state passed in. It sends Start once when it enters composition and ContinueClick from the
 * button, and it hands each effect from the flow to an EffectCollector built with the
 * NavController. Level tags and names come from shared helpers keyed by level number. The tab
 * pager instead works on page indexes 0 to 4, maps them to string resources itself, and keeps its
 * tab highlight in step with the page through local Compose state.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessmentResultDetail

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.ProgressBarTellMe
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.route.AssessmentResultDetailRoute
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.util.helper.getLevelNameByLevelNumber
import com.quatarel.tellme.core.presentation.util.helper.getLevelTagByLevelNumber
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch

/**
 * Stateless entry point: all data arrives through uiState, and user actions and lifecycle leave
 * only through event, so each new state object from the caller recomposes the sections below with
 * fresh values.
 */
@Composable
fun AssessmentResultDetailScreen(
    args: AssessmentResultDetailRoute,
    uiState: AssessmentResultDetailState,
    event: (AssessmentResultDetailEvent) -> Unit,
    navController: NavController,
    effect: Flow<AssessmentResultDetailEffect>
) {
    // Started before the Start event is sent, so an effect emitted right away is not missed.
    ObserveToEffects(effect, navController)
    // Keyed on Unit, so Start is sent once per entry into composition and never on recomposition;
    // a different args value passed while the screen stays shown does not resend it.
    LaunchedEffect(Unit) {
        event(AssessmentResultDetailEvent.Start(args))
    }
    // Remembered so the scroll position survives recomposition when uiState changes.
    val scrollState = rememberScrollState()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn first inside the Box, so the patterns lie beneath the scrolling Column.
        BackgroundPatterns()
        // The inset paddings come before verticalScroll, so the system bars pad the viewport
        // rather than the scrolled content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ProfileInfo(
                fullName = uiState.fullName,
                levelNumber = uiState.levelNumber,
                modifier = Modifier
                    .padding(top = TellMeTheme.spacing.space24)
                    .padding(horizontal = TellMeTheme.spacing.space16)
            )
            // Shows the description of the user's own level, while AllLevelsInfo further down lets
            // the user browse every level.
            LevelInfo(
                levelNumber = uiState.levelNumber,
                modifier = Modifier
                    .padding(top = TellMeTheme.spacing.space16)
                    .padding(horizontal = TellMeTheme.spacing.space16)
            )
            // countWordLearnedInLevel drives the progress bar and remaining count, while
            // wordCountLearned is only shown as the large headline number.
            LevelWordInfo(
                levelNumber = uiState.levelNumber,
                allWordInLevel = uiState.allWordInLevel,
                wordCountLearned = uiState.wordCountLearned,
                countWordLearnedInLevel = uiState.countWordLearnedInLevel,
                modifier = Modifier
                    .padding(top = TellMeTheme.spacing.space16)
                    .padding(horizontal = TellMeTheme.spacing.space16)
            )
            UserInLevelInfo(
                usersInLevel = uiState.usersInLevel,
                modifier = Modifier
                    .padding(top = TellMeTheme.spacing.space16)
                    .padding(horizontal = TellMeTheme.spacing.space16)
            )
            // No horizontal padding here, so the tab row spans the full width; each pager page
            // adds its own space16 side padding in ShowLevelSummary.
            AllLevelsInfo(
                modifier = Modifier
                    .padding(top = TellMeTheme.spacing.space16, bottom = TellMeTheme.spacing.space32)
            )
            ButtonTellMe(
                onClick = remember(event) {{
                    event(AssessmentResultDetailEvent.ContinueClick)
                }},
                state = ButtonState(text = stringResource(R.string.common_continue)),
                modifier = Modifier
                    .padding(horizontal = TellMeTheme.spacing.space16)
                    .padding(bottom = TellMeTheme.spacing.space24)
            )
        }
    }
}

/**
 * Ties effect collection to this composable's lifetime: collection starts on first composition and
 * is cancelled when the screen leaves composition.
 */
@Composable
private fun ObserveToEffects(
    effect: Flow<AssessmentResultDetailEffect>,
    navController: NavController
) {
    LaunchedEffect(Unit) {
        // collect suspends for as long as the flow runs. Because the effect is keyed on Unit, a
        // different flow or NavController passed on a later recomposition is not picked up.
        effect.collect(EffectCollector(navController))
    }
}

/**
 * Header card: avatar, full name with level name, and a badge with the level number and tag, all
 * drawn from levelNumber via the shared helpers.
 */
@Composable
private fun ProfileInfo(fullName: String, levelNumber: Int, modifier: Modifier = Modifier) {
    // Keyed on levelNumber, so the tag and name follow the level once the result arrives.
    val levelTag = remember(levelNumber) { mutableStateOf(getLevelTagByLevelNumber(levelNumber)) }
    val levelName = remember(levelNumber) { mutableStateOf(getLevelNameByLevelNumber(levelNumber)) }
    // Three parts in a row; the middle Column takes weight(1f), so it gets the leftover width and
    // a long name is cut with an ellipsis instead of pushing the level badge off the card.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(TellMeTheme.colors.bgPrimaryContainer, TellMeTheme.shapes.r20)
            .padding(vertical = TellMeTheme.spacing.space12)
            .padding(horizontal = TellMeTheme.spacing.space16),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(60.dp)
                .border(TellMeTheme.spacing.space6, TellMeTheme.colors.textPurple, CircleShape)
                .padding(TellMeTheme.spacing.space12),
            contentAlignment = Alignment.Center
        ) {
            // Placeholder and error both use img_person, so the person drawing shows while the
            // image is loading and whenever the load fails.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data("")
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .aspectRatio(0.75f)
                    .clip(CircleShape),
                placeholder = painterResource(id = R.drawable.img_person),
                error = painterResource(id = R.drawable.img_person),
                contentScale = ContentScale.Fit
            )
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = TellMeTheme.spacing.space8),
            verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space2),
            horizontalAlignment = Alignment.Start
        ) {
            TextTellMe(
                text = fullName,
                style = TellMeTheme.typography.header4,
                color = TellMeTheme.colors.textTitle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space4),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextTellMe(
                    text = stringResource(R.string.assessment_result_detail_label_level),
                    color = TellMeTheme.colors.textSubtitle2,
                    style = TellMeTheme.typography.header6
                )
                // The level name is uppercased for display only; the helper's own value is left
                // unchanged.
                TextTellMe(
                    text = levelName.value.uppercase(),
                    color = TellMeTheme.colors.textPurple,
                    style = TellMeTheme.typography.header6,
                    maxLines = 1
                )
            }
        }
        VerticalDivider(
            modifier = Modifier
                .height(60.dp)
                .padding(horizontal = TellMeTheme.spacing.space8),
            thickness = 1.dp,
            color = TellMeTheme.colors.glowPrimary
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Badge text built straight from the number, e.g. levelNumber 3 gives "LV.3".
            TextTellMe(
                text = "LV.$levelNumber",
                modifier = Modifier
                    .background(TellMeTheme.colors.glowPrimary, TellMeTheme.shapes.r16)
                    .padding(horizontal = 10.dp, vertical = TellMeTheme.spacing.space4),
                style = TellMeTheme.typography.label3,
                color = TellMeTheme.colors.textPurple
            )
            TextTellMe(
                text = levelTag.value,
                style = TellMeTheme.typography.header1,
                color = TellMeTheme.colors.textPurple
            )
        }
    }
}

/**
 * Heading plus the description for the level's tag; any tag other than A2, B1, B2 or C1 falls
 * through to the A1 description.
 */
@Composable
private fun LevelInfo(levelNumber: Int, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The heading combines the number and the helper's level name, e.g. levelNumber 2 gives
        // "Level 2 (" + name + "):".
        TextTellMe(
            text = "Level $levelNumber (${getLevelNameByLevelNumber(levelNumber)}):",
            style = TellMeTheme.typography.header5,
            color = TellMeTheme.colors.textTitle,
            textAlign = TextAlign.Center
        )
        // The description of the level's CEFR tag, as the level tabs below show it; B2 has its own.
        TextTellMe(
            text = stringResource(
                when (getLevelTagByLevelNumber(levelNumber)) {
                    "A2" -> R.string.descA2
                    "B1" -> R.string.descB1
                    "B2" -> R.string.assessment_result_detail_desc_level_B2
                    "C1" -> R.string.descC1
                    else -> R.string.descA1
                }
            ),
            style = TellMeTheme.typography.body2,
            color = TellMeTheme.colors.textSubtitle2,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Word-progress card: the total learned, a bar from this level to the next, the words still needed
 * and a daily plan derived from them.
 */
@Composable
private fun LevelWordInfo(
    levelNumber: Int,
    allWordInLevel: Int,
    wordCountLearned: Int,
    countWordLearnedInLevel: Int,
    modifier: Modifier = Modifier
) {
    // Both values are keyed on the counts, so they follow the result once it arrives. Example: 400
    // words in the level and 120 learned leave 280 remaining.
    val remainingWords = remember(allWordInLevel, countWordLearnedInLevel) { mutableIntStateOf(allWordInLevel - countWordLearnedInLevel) }
    // Integer division truncates: 280 remaining gives 280 / 30 = 9, and anything under 30
    // remaining gives 0. Keyed on the remaining count, so the plan is recomputed whenever that
    // count changes.
    val dailyPlan = remember(remainingWords.intValue) { mutableIntStateOf(remainingWords.intValue/30) }
    // Fraction of the level's words learned, e.g. 120 of 400 gives 0.3. coerceIn keeps the bar
    // inside 0 to 1, so 450 learned of 400 (1.125) is drawn as 1.0.
    val progress = (countWordLearnedInLevel.toFloat()/allWordInLevel)
        .coerceIn(0f,1f)
    Column(
        modifier = modifier.fillMaxWidth()
            .background(TellMeTheme.colors.bgContainer, TellMeTheme.shapes.r16)
            .padding(TellMeTheme.spacing.space16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.img_books),
                contentDescription = null,
                Modifier.size(47.dp)
            )
            TextTellMe(
                text = stringResource(R.string.assessment_result_detail_label_level_word_info),
                style = TellMeTheme.typography.header5,
                color = TellMeTheme.colors.textTitle,
                textAlign = TextAlign.Center
            )
        }
        TextTellMe(
            text = wordCountLearned.toString(),
            style = TellMeTheme.typography.header1,
            color = TellMeTheme.colors.textTitle,
            textAlign = TextAlign.Center
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = TellMeTheme.spacing.space12),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Left and right ends of the bar name this level and the next, e.g. levelNumber 3
                // shows "LV-3" and "LV-4".
                TextTellMe(
                    text = "LV-$levelNumber",
                    style = TellMeTheme.typography.header6,
                    color = TellMeTheme.colors.textSubtitle2
                )
                TextTellMe(
                    text = "LV-${levelNumber+1}",
                    style = TellMeTheme.typography.header6,
                    color = TellMeTheme.colors.textSubtitle2
                )
            }
            ProgressBarTellMe(
                progress = progress,
                progressBarBackgroundColor = TellMeTheme.colors.bgSurfaceSelected,
                progressBarFillColor = TellMeTheme.colors.bgPrimary400,
                progressBarDotColor = TellMeTheme.colors.bgPrimary,
                modifier = Modifier.height(38.dp)
            )
        }
        // The sentence is joined from two resource parts with the remaining count between them,
        // separated by single spaces, so word order is fixed by this template rather than by the
        // translation.
        TextTellMe(
            text = "${stringResource(R.string.assessment_result_detail_hint_word_count_to_next_level_part1)} ${remainingWords.intValue} ${stringResource(R.string.assessment_result_detail_hint_word_count_to_next_level_part2)}",
            style = TellMeTheme.typography.header6,
            color = TellMeTheme.colors.textTitle,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(vertical = TellMeTheme.spacing.space8),
        )
        // Three resource parts around the next level's tag (from levelNumber + 1) and the daily
        // plan. Like the line above, the placement of the values is fixed here, not in the string
        // resources.
        TextTellMe(
            text = "${stringResource(R.string.assessment_result_detail_hint_learn_plan_to_next_level_part1)} ${getLevelTagByLevelNumber(levelNumber+1)} ${stringResource(R.string.assessment_result_detail_hint_learn_plan_to_next_level_part2)} ${dailyPlan.intValue} ${stringResource(R.string.assessment_result_detail_hint_learn_plan_to_next_level_part3)}",
            style = TellMeTheme.typography.label4,
            color = TellMeTheme.colors.textSubtitle2,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(vertical = TellMeTheme.spacing.space8)
        )
    }
}

/**
 * Card with the number of users at the same level, drawn on a diagonal gradient between two theme
 * colours.
 */
@Composable
private fun UserInLevelInfo(usersInLevel: Int, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                brush = Brush.linearGradient(listOf(TellMeTheme.colors.bgTest2, TellMeTheme.colors.bgTest1)),
                shape = TellMeTheme.shapes.r16
            )
            .padding(horizontal = TellMeTheme.spacing.space16, vertical = TellMeTheme.spacing.space12),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(id = R.drawable.img_cups),
            contentDescription = null,
            modifier = Modifier.size(78.dp)
        )
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space4),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextTellMe(
                    text = usersInLevel.toString(),
                    style = TellMeTheme.typography.header1,
                    color = TellMeTheme.colors.textOnLight
                )
                TextTellMe(
                    text = stringResource(R.string.assessment_result_detail_label_same_level_user_info_1),
                    style = TellMeTheme.typography.header5,
                    color = TellMeTheme.colors.textSubtitle2
                )
            }
            TextTellMe(
                text = stringResource(R.string.assessment_result_detail_label_same_level_user_info_2),
                style = TellMeTheme.typography.header6,
                color = TellMeTheme.colors.textSubtitle2
            )
        }
    }
}

/**
 * Five tabs above a pager with one page per level. Tab taps scroll the pager, and settled swipes
 * update the selected tab, so either control can drive the other.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun AllLevelsInfo(modifier: Modifier = Modifier) {
    val coroutineScope = rememberCoroutineScope()
    // selectedTab sets the TabRow's selected index and the tab text colour; the indicator bar
    // instead follows pagerState.currentPage.
    val selectedTab = remember { mutableIntStateOf(0) }
    // pageCount of 5 must match the five entries in tabNameList, because the indicator indexes
    // tabPositions by currentPage.
    val pagerState = rememberPagerState(initialPage = 0, initialPageOffsetFraction = 0f,
        pageCount =  { 5 })
    val tabNameList = remember { mutableStateOf(
        listOf(R.string.level_a1, R.string.level_a2, R.string.level_b1, R.string.level_b2, R.string.level_c1)) }
    // Restarted whenever the page or the scrolling flag changes, but it only writes once scrolling
    // stops. Example: during a swipe from page 1 to 2, currentPage can switch to 2 and move the
    // indicator while the text highlight stays on tab 1 until the swipe settles.
    LaunchedEffect(key1 = pagerState.currentPage, key2 = pagerState.isScrollInProgress) {
        if (!pagerState.isScrollInProgress) {
            selectedTab.intValue = pagerState.currentPage
        }
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TabRow(
            selectedTabIndex = selectedTab.intValue,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Transparent),
            containerColor = Color.Transparent,
            indicator = { tabPositions ->
                Box(
                    modifier = with(TabRowDefaults) {
                        // Places the indicator under the tab at the pager's current page, so it
                        // moves as soon as currentPage changes, even mid-swipe.
                        Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                    }
                        .height(3.dp)
                        .padding(horizontal = TellMeTheme.spacing.space16)
                        .border(3.dp, TellMeTheme.colors.strokeOnPrimary,
                            TellMeTheme.shapes.r6)
                )
            },
            divider = {
                HorizontalDivider(
                    thickness = 1.dp,
                    color = TellMeTheme.colors.strokeDottedLine
                )
            },
            tabs = {
                tabNameList.value.forEachIndexed { index, tabName ->
                    Tab(
                        selected = index == selectedTab.intValue,
                        onClick = {
                            selectedTab.intValue = index
                            coroutineScope.launch {
                                // The tab highlight changes at once and the pager then animates.
                                // While it animates, isScrollInProgress is true, so the effect
                                // above does not overwrite the choice; once it settles,
                                // currentPage equals index. The scope is remembered, so the
                                // animation is cancelled if this composable leaves composition.
                                pagerState.animateScrollToPage(index)
                            }
                        },
                        content = {
                            TextTellMe(
                                text = stringResource(tabName),
                                color = if (index == selectedTab.intValue) TellMeTheme.colors.textPurple
                                else TellMeTheme.colors.textSubtitle2,
                                style = TellMeTheme.typography.header6,
                                modifier = Modifier.padding(vertical = TellMeTheme.spacing.space12)
                            )
                        }
                    )
                }
            }
        )

        // page is the 0-based pager index (0 = A1 through 4 = C1), not the user's level number,
        // and is passed to ShowLevelSummary as is.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
        ) {page ->
            ShowLevelSummary(page)
        }

    }
}

/**
 * Maps indexes 0 to 4 to the title, description and three topic pairs of A1, A2, B1, B2 and C1.
 * Any other value shows the A1 title and description with no topics.
 */
@Composable
internal fun ShowLevelSummary(levelNumber: Int, modifier: Modifier = Modifier) {
    val (titleId, descId) = when (levelNumber) {
        0 -> Pair(R.string.titleA1, R.string.descA1)
        1 -> Pair(R.string.titleA2, R.string.descA2)
        2 -> Pair(R.string.titleB1, R.string.descB1)
        3 -> Pair(R.string.titleB2, R.string.descB2)
        4 -> Pair(R.string.titleC1, R.string.descC1)
        else -> Pair(R.string.titleA1, R.string.descA1)
    }

    // Each known index has exactly three topic pairs; the else branch gives an empty list, so the
    // topic loop below draws nothing.
    val list = when (levelNumber) {
        0 -> listOf(
            Pair(R.string.title1_A1_topics, R.string.desc1_A1_topics),
            Pair(R.string.title2_A1_topics, R.string.desc2_A1_topics),
            Pair(R.string.title3_A1_topics, R.string.desc3_A1_topics)
        )
        1 -> listOf(
            Pair(R.string.title1_A2_topics, R.string.desc1_A2_topics),
            Pair(R.string.title2_A2_topics, R.string.desc2_A2_topics),
            Pair(R.string.title3_A2_topics, R.string.desc3_A2_topics)
        )
        2 -> listOf(
            Pair(R.string.title1_B1_topics, R.string.desc1_B1_topics),
            Pair(R.string.title2_B1_topics, R.string.desc2_B1_topics),
            Pair(R.string.title3_B1_topics, R.string.desc3_B1_topics)
        )
        3 -> listOf(
            Pair(R.string.title1_B2_topics, R.string.desc1_B2_topics),
            Pair(R.string.title2_B2_topics, R.string.desc2_B2_topics),
            Pair(R.string.title3_B2_topics, R.string.desc3_B2_topics)
        )
        4 -> listOf(
            Pair(R.string.title1_C1_topics, R.string.desc1_C1_topics),
            Pair(R.string.title2_C1_topics, R.string.desc2_C1_topics),
            Pair(R.string.title3_C1_topics, R.string.desc3_C1_topics)
        )
        else -> listOf()
    }
    Column(
        modifier = modifier.padding(horizontal = TellMeTheme.spacing.space16)
            .padding(top = TellMeTheme.spacing.space20),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextTellMe(
            text = stringResource(id = titleId),
            style = TellMeTheme.typography.header5,
            color = TellMeTheme.colors.textTitle
        )
        TextTellMe(
            text = stringResource(id = descId),
            style = TellMeTheme.typography.body2,
            color = TellMeTheme.colors.textSubtitle2
        )
        HorizontalDivider(
            modifier = Modifier.padding(vertical = TellMeTheme.spacing.space20),
            thickness = 1.dp,
            color = TellMeTheme.colors.strokeDottedLine
        )
        TextTellMe(
            text = stringResource(id = R.string.typical_situations),
            color = TellMeTheme.colors.textTitle,
            style = TellMeTheme.typography.header5
        )
        // The first topic sits closer to the heading (space8) and later ones are spaced by
        // space20, e.g. indexes 0, 1, 2 get space8, space20, space20.
        list.forEachIndexed { index, (titleRes, descRes) ->
            LevelTopics(
                painter = painterResource(id = R.drawable.img_lamp),
                title = stringResource(id = titleRes),
                desc = stringResource(id = descRes),
                modifier = Modifier.padding(
                    top = if (index == 0) TellMeTheme.spacing.space8
                    else TellMeTheme.spacing.space20
                )
            )
        }
    }
}

/**
 * One topic row: a 56 dp image to the left of a title and description stacked in a column.
 */
@Composable
private fun LevelTopics(
    painter: Painter,
    title: String,
    desc: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space12),
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(56.dp)
        )
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TextTellMe(
                text = title,
                style = TellMeTheme.typography.label1,
                color = TellMeTheme.colors.textTitle
            )
            TextTellMe(
                text = desc,
                style = TellMeTheme.typography.body2,
                color = TellMeTheme.colors.textSubtitle2
            )
        }
    }
}

/**
 * Preview with default state and an empty effect flow, so the sections show default values and the
 * Start event goes to a no-op lambda.
 */
@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {
        // The NavController is built from the preview's context and is only used by the effect
        // collector, which gets nothing from the empty flow.
        AssessmentResultDetailScreen(
            args = AssessmentResultDetailRoute(AssessmentResult(1,1,1, 1, 1,1,1,1,1,1, 1600, 1356)),
            uiState = AssessmentResultDetailState(),
            event = {},
            navController = NavController(LocalContext.current),
            effect = emptyFlow()
        )
    }
}
