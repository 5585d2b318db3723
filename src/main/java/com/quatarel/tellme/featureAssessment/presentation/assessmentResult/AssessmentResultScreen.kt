/*
 * Draws the result screen of an assessment: an overall level card, a bar chart with one bar per
 * skill, and two buttons. AssessmentResultScreen gets all data from an AssessmentResultState and
 * reports user actions upward as AssessmentResultEvent values; it holds no business state of its
 * own. One-off effects arrive on a Flow that is collected for the life of the screen and handed to
 * a collector that drives the NavController. The bar chart measures its own height first and then
 * sizes each bar from that height and the skill's level number, over a dashed horizontal grid.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessmentResult

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.GhostButton
import com.quatarel.tellme.core.presentation.ui.component.Loading
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.ui.theme.nunito
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.util.helper.getLevelTagByLevelNumber

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Renders the screen with a default state, a no-op event handler and an empty effect flow, so the
 * Start event and the button clicks go nowhere here.
 */
@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {
        AssessmentResultScreen(
            uiState = AssessmentResultState(),
            event = {},
            navController = rememberNavController(),
            effect = flow {  },
        )
    }
}

/**
 * Stateless entry point: everything shown comes from uiState, and every interaction becomes an
 * event passed to the caller. The bottom sheet sits outside the main Box, so it is composed
 * whether or not the content is loading.
 */
@Composable
fun AssessmentResultScreen(
    uiState: AssessmentResultState,
    event: (AssessmentResultEvent) -> Unit,
    navController: NavController,
    effect: Flow<AssessmentResultEffect>,
) {
    // Placed before the content so effect collection starts with the screen and does not depend on
    // the loading branch below.
    ObserveToEffects(
        effect = effect,
        navController = navController,
    )

    // The Unit key makes Start fire once when the screen enters composition, not on every
    // recomposition caused by a state change.
    LaunchedEffect(Unit) {
        event(AssessmentResultEvent.Start)
    }

    // Status and navigation bar padding keep the content and the background patterns out of the
    // system bar areas.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground)
            .statusBarsPadding()
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart,
    ) {

        // Drawn first inside the Box, so it stays behind both the loading indicator and the result
        // column.
        BackgroundPatterns()

        // While loading, the whole result column is replaced, so the chart never measures itself
        // until the data is ready.
        if (uiState.isLoading) {
            Loading(uiState.isLoading)
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = TellMeTheme.spacing.space16
                    )
                    .verticalScroll(rememberScrollState())
                ,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The overall level uses the name, tag and number already prepared in state, while
                // the four skill tags below are derived here from their numbers.
                ResultInfo(
                    levelName = uiState.overallLevelName,
                    levelTag = uiState.overallLevelTag,
                    levelNumber = uiState.overallLevelNumber,
                    modifier = Modifier
                        .padding(top = TellMeTheme.spacing.space16)
                )

                // Each skill passes both its raw level number, which sets the bar height, and the
                // tag derived from that same number, which is printed inside the bar.
                ResultScoreChart(
                    grammarLevelNumber = uiState.grammarLevelNumber,
                    grammarLevelTag = getLevelTagByLevelNumber(uiState.grammarLevelNumber),
                    listeningLevelNumber = uiState.listeningLevelNumber,
                    listeningLevelTag = getLevelTagByLevelNumber(uiState.listeningLevelNumber),
                    speakingLevelNumber = uiState.speakingLevelNumber,
                    speakingLevelTag = getLevelTagByLevelNumber(uiState.speakingLevelNumber),
                    vocabularyLevelNumber = uiState.vocabularyLevelNumber,
                    vocabularyLevelTag = getLevelTagByLevelNumber(uiState.vocabularyLevelNumber),
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = TellMeTheme.spacing.space16)
                )

                // The buttons only send events; what happens next is decided by whoever handles
                // those events, and navigation can come back through the effect flow.
                MoreAboutButtons(
                    onStartClick = { event(AssessmentResultEvent.StartClick) },
                    onMoreClick = { event(AssessmentResultEvent.MoreClick) },
                    modifier = Modifier.padding(bottom = TellMeTheme.spacing.space16)
                )

            }
        }
    }

    // Visibility and content both come from state; dismissing only reports BottomSheetDismiss, so
    // the sheet closes only when the handler updates isBottomSheetOpen.
    BottomSheetTellMe(
        onDismiss = {
            event(AssessmentResultEvent.BottomSheetDismiss)
        },
        visible = uiState.isBottomSheetOpen,
        bottomSheetState = uiState.bottomSheetState
    )
}

