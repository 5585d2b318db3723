/*
 * Draws the season path screen: a fading-in scrolling list of seasons, each a column of round step
 * buttons, followed by a closing item with the new-season request text. SeasonPattern owns the
 * scroll state and one popup map that is shared by every seasonItem, and it reports the top
 * visible season back through onChangeSeason. The rest of the file holds helpers: a preview of one
 * grammar item, a visibility wrapper that animates on first appearance, and two functions that
 * turn step-type strings into localized labels.
 */
package com.quatarel.tellme.featureSeason.presentation.season.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.CustomImage
import com.quatarel.tellme.core.presentation.ui.component.ThreeDCircleButton
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.extension.isProbablyPersian
import com.quatarel.tellme.featureGrammar.domain.model.list.GetGrammarSeasonModel
import com.quatarel.tellme.featureGrammar.presentation.GrammarScreenItemBadge
import com.quatarel.tellme.featureGrammar.presentation.composable.GenerateComponent
import com.quatarel.tellme.featureSeason.domain.model.GetSeasonForUserDataModel
import com.quatarel.tellme.featureSeason.presentation.season.SeasonState
import com.quatarel.tellme.featureSeason.presentation.season.UpdateLocalData
import kotlinx.coroutines.CoroutineScope

var rewardSeason: RewardSeason? = null

/**
 * Fades the season list in once data arrives and calls onChangeSeason with the top visible
 * season's index and step count on each change of that index. Its last row is
 * SeasonPatternItemContent, which gets uiState and onEvent.
 */
@Composable
fun SeasonPattern(
    modifier: Modifier = Modifier,
    seasonData: List<GetSeasonForUserDataModel>,
    onChangeSeason: (Int, Int) -> Unit,
    onChangeStatusUpdate: (UpdateLocalData) -> Unit,
    onEvent: () -> Unit,
    uiState: SeasonState, layoutDirection: LayoutDirection,
) {
    // Holds one entry per buttonId, covering all seasons, and is handed to every seasonItem. A
    // button's popup shows only while its entry is true, so a button with no entry has its popup
    // hidden.
    val showPopup = remember { mutableStateMapOf<Int, Boolean>() }

    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Starts false so that the first run of the effect below switches it to true, which makes the
    // list fade in over 500 ms instead of appearing at once. Later changes to seasonData rerun the
    // effect but only set it to true again.
    var isVisible by remember {
        mutableStateOf(false)
    }

    LaunchedEffect(seasonData) {
        isVisible = true
    }

    // derivedStateOf passes on only changes of the index, so scroll offsets within the same top
    // item do not restart the effect below.
    val firstVisibleItemIndex by remember {
        derivedStateOf { listState.firstVisibleItemIndex }
    }
    LaunchedEffect(firstVisibleItemIndex) {
        // The trailing request item sits at index seasonData.size. With 3 seasons, scrolling that
        // item to the top gives index 3, so nothing is reported and the list is never indexed out
        // of range.
        if (firstVisibleItemIndex in 0..<seasonData.size) {
            onChangeSeason(
                firstVisibleItemIndex,
                seasonData[firstVisibleItemIndex].stepsSummary?.size ?: 0
            )
        }
    }


    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(animationSpec = tween(500)),
        exit = fadeOut(animationSpec = tween(300))
    ) {

        val text = stringResource(R.string.you_can_request_a_new_season)
        Box(contentAlignment = Alignment.TopStart) {
            LazyColumn(
                modifier = modifier.fillMaxSize(),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(15.dp)
            ) {
                // Items are keyed by their index, since LazyColumn needs every key in the list to
                // be unique.
                itemsIndexed(seasonData, key = { index, _ -> index }) { index, item ->
                    seasonItem(
                        {},
                        showPopup,
                        onChangeStatusUpdate,
                        scope,
                        layoutDirection,
                        index,
                        item
                    )
                }
                item {
                    // The direction depends only on whether the request text itself looks Persian.
                    // The layoutDirection parameter has no effect here, so a Persian string lays
                    // out right to left even inside a left-to-right screen.
                    val direction = if (text.isProbablyPersian()) {
                        LayoutDirection.Rtl
                    } else {
                        LayoutDirection.Ltr
                    }
                    SeasonPatternItemContent(direction, uiState, onEvent, text)
                }
            }

        }

    }
}

/**
 * One season of the path: its steps one under another, each a round button as wide as the step's
 * xOffset (pixels) showing the step's image, with its decorative specialImage beside it when set
 * and its popup while showPopup holds true for it. The season's step count goes to
 * onCountLessonChange when the season is composed.
 */
