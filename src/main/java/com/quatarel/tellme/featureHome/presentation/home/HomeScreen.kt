/*
 * Renders the home dashboard as a stateless screen. It reads everything from HomeState and reports
 * every tap, system back and sheet dismissal as a HomeEvent, so the caller owns all state changes.
 * One-off effects arrive on the effect Flow, which ObserveToEffects collects into a
 * HomeEffectCollector together with the NavController and Android context. The screen sends
 * HomeEvent.Start once when it enters composition. The content is a scrolling column (profile
 * header, challenge banner, study card, streak card) laid over decorative background patterns,
 * with a bottom sheet driven by uiState on top.
 */
package com.quatarel.tellme.featureHome.presentation.home

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.material3.Icon
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.quatarel.tellme.R
import com.quatarel.tellme.core.data.util.helper.StreakStatus
import com.quatarel.tellme.core.domain.model.streak.StreakInfo
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.BorderButton
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.CustomImage
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.FadingCircle
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.patterns.AnimatedVariableWidthRayPattern
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.util.extension.noRippleClickable
import com.quatarel.tellme.featureLeague.presentation.league.dashboard.ProfileInfoBox
import com.quatarel.tellme.featureLeague.presentation.league.dashboard.TypeScreen
import kotlinx.coroutines.flow.Flow

@Composable
fun HomeScreen(
    uiState: HomeState,
    event: (HomeEvent) -> Unit,
    navController: NavController,
    effect: Flow<HomeEffect>,
) {
    // Effect collection is set up before anything else so that effects emitted in reaction to the
    // Start event below already have a collector.
    ObserveToEffects(effect, navController)

    // Keyed on Unit, so Start is sent once per entry into composition and not on recomposition; it
    // is sent again only if HomeScreen leaves the composition and comes back.
    LaunchedEffect(Unit) { event(HomeEvent.Start) }
    // System back is intercepted and reported as an event. Actual navigation happens only when the
    // NavBack effect comes back.
    BackHandler { event(HomeEvent.BackClick) }

    // Children of this Box stack in call order, so the patterns drawn first stay behind the
    // scrolling column.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground)
    ) {
        BackgroundPatterns()

        // verticalScroll comes before the horizontal padding, so the padding belongs to the
        // scrolled content. The status and navigation bar paddings keep the first and last items
        // clear of the system bars.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = TellMeTheme.spacing.space16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Header
            ProfileInfoBox(
                modifier = Modifier
                    .padding(top = TellMeTheme.spacing.space12)
                    .noRippleClickable { event(HomeEvent.GoToLeagueProfileClick) },
                name = uiState.fullName,
                subtitle = uiState.joinedDate,
                backgroundColor = Color.Transparent,
                screen = TypeScreen.PROFILE,
                imageUrl = uiState.avatar,
            ) {
                // The bell opens the notifications list.
                Icon(
                    painter = painterResource(R.drawable.ic_bell),
                    contentDescription = stringResource(R.string.notification),
                    modifier = Modifier
                        .size(26.3.dp)
                        .noRippleClickable { event(HomeEvent.GoToNotificationClick) },
                    tint = TellMeTheme.colors.textTitle,
                )
            }

            // Slider section
            Slider(
                modifier = Modifier.padding(vertical = TellMeTheme.spacing.space12),
                onClick = { event(HomeEvent.GoToSeason) },
            )

            // Study info section
            StudyInfo(
                studyHour = uiState.studyHour,
                studyMinute = uiState.studyMinute,
                studyTimeToNextLevel = uiState.studyTimeToNextLevel,
                onClick = { event(HomeEvent.GoToGlossaryClick) }
            )

            // Streak section
            Streak(
                streakCount = uiState.userStreakData?.current ?: 0,
                streakInfoList = uiState.streakInfoList,
                onShowAllStreakClick = { event(HomeEvent.ShowStreakClick) },
                modifier = Modifier.padding(vertical = TellMeTheme.spacing.space20),
            )

            // Extra space at the end of the scroll so the streak card can scroll fully clear of
            // the bottom edge.
            Spacer(modifier = Modifier.height(TellMeTheme.spacing.space48))
        }
    }
    // Emitted after the Box, so the sheet draws above the whole screen. Dismissal only sends an
    // event; the sheet closes when uiState.isBottomSheetOpen turns false.
    BottomSheetTellMe(
        onDismiss = { event(HomeEvent.BottomSheetDismiss) },
        bottomSheetState = uiState.bottomSheetState,
        visible = uiState.isBottomSheetOpen
    )
}

