/*
 * Shows the content inside a MotionLayout whose progress follows a vertical anchored drag between
 * a lowered position 340dp down and the top. Each recomposition turns the drag offset into a 0..1
 * progress, so dragging up plays the motion scene forward. A nested scroll connection lets scrolls
 * from inside the content move the card first: upward scrolls always go to the drag, and downward
 * scrolls go to it only once scrollState is at its start. Dragging and nested scrolling are
 * attached only while dataCondition is true.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.screens.components

import androidx.annotation.RawRes
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.MotionLayout
import androidx.constraintlayout.compose.MotionScene
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.AnchoredDraggableCardState

/**
 * scrollState should belong to the scrollable inside content, since its canScrollBackward alone
 * decides when downward scrolls move the card back down.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CollapsibleMotionLayout(
    @RawRes motionSceneRawRes: Int,
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    dataCondition: Boolean,
    contentLength: Int,
    content: @Composable () -> Unit,
) {
    Surface(modifier = modifier.fillMaxSize()) {
        TellMeTheme.colors.bgContainer4

        BoxWithConstraints(Modifier.fillMaxSize()) {
            // Анимационный прогресс
            val animationProgress = remember { mutableFloatStateOf(0f) }

            val density = LocalDensity.current


            // The distance to the lowered anchor in pixels; at density 2.0 it is 680px, and it
            // also serves as the divisor for progress.
            val offsetDraggedDown = with(density) { 340.dp.toPx() }

            val anchoredDraggableAnchors = DraggableAnchors {
                AnchoredDraggableCardState.DRAGGED_DOWN at offsetDraggedDown
                AnchoredDraggableCardState.DRAGGED_UP at 0f
            }
            val context = LocalContext.current

            // The card starts lowered, at progress 0; releasing it past half the distance between
            // anchors moves it to the other anchor, and it settles there with a bouncy spring.
            val anchoredDragState = remember {
                AnchoredDraggableState(
                    initialValue = AnchoredDraggableCardState.DRAGGED_DOWN,
                    anchors = anchoredDraggableAnchors,
                    positionalThreshold = { it * 0.5f },
                    velocityThreshold = { 0f },
                    snapAnimationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy),
                    decayAnimationSpec = exponentialDecay()
                )
            }

            // The offset is mapped linearly: 0 gives progress 1, offsetDraggedDown gives 0, and
            // half of it gives 0.5; a NaN offset is treated as 0, giving 1, and the result is
            // clamped to 0..1.
            animationProgress.floatValue = (1f - (anchoredDragState.requireOffset().takeIf { !it.isNaN() } ?: 0f) / offsetDraggedDown).coerceIn(0f, 1f)

            // With no key on remember, the scene text is read from the raw resource only on first
            // composition.
            val motionSceneString = remember {
                context.resources.openRawResource(motionSceneRawRes)
                    .use { it.readBytes() }
                    .decodeToString()
            }

            val nestedScrollConnection = remember {
                object : NestedScrollConnection {
                    /**
                     * Runs before the child scrolls: dispatchRawDelta returns how much the drag
                     * actually moved, and only that part is reported as consumed, so at the top
                     * anchor upward scrolls pass on to the content.
                     */
                    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                        if (available.y < 0) {
                            val consumed = anchoredDragState.dispatchRawDelta(available.y)
                            return Offset(0f, consumed)
                        } else if (available.y > 0 && scrollState.canScrollBackward.not()) {
                            val consumed = anchoredDragState.dispatchRawDelta(available.y)
                            return Offset(0f, consumed)
                        }
                        // Any other delta, including horizontal, is left unconsumed for the child.
                        return super.onPreScroll(available, source)
                    }
                }
            }

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .composed {
                        // Without dataCondition the box takes no drag or nested scroll input, so
                        // the card stays at its current offset.
                        if (dataCondition) {
                            this
                                .anchoredDraggable(
                                    anchoredDragState,
                                    Orientation.Vertical
                                )
                                .nestedScroll(nestedScrollConnection)
                        } else {
                            this
                        }
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // Providing null turns off overscroll effects for scrollables in the content, so
                // only the card reacts at the edges.
                CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                    // MotionLayout
                    MotionLayout(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(TellMeTheme.colors.bgBackground),
                        motionScene = MotionScene(motionSceneString),
                        progress = animationProgress.floatValue,

                        ) {
                        // The content must use IDs that match the constraint sets in the motion
                        // scene to be animated.
                        content()
                    }
                }
            }
        }
    }
}