@Composable
private fun LazyItemScope.seasonItem(
    onCountLessonChange: (Int) -> Unit,
    showPopup: SnapshotStateMap<Int, Boolean>,
    onChangeStatusUpdate: (UpdateLocalData) -> Unit,
    scope: CoroutineScope,
    layoutDirection: LayoutDirection,
    index: Int,
    season: GetSeasonForUserDataModel,
) {
    LaunchedEffect(season) {
        onCountLessonChange(season.stepsSummary?.size ?: 0)
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space16),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A step whose data is null draws nothing, but it still uses up its stepIndex. Button ids
        // therefore stay tied to the step's position in stepsSummary.
        season.stepsSummary?.forEachIndexed { stepIndex, step ->
            val data = step.data ?: return@forEachIndexed
            // A season holds fewer than 100 steps, so ids stay unique across seasons.
            val buttonId = index * 100 + stepIndex
            // xOffset is taken as pixels and converted with the current density. The button is
            // that wide and 7 dp taller, so an xOffset of 0 gives a 0 dp wide button.
            val size = with(LocalDensity.current) { data.xOffset.toDp() }
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // A specialImage of 0 is treated the same as null, so no image is drawn.
                data.specialImage?.takeIf { it != 0 }?.let { image ->
                    Layout(content = { CustomImage(resId = image) }, measurePolicy = ImageMeasurePolicy(step))
                }
                ThreeDCircleButton(
                    onClick = StepClickHandler(step, season, onChangeStatusUpdate, scope, showPopup, buttonId),
                    buttonState = ButtonState(id = buttonId),
                    isHighlighted = ButtonEvaluatedCheck(step, season)(),
                    sizeModifier = Modifier.size(width = size, height = size + 7.dp),
                    content = { StepImage(step)() }
                )
                // Only a true entry opens the popup; both false and a missing entry keep it
                // closed.
                if (showPopup[buttonId] == true) {
                    PopupContent(step, buttonId, showPopup, layoutDirection, season, onChangeStatusUpdate)()
                }
            }
        }
    }
}

/**
 * The grammar item at currentIndex as GrammarScreen captures it for sharing: its name and level
 * above its first slide. Nothing is drawn when currentIndex is outside slides.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CircularOffsetList(
    slides: List<GetGrammarSeasonModel>,
    currentIndex: Int,
) {
    // getOrNull covers both a negative index and an index of slides.size or more, and either one
    // ends composition with nothing drawn.
    val item = slides.getOrNull(currentIndex) ?: return
    Column(
        modifier = Modifier.fillMaxSize().padding(TellMeTheme.spacing.space16),
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space32),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        FlowRow(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            GrammarScreenItemBadge(item)
        }
        // Only the first slide is rendered. If slides is null or empty, only the badge row shows.
        item.slides?.firstOrNull()?.let { GenerateComponent(it) }
    }
}

/**
 * Unlike the library overload, this version starts its transition state at the opposite of
 * visible. On first composition, current and target then differ, so the enter (or exit) animation
 * also plays on first appearance.
 */
@Composable
fun BoxScope.AnimatedVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn(tween(300)),
    exit: ExitTransition = fadeOut(tween(200)),
    label: String = "AnimatedVisibility",
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    val state = remember {
        MutableTransitionState(!visible)
    }
    // The target is set again on every recomposition, so each later change of visible starts a new
    // transition from wherever the state currently is.
    state.targetState = visible
    AnimatedVisibility(
        visibleState = state,
        modifier = modifier,
        enter = enter,
        exit = exit,
        label = label,
        content = content
    )
}

/**
 * Maps a step type to its localized display label, and any unrecognised type gets the exam label.
 * For "quiz", quizType picks a subject: returnType("quiz", 4) gives the reading label, while
 * returnType("quiz", 9) falls to the quiz label.
 */
@Composable
fun returnType(stepType: String, quizType: Int = 0): String {
    val labelRes =
        when (stepType) {
            "speaking" -> R.string.speaking
            "listening" -> R.string.listening
            "seasonReviewExam" -> R.string.season
            "seasonFifthExam" -> R.string.review
            "quiz" -> when (quizType) {
                // quizType defaults to 0, which falls through to the generic quiz label.
                1 -> R.string.vocabulary
                2 -> R.string.grammar
                3 -> R.string.listening
                4 -> R.string.reading
                5 -> R.string.general
                else -> R.string.quiz

            }

            "vocab" -> R.string.vocabulary
            "grammar" -> R.string.grammar
            "writing" -> R.string.writing
            else -> R.string.exam
        }
    // stringResource resolves against the current configuration, so this function can only be
    // called from composition.
    return stringResource(labelRes)
}

/**
 * Gives the broader kind of a step rather than its subject. The practice types get the lesson
 * label, "quiz" gets the quiz label, and the two season exams and any unknown type get the exam
 * label.
 */
@Composable
fun returnTypeLesson(stepType: String): String {
    val labelRes =
        when (stepType) {
            "speaking" -> R.string.lesson
            "listening" -> R.string.lesson
            "seasonReviewExam" -> R.string.exam
            "seasonFifthExam" -> R.string.exam
            "quiz" -> R.string.quiz
            "vocab" -> R.string.lesson
            "grammar" -> R.string.lesson
            "writing" -> R.string.lesson
            else -> R.string.exam
        }
    return stringResource(labelRes)
}