/**
 * The Unit key starts one collection that runs until the composable leaves composition. A new
 * effect flow or NavController passed on a later recomposition is not picked up, because the
 * effect is never restarted.
 */
@Composable
private fun ObserveToEffects(
    effect: Flow<AssessmentResultEffect>,
    navController: NavController,
) {
    LaunchedEffect (Unit) {
        effect.collect(AssessmentResultEffectCollector(navController))
    }
}

/**
 * Shows an icon, the screen title, and a card with the level name, the large level tag and a
 * badge. levelNumber is a String and is printed as given after the "LV." prefix.
 */
@Composable
private fun ResultInfo(
    levelName: String,
    levelTag: String,
    levelNumber: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            modifier = Modifier.size(80.dp),
            painter = painterResource(R.drawable.img_statistics_2),
            contentDescription = null,
        )

        TextTellMe(
            modifier = Modifier.padding(
                top = TellMeTheme.spacing.space6
            ),
            text = stringResource(R.string.assessment_result_title_screen)
                .uppercase(),
            style = TellMeTheme.typography.header3,
            color = TellMeTheme.colors.textTitle,
        )

        // Inside the card, the first column takes weight(1f) and so gets all the width the tag row
        // does not need, which keeps the tag and badge at their natural size on the right.
        Row(
            modifier = Modifier
                .padding(
                    top = TellMeTheme.spacing.space12
                )
                .fillMaxWidth()
                .background(
                    color = TellMeTheme.colors.bgPrimaryContainer,
                    shape = TellMeTheme.shapes.r16,
                )
                .padding(
                    horizontal = TellMeTheme.spacing.space12,
                    vertical = TellMeTheme.spacing.space12
                ),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically,

        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space2),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TextTellMe(
                    text = stringResource(R.string.assessment_result_label_your_level),
                    style = TellMeTheme.typography.header5,
                    color = TellMeTheme.colors.textSubtitle2,
                )

                // Limited to one line with an ellipsis, so a long level name shrinks into the
                // weighted column instead of pushing the tag and badge out of the card.
                TextTellMe(
                    text = levelName.uppercase(),
                    style = TellMeTheme.typography.header3,
                    color = TellMeTheme.colors.textPurple,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Sized with an explicit 52 sp instead of a theme style, which makes the tag the
                // largest text on the screen.
                TextTellMe(
                    text = levelTag,
                    fontFamily = nunito,
                    color = TellMeTheme.colors.textPurple,
                    fontWeight = FontWeight.Black,
                    fontSize = 52.sp
                )

                // The background is applied before the padding, so the glow shape covers the text
                // plus the 12 and 8 spacing around it, giving a pill behind "LV.n".
                TextTellMe(
                    modifier = Modifier
                        .background(
                            TellMeTheme.colors.glowPrimary,
                            TellMeTheme.shapes.r16
                        )
                        .padding(
                        horizontal = TellMeTheme.spacing.space12,
                        vertical = TellMeTheme.spacing.space8
                    ),
                    text = "LV.${levelNumber}",
                    style = TellMeTheme.typography.label3,
                    color = TellMeTheme.colors.textPurple,
                )
            }
        }
    }
}

/**
 * Splits the canvas height into count equal bands and draws count + 1 dashed lines, including both
 * the top and bottom edges. For example, count 4 on a 200 px canvas draws lines at y = 0, 50, 100,
 * 150 and 200. The dash pattern is rebuilt inside the loop for each line.
 */
@Composable
private fun DashedGridOverlay(
    count: Int,
    modifier: Modifier = Modifier,
    color: Color = TellMeTheme.colors.strokeDottedLine,
    strokeWidth: Dp = 1.dp,
    gapLength: Dp = 9.dp,
    dashLength: Dp = 10.dp,
) {
    val density = LocalDensity.current

    Canvas(modifier = modifier.fillMaxSize()) {
        val canvasHeight = size.height

        // The spacing is a float division of the height, so the lines are spread evenly even when
        // the height is not a multiple of count.
        val spacing = canvasHeight / count

        // The range 0..count is inclusive, which is why the last line lands exactly on the bottom
        // edge.
        for (i in 0..count) {
            val y = i * spacing

            val pathEffect = PathEffect.dashPathEffect(
                intervals = floatArrayOf(
                    with(density) { dashLength.toPx() },
                    with(density) { gapLength.toPx() }
                ),
                phase = 0f
            )

            drawLine(
                color = color,
                start = Offset(0f, y),
                end = Offset(size.width, y),
                strokeWidth = with(density) { strokeWidth.toPx() },
                cap = StrokeCap.Round,
                pathEffect = pathEffect
            )
        }
    }
}