/**
 * Collects HomeEffect values for as long as HomeScreen stays in composition and passes each one to
 * a HomeEffectCollector built with the navigation controller and context.
 */
@Composable
private fun ObserveToEffects(
    effect: Flow<HomeEffect>,
    navController: NavController,
) {
    // The context is read here in composable scope because CompositionLocal values cannot be read
    // from inside the coroutine.
    val context = LocalContext.current
    // Keyed on Unit, so the collector is created once and keeps the NavController and context from
    // the first composition; recomposition does not restart collection.
    LaunchedEffect(Unit) {
        effect.collect(HomeEffectCollector(navController, context))
    }
}

/**
 * Challenge banner: a fixed 180dp gradient card with a title and a button on the left and an
 * illustration on the right. The button reports through onClick.
 */
@Composable
private fun Slider(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The four-stop gradient runs from the darkest primary shade through lighter ones and back to
    // a middle shade. It is clipped to the r24 shape by the background modifier.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(180.dp)
            .background(
                brush = Brush.linearGradient(
                    listOf(
                        TellMeTheme.colors.bgPrimary700,
                        TellMeTheme.colors.bgPrimary600,
                        TellMeTheme.colors.bgPrimary500,
                        TellMeTheme.colors.bgPrimary600,
                    )
                ),
                shape = TellMeTheme.shapes.r24
            )
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = TellMeTheme.spacing.space16)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // Weights 0.6 and 0.4 split the row width between the text column and the image box,
            // so on a 320dp-wide row the text gets 192dp and the image 128dp.
            Column(
                modifier = Modifier
                    .padding(vertical = TellMeTheme.spacing.space16)
                    .weight(0.6f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TextTellMe(
                    text = stringResource(R.string.ready_challenge),
                    color = TellMeTheme.colors.strokeWhite,
                    style = TellMeTheme.typography.header4.copy(fontWeight = FontWeight.ExtraBold),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // Two equal-weight spacers, one above and one below the button, share the column's
                // leftover height. This places the button halfway between the title and the bottom
                // of the column.
                Spacer(modifier = Modifier.weight(0.5f))
                BorderButton(
                    onClick = onClick,
                    state = ButtonState(stringResource(R.string.common_get_started)),
                    modifier = Modifier.padding(end = TellMeTheme.spacing.space8),
                    textColor = TellMeTheme.colors.strokeWhite,
                    containerColor = TellMeTheme.colors.strokeWhite.copy(alpha = 0.05f),
                    strokeColor = TellMeTheme.colors.strokeWhite.copy(alpha = 0.1f),
                    rightIconId = R.drawable.ic_next,
                    rightIconColorFilter = ColorFilter.tint(TellMeTheme.colors.bgOnStatusColors),
                    contentPadding = PaddingValues(
                        horizontal = TellMeTheme.spacing.space2,
                        vertical = TellMeTheme.spacing.space0
                    ),
                )
                Spacer(modifier = Modifier.weight(0.5f))
            }

            // Challenge Image
            Box(
                modifier = Modifier.weight(0.4f),
                contentAlignment = Alignment.Center,
            ) {
                // The layers in this Box stack in order: the circle at the back, the rotating rays
                // over it, and the guitar illustration on top.
                FadingCircle(
                    TellMeTheme.colors.bgPrimary400,
                    0.dp,
                    0.dp,
                )
                AnimatedVariableWidthRayPattern(
                    Modifier.size(120.dp),
                    color = TellMeTheme.colors.strokeWhite,
                    animated = true,
                )
                // The image fills the weighted box but ContentScale.Fit keeps its aspect ratio
                // inside the 12dp vertical inset.
                CustomImage(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(vertical = TellMeTheme.spacing.space12),
                    resId = R.drawable.encourage_blue_guitar,
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

/**
 * Study card. When both studyHour and studyMinute are non-null it shows an outlined timer and a
 * progress message built around studyTimeToNextLevel. Otherwise it shows the introductory glossary
 * text. The glossary button at the bottom appears in both cases.
 */
@Composable
private fun StudyInfo(
    studyHour: String?,
    studyMinute: String?,
    studyTimeToNextLevel: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = TellMeTheme.colors.bgContainer,
                shape = TellMeTheme.shapes.r24
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = TellMeTheme.spacing.space20)
                .padding(vertical = TellMeTheme.spacing.space16),
            verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space20),
            horizontalAlignment = Alignment.Start,
        ) {
            // Both values must be present. If either is null the whole timer block falls back to
            // the introductory variant below.
            if (studyHour != null && studyMinute != null) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = TellMeTheme.colors.bgContainer2,
                            shape = TellMeTheme.shapes.r16
                        )
                        .padding(vertical = TellMeTheme.spacing.space12)
                        .padding(horizontal = TellMeTheme.spacing.space12),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // align(Center) overrides the Box's TopStart content alignment, which centres
                    // the timer row inside its rounded container.
                    Row(
                        modifier = Modifier.align(Alignment.Center),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // Stroke takes a width in pixels, so 3sp is converted with the current
                        // density and font scale. For example, density 2.0 with font scale 1.0
                        // gives 6px.
                        val strokeWidth = with(LocalDensity.current) { 3.sp.toPx() }
                        TextTellMe(
                            text = stringResource(R.string.home_label_timer),
                            style = TellMeTheme.typography.label1,
                            color = TellMeTheme.colors.textSubtitle3,
                            overflow = TextOverflow.Ellipsis,
                        )

                        // Each number is drawn twice in the same Box with the same text and style
                        // metrics, so the stroked copy and the filled copy line up exactly.
                        Box(
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Stroked copy underneath outlines the filled text on top
                            TextTellMe(
                                text = " $studyHour${"h"}",
                                style = TellMeTheme.typography.header3.copy(drawStyle = Stroke(width = strokeWidth)),
                                color = TellMeTheme.colors.strokeWhite,
                                overflow = TextOverflow.Ellipsis,
                            )
                            TextTellMe(
                                text = " $studyHour${"h"}",
                                style = TellMeTheme.typography.header3,
                                color = TellMeTheme.colors.textYellow,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }

                        Box(
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The minute value uses the same outline-then-fill pair as the hour.
                            // For example, studyMinute "05" renders as " 05m".
                            TextTellMe(
                                text = " $studyMinute${"m"}",
                                style = TellMeTheme.typography.header3.copy(drawStyle = Stroke(width = strokeWidth)),
                                color = TellMeTheme.colors.strokeWhite,
                                overflow = TextOverflow.Ellipsis,
                            )
                            TextTellMe(
                                text = " $studyMinute${"m"}",
                                style = TellMeTheme.typography.header3,
                                color = TellMeTheme.colors.textYellow,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                    }
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.img_books),
                        contentDescription = null,
                        modifier = Modifier.size(80.dp)
                    )

                    Column(
                        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The sentence is assembled from two string resources around the value. A
                        // null studyTimeToNextLevel becomes an empty string, which leaves two
                        // adjacent spaces between the parts.
                        TextTellMe(
                            text = stringResource(R.string.home_title_2_glossary_part1) + " ${studyTimeToNextLevel.orEmpty()} " + stringResource(
                                R.string.home_title_2_glossary_part2
                            ),
                            style = TellMeTheme.typography.header4,
                            color = TellMeTheme.colors.textTitle,
                            overflow = TextOverflow.Ellipsis,
                        )

                        // The description uses the same two-part assembly and null handling as the
                        // title above, with its own pair of resources.
                        TextTellMe(
                            text = stringResource(R.string.home_desc_2_glossary_part1) + " ${studyTimeToNextLevel.orEmpty()} " + stringResource(
                                R.string.home_desc_2_glossary_part2
                            ),
                            style = TellMeTheme.typography.header6,
                            color = TellMeTheme.colors.textSubtitle2,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            } else {
                // Introductory variant, shown when no study time is available. It has the same
                // books image and layout as above, with fixed title and description strings.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.img_books),
                        contentDescription = null,
                        modifier = Modifier.size(80.dp)
                    )

                    Column(
                        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        TextTellMe(
                            text = stringResource(R.string.home_title_1_glossary),
                            style = TellMeTheme.typography.header4,
                            color = TellMeTheme.colors.textTitle,
                            overflow = TextOverflow.Ellipsis,
                        )

                        TextTellMe(
                            text = stringResource(R.string.home_desc_1_glossary),
                            style = TellMeTheme.typography.header6,
                            color = TellMeTheme.colors.textSubtitle2,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }

            // The button sits outside the if/else, so it is shown in both variants and always
            // reports through onClick.
            ButtonTellMe(
                onClick = onClick,
                state = ButtonState(stringResource(R.string.home_btn_glossary)),
                modifier = Modifier.padding(horizontal = TellMeTheme.spacing.space2),
                rightIconId = R.drawable.ic_next,
                )
        }
    }
}

/**
 * Streak card with a header showing the current count and an optional "view all" link, followed by
 * one column per StreakInfo entry. It is public and takes showViewAll, so it can be reused without
 * the link.
 */
@Composable
fun Streak(
    streakCount: Int,
    streakInfoList: List<StreakInfo>,
    onShowAllStreakClick: () -> Unit,
    showViewAll: Boolean = true,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = TellMeTheme.colors.bgContainer,
                shape = TellMeTheme.shapes.r24
            )
            .padding(
                top = TellMeTheme.spacing.space16,
                bottom = TellMeTheme.spacing.space24
            )
            .padding(horizontal = TellMeTheme.spacing.space16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_fire),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                contentScale = ContentScale.Fit
            )

            // The count text is a plain concatenation, so streakCount 5 renders as "5 " followed
            // by the streak label.
            TextTellMe(
                text = "$streakCount ${stringResource(R.string.home_label_streak)}",
                modifier = if (showViewAll) Modifier
                    .weight(1f)
                    .padding(end = TellMeTheme.spacing.space16) else Modifier.padding(end = TellMeTheme.spacing.space16),
                style = TellMeTheme.typography.header4,
                color = TellMeTheme.colors.textYellow,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            
            if (showViewAll) {
                // A remembered interaction source with a null indication makes the link clickable
                // without a ripple, matching the noRippleClickable taps elsewhere on the screen.
                TextTellMe(
                    text = stringResource(R.string.common_view_all),
                    modifier = Modifier
                        .padding(vertical = TellMeTheme.spacing.space4)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onShowAllStreakClick,
                        ),
                    style = TellMeTheme.typography.label3,
                    color = TellMeTheme.colors.textBlue,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        // SpaceAround spreads however many entries the list holds evenly across the width. An
        // empty list leaves the row empty, with only its top padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = TellMeTheme.spacing.space24),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceAround,
        ) {
            // Entries at index 0 through 3 get streakCount unchanged. Each later entry adds its
            // distance past index 3. With streakCount 5 and seven entries, indexes 0 to 3 get 5
            // and indexes 4, 5 and 6 get 6, 7 and 8. The number is only displayed for entries
            // whose status is NONE.
            streakInfoList.forEachIndexed { index, info ->
                val streak = if (index > 3) {
                    streakCount + (index - 3)
                } else streakCount
                StreakInfo(streak = streak, info = info)
            }
        }
    }
}

