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
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.util.extension.isProbablyPersian
import com.quatarel.tellme.featureSeason.domain.model.GetSeasonForUserDataModel
import com.quatarel.tellme.featureSeason.presentation.season.SeasonState
import com.quatarel.tellme.featureSeason.presentation.season.UpdateLocalData

/**
 * Plain top-level variable, shared by every caller; writing it does not trigger recomposition.
 */
var rewardSeason: RewardSeason? = null

@Composable
fun SeasonPattern(
    modifier: Modifier = Modifier,
    seasonData: List<GetSeasonForUserDataModel>,
    onChangeSeason: (Int, Int) -> Unit,
    onChangeStatusUpdate: (UpdateLocalData) -> Unit,
    onEvent: () -> Unit,
    uiState: SeasonState, layoutDirection: LayoutDirection,
) {
    val showPopup = remember { mutableStateMapOf<Int, Boolean>() }

    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    var isVisible by remember {
        mutableStateOf(false)
    }
    var countLesson by remember {
        // Taken once from the first season and not recomputed when seasonData changes; seasonItem
        // updates it through the setter lambda.
        mutableStateOf(seasonData.firstOrNull()?.stepsSummary?.size ?: 0)
    }

    // Visibility becomes true only after the first composition, so the fade-in plays. It never
    // returns to false, so new data does not fade again.
    LaunchedEffect(seasonData) {
        isVisible = true
    }

    val firstVisibleItemIndex by remember {
        derivedStateOf { listState.firstVisibleItemIndex }
    }
    // Runs once with index 0 on first composition, then again each time a different item becomes
    // the first visible one.
    LaunchedEffect(firstVisibleItemIndex) {
        // The trailing header item sits at index seasonData.size, so this range keeps it from
        // being reported as a season.
        if (firstVisibleItemIndex in 0..<seasonData.size) {
            onChangeSeason(
                firstVisibleItemIndex,
                countLesson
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
                // Items whose hashCode matches share a key, and LazyColumn needs every key in the
                // list to be unique.
                itemsIndexed(seasonData, key = { _, item -> item.hashCode() }) { index, item ->
                    seasonItem(
                        seasonData,
                        countLesson,
                        { countLesson = it },
                        seasonData,
                        showPopup,
                        uiState,
                        onChangeStatusUpdate,
                        scope,
                        layoutDirection,
                        index,
                        item
                    )
                }
                item {
                    // The direction follows the script of the resolved string rather than the
                    // layoutDirection parameter.
                    val direction = if (isProbablyPersian(text)) {
                        LayoutDirection.Rtl
                    } else {
                        LayoutDirection.Ltr
                    }
                    seasonHeader(direction, uiState, onEvent, text)
                }
            }

        }

    }
}

@Composable
fun BoxScope.AnimatedVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn(tween(300)),
    exit: ExitTransition = fadeOut(tween(200)),
    label: String = "AnimatedVisibility",
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    // Starting at the opposite of the first target means the enter or exit transition plays on
    // first composition; assigning targetState on every recomposition then drives later changes.
    val state = remember {
        MutableTransitionState(!visible)
    }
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

@Composable
fun returnType(s: String, inquiryId: Int = 0): String {
    // Any unrecognised type string is labelled as an exam.
    val typePost =
        when (s) {
            "speaking" -> R.string.speaking
            "listening" -> R.string.listening
            "seasonReviewExam" -> R.string.season
            "seasonFifthExam" -> R.string.review
            "quiz" -> when (inquiryId) {
                // inquiryId defaults to 0, which falls through to the generic quiz label.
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
    return stringResource(typePost)
}

@Composable
fun returnTypeLesson(s: String): String {
    val typePost =
        when (s) {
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
    return stringResource(typePost)
}