/**
 * Draws dashed lines at a fixed spacing from the top down, so how many lines appear depends on the
 * canvas height rather than on a count. With the default 34 dp and a 150 dp canvas, lines fall at
 * 0, 34, 68, 102 and 136 dp, and the bottom edge gets no line.
 */
@Composable
private fun DashedGridOverlayWithSpacing(
    spacing: Dp = 34.dp,
    modifier: Modifier = Modifier,
    color: Color = TellMeTheme.colors.strokeDottedLine,
    strokeWidth: Dp = 1.dp,
    gapLength: Dp = 9.dp,
    dashLength: Dp = 10.dp,
) {
    val density = LocalDensity.current

    Canvas(modifier = modifier.fillMaxSize()) {
        val canvasHeight = size.height
        // Uses the DrawScope's own density for the spacing, while the dash lengths and the stroke
        // width use LocalDensity; both give the same pixel values on one screen.
        val spacingPx = spacing.toPx()

        val pathEffect = PathEffect.dashPathEffect(
            intervals = floatArrayOf(
                with(density) { dashLength.toPx() },
                with(density) { gapLength.toPx() }
            ),
            phase = 0f
        )

        // Starting at 0 always puts a line on the top edge, and the <= test also draws one on the
        // bottom edge when the height is an exact multiple of the spacing.
        var y = 0f
        while (y <= canvasHeight) {
            drawLine(
                color = color,
                start = Offset(0f, y),
                end = Offset(size.width, y),
                strokeWidth = with(density) { strokeWidth.toPx() },
                cap = StrokeCap.Round,
                pathEffect = pathEffect
            )
            y += spacingPx
        }
    }
}

/**
 * The chart runs in two passes. The first layout reports the box height into chartHeight; that
 * change recomposes the chart, and the bars are then sized from it. Until the box has been
 * measured, chartHeight is 0, so every bar starts with zero height.
 */