/**
 * One day column with a 32dp status slot above the day name. The slot holds a fire badge, a
 * snowflake or the number passed in as streak, depending on info.status.
 */
@Composable
private fun StreakInfo(
    streak: Int,
    info: StreakInfo,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space6),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        when (info.status) {
            StreakStatus.HOT -> {
                // background is applied before size and padding, so the warm circle fills the full
                // 32dp while the icon is inset by 6dp on each side and drawn at 20dp.
                Image(
                    painter = painterResource(R.drawable.ic_fire),
                    contentDescription = null,
                    modifier = Modifier
                        .background(
                            color = TellMeTheme.colors.bgWarningContainer,
                            shape = CircleShape
                        )
                        .size(32.dp)
                        .padding(6.dp),
                )
            }

            StreakStatus.FROZEN -> {
                // Same 32dp size and 6dp inset as the fire icon, but with no background circle.
                Image(
                    painter = painterResource(R.drawable.ic_snowflake),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .padding(6.dp),
                )
            }

            StreakStatus.NONE -> {
                // The number sits in a 32dp box so that NONE days line up at the same height as
                // the icon days.
                Box(
                    modifier = Modifier.size(32.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    TextTellMe(
                        text = streak.toString(),
                        modifier = Modifier.align(Alignment.Center),
                        style = TellMeTheme.typography.button1,
                        color = TellMeTheme.colors.textTitle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }

        // The day name is shown under every status.
        TextTellMe(
            text = info.dayName,
            style = TellMeTheme.typography.label4,
            color = TellMeTheme.colors.textTitle,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {

    }
}