@Composable
fun ResultScoreChart(
    grammarLevelNumber: Int,
    grammarLevelTag: String,
    listeningLevelNumber: Int,
    listeningLevelTag: String,
    speakingLevelNumber: Int,
    speakingLevelTag: String,
    vocabularyLevelNumber: Int,
    vocabularyLevelTag: String,
    modifier: Modifier = Modifier,
) {
    // Holds pixels, not dp; it is converted with the current density before being split into 16
    // steps.
    var chartHeight by remember { mutableIntStateOf(0) }
    val density = LocalDensity.current
    // One step of bar height; each bar is (level + 4) steps tall
    val dividedHeight = with(density) { chartHeight.toDp() } / 16

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                TellMeTheme.colors.bgContainer,
                TellMeTheme.shapes.r16
            )
            .padding(TellMeTheme.spacing.space16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) lets the bar area take all the column height left over after the label row,
        // and onSizeChanged writes that measured height back into state. For example, a 320 dp box
        // gives 20 dp steps, so level 3 gives a (3 + 4) × 20 = 140 dp bar, and level 12 fills the
        // whole 320 dp.
        Box(
            modifier = Modifier
                .weight(1f)
                .onSizeChanged { size ->
                    chartHeight = size.height
                },
            contentAlignment = Alignment.TopStart,
        ) {
            // Called with its defaults, so the grid spacing is a fixed 34 dp and does not line up
            // with the 16-step bar scale.
            DashedGridOverlayWithSpacing()

            // Aligned to the bottom of the box with Alignment.Bottom, so bars of different heights
            // share one baseline and grow upward.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = TellMeTheme.spacing.space6
                    )
                    .align(Alignment.BottomCenter)
                ,
                horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space20),
                verticalAlignment = Alignment.Bottom,
            ) {
                // Each of the four bars gets the same weight, so they split the row width equally
                // after the 20-unit gaps, and only their heights differ.
                Score(
                    backgroundColor = TellMeTheme.colors.bgTest1,
                    label = grammarLevelTag,
                    imageRes = R.drawable.img_grammar,
                    modifier = Modifier
                        .height((grammarLevelNumber + 4) * dividedHeight)
                        .weight(1f)
                )
                Score(
                    backgroundColor = TellMeTheme.colors.bgTest2,
                    label = listeningLevelTag,
                    imageRes = R.drawable.img_headphones,
                    modifier = Modifier
                        .height((listeningLevelNumber + 4) * dividedHeight)
                        .weight(1f)
                )
                Score(
                    backgroundColor = TellMeTheme.colors.bgTest3,
                    label = speakingLevelTag,
                    imageRes = R.drawable.img_speaking,
                    modifier = Modifier
                        .height((speakingLevelNumber + 4) * dividedHeight)
                        .weight(1f)
                )
                // Vocabulary reuses the bgTest1 color that grammar uses, so the first and last
                // bars share a fill.
                Score(
                    backgroundColor = TellMeTheme.colors.bgTest1,
                    label = vocabularyLevelTag,
                    imageRes = R.drawable.img_vocabulary,
                    modifier = Modifier
                        .height((vocabularyLevelNumber + 4) * dividedHeight)
                        .weight(1f)
                )
            }

        }

        // Uses the same horizontal padding, gap and equal weights as the bar row, which puts each
        // label directly under its bar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = TellMeTheme.spacing.space12)
                .padding(
                    horizontal = TellMeTheme.spacing.space6
                )
            ,
            horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space20),
            verticalAlignment = Alignment.Top,
        ) {
            TextTellMe(
                text = stringResource(R.string.section_grammar),
                modifier = Modifier.weight(1f),
                style = TellMeTheme.typography.header6,
                color = TellMeTheme.colors.textSubtitle3,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

            TextTellMe(
                text = stringResource(R.string.section_listening_reading),
                modifier = Modifier.weight(1f),
                style = TellMeTheme.typography.header6,
                color = TellMeTheme.colors.textSubtitle3,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

            TextTellMe(
                text = stringResource(R.string.section_speaking_writing),
                modifier = Modifier.weight(1f),
                style = TellMeTheme.typography.header6,
                color = TellMeTheme.colors.textSubtitle3,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            TextTellMe(
                text = stringResource(R.string.section_vocab),
                modifier = Modifier.weight(1f),
                style = TellMeTheme.typography.header6,
                color = TellMeTheme.colors.textSubtitle3,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

/**
 * Draws one bar: a rounded, colored column with an icon at the top and the level tag at the
 * bottom. The height comes entirely from the caller's modifier; this function only fills the width
 * it is given.
 */
@Composable
private fun Score(
    backgroundColor: Color,
    label: String,
    imageRes: Int,
    modifier: Modifier = Modifier,
) {
    // The modifier from the caller comes first, so the height and weight set by the chart apply
    // before the background and the 8-unit inner padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                backgroundColor,
                TellMeTheme.shapes.r16,
            )
            .padding(TellMeTheme.spacing.space8),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is a square 70% of the bar's inner width, so wider bars get larger icons, and a
        // short bar still has to fit the icon plus the label.
        Image(
            modifier = Modifier
                .fillMaxWidth(0.7f)
                .aspectRatio(1f)
                .align(Alignment.CenterHorizontally),
            painter = painterResource(imageRes),
            contentDescription = null,
            contentScale = ContentScale.Fit
        )

        // Takes whatever vertical space is left between the icon and the label, which pins the tag
        // to the bottom of the bar at any bar height.
        Spacer(Modifier.weight(1f))

        TextTellMe(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = label,
            style = TellMeTheme.typography.header3,
            color = TellMeTheme.colors.textSubtitle2
        )
    }
}

/**
 * Stacks the continue button above a ghost button with 8 units between them; both only call back
 * through the lambdas they are given.
 */
@Composable
private fun MoreAboutButtons(
    onStartClick: () -> Unit,
    onMoreClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(
            space = TellMeTheme.spacing.space8,
        ),
        horizontalAlignment = Alignment.Start,
    ) {
        // The primary button is built from a ButtonState holding only its text; any other state
        // fields are left at their defaults.
        ButtonTellMe(
            onClick = onStartClick,
            state = ButtonState(
                text = stringResource(R.string.btn_continue),
            )
        )

        GhostButton(
            onClick = onMoreClick,
            text = stringResource(R.string.assessment_result_btn_more),
            textColor = TellMeTheme.colors.textSubtitle3
        )
    }
}
