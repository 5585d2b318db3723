/*
 * Draws a swipeable stack of cards plus a row of page dots. The first item in the list is the
 * front card, and the items behind it are drawn rotated, shifted and faded. A horizontal drag
 * moves the front card through the Animatable offsetX. When the drag ends more than 100 px from
 * rest, the card flies off screen, the item list rotates by one and the offset snaps back to zero,
 * so the card that was behind becomes index 0. The page number wraps modulo totalPage and is
 * copied into CarouselState.currentPage by an effect, and a caller can pass that value to
 * PagerIndicator. The next card's alpha and horizontal scale creep upward while a drag is past the
 * threshold and return to their resting values afterwards.
 */
package com.quatarel.tellme.featureSeason.presentation.season.components

import android.util.Log
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.streak.toPx
import kotlin.math.abs
import kotlinx.coroutines.launch

// --------------- State Management ---------------
@Composable
fun rememberCarouselState(totalPage : Int): CarouselState {
    // The remember call has no keys, so the first CarouselState survives recompositions; passing a
    // different totalPage later does not create a new state.
    return remember {
        CarouselState(totalPage)
    }
}

/**
 * Keeps its own rotated copy of the items. Index 0 is always the front card. The isCurrent and
 * isNext flags passed to content describe stack position, not page number.
 */
@Composable
fun <T> StackCarousel(
    state: CarouselState,
    items: List<T>,
    modifier: Modifier = Modifier,
    swipeType: SwipeType = SwipeType.Default,
    stackType: StackType = StackType.Bottom,
    isAnimated: Boolean = true, // Enables or disables the swipe animation
    content: @Composable (item: T, index: Int, isCurrent: Boolean, isNext: Boolean) -> Unit,
) {
    // Kept in dp and turned into pixels only when a finished swipe flings the card, so the card
    // always travels a full screen width off the edge.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp // Get screen width in Dp
    // Copied once with no remember key, so later changes to the items argument do not reach the
    // displayed stack. Swipes rotate this list in place.
    val itemsList = remember { items.toMutableStateList() }
    val currentIndex = remember { mutableIntStateOf(0) }
    // The page number shown to callers. It wraps with modulo totalPage instead of following
    // positions in itemsList.
    val currentIndicator = remember { mutableIntStateOf(0) }
    val totalPage = state.totalPage
    val scope = rememberCoroutineScope()
    // Horizontal drag distance of the front card in pixels. Reading its value during composition
    // makes every drag step recompose the stack.
    val offsetX = remember { Animatable(0f) }
    // The bounds clamp the next card's horizontal scale to 0.9..1, so repeated +0.01 steps stop
    // growing it at full width.
    val animScaleX = remember { Animatable(0.9f).apply { updateBounds(0.9f, 1f) } }
    val writeOffset = remember { mutableFloatStateOf(8f) }
    val offsetY = when (isAnimated) {
        true -> {
            if (abs(offsetX.value) in 0f..100f) {
                writeOffset.floatValue = if (stackType == StackType.Top) -8f else 8f
            } else {
                if (writeOffset.floatValue >= 0f && stackType == StackType.Bottom) {
                    writeOffset.floatValue -= 0.5f
                } else if (writeOffset.floatValue <= 0f) {
                    writeOffset.floatValue = writeOffset.floatValue + 0.5f
                }
            }
            writeOffset.floatValue
        }

        false -> {
            if (stackType == StackType.Top) -8f else 8f
        }
    }

    val animatedOffsetY by animateFloatAsState(
        targetValue = offsetY,
        animationSpec = if (abs(offsetX.value) in 0f..100f) {
            tween(durationMillis = 300)
        } else {
            spring()
        },
        label = ""
    )

    // Runs from 0.8 upward and is reset to 0.8 after each completed swipe. Only the next card
    // reads it, through animatedAlpha.
    val alpha = remember { mutableFloatStateOf(0.8f) }
    val depthOffsetDp = 6.dp
    val depthOffsetPx = if (stackType == StackType.Top) depthOffsetDp.toPx() else depthOffsetDp.toPx()
    // This step runs on every recomposition. Within 100 px of rest it drops 0.01 at a time until
    // it falls below 0.8, so from 0.8 it settles at 0.79. Past 100 px it rises 0.01 per
    // recomposition until it passes 1, so a long drag brightens the next card.
    val targetAlpha = if (abs(offsetX.value) in 0f..100f) {
        if (alpha.floatValue >= 0.8f) alpha.floatValue -= 0.01f
        alpha.floatValue
    } else {
        if (alpha.floatValue <= 1f) alpha.floatValue += 0.01f
        alpha.floatValue
    }
    val animatedAlpha by animateFloatAsState(targetValue = targetAlpha, label = "")

    val layoutDirection = LocalLayoutDirection.current

    Box(
        modifier = modifier.pointerInput(Unit) {
            // pointerInput is keyed on Unit, so this check sees the items from the first
            // composition. A single card or an empty list never gets a drag handler.
            if (items.size < 2) return@pointerInput
            detectHorizontalDragGestures(
                onDragEnd = {
                    scope.launch {
                        // Reading direction decides which drag direction counts as forward. In
                        // right-to-left layouts the tests below are mirrored.
                        val isLeftToRight = layoutDirection == LayoutDirection.Ltr
                        var swipeAnimationFlag: Boolean? = null

                        if (isLeftToRight) {
                            // Beyond -100 px counts as a swipe. Anything between -100 and 100
                            // falls through to the reset branch, where the card snaps back without
                            // a page change.
                            if (offsetX.value < -100f) {
                                // The indicator wraps with modulo, so totalPage must be at least
                                // 1. With 5 pages, a forward swipe from 4 gives 0, and a backward
                                // swipe from 0 gives (0 - 1 + 5) % 5 = 4.
                                // Swipe left
                                offsetX.animateTo(
                                    if (offsetX.value < 0f) -screenWidth.toPx() else screenWidth.toPx(),
                                    animationSpec = tween(durationMillis = 150)
                                )
                                // Forward swipe: the indicator steps forward, and
                                // swipeAnimationFlag = true later rotates the front item to the
                                // back.
                                currentIndicator.intValue =
                                    (currentIndicator.intValue + 1) % totalPage // Swipe left
                                swipeAnimationFlag = true
                            } else if (offsetX.value > 100f) {
                                // Swipe right
                                offsetX.animateTo(
                                    if (offsetX.value < 0f) -screenWidth.toPx() else screenWidth.toPx(),
                                    animationSpec = tween(durationMillis = 150)
                                )
                                // Backward swipe: the indicator steps back, and swipeAnimationFlag
                                // = false later brings the last item to the front.
                                currentIndicator.intValue =
                                    (currentIndicator.intValue - 1 + totalPage) % totalPage // Swipe right
                                swipeAnimationFlag = false
                            } else {
                                offsetX.snapTo(0f) // Reset
                            }

                        } else {
                            // Right-to-left mirror of the branch above: a drag to the right past
                            // 100 px counts as forward.
                            if (offsetX.value > 100f) {
                                // The target keeps the sign of the current offset, so the card
                                // leaves through the edge it was dragged toward. It covers a full
                                // screen width in 150 ms.
                                offsetX.animateTo(
                                    if (offsetX.value < 0f) -screenWidth.toPx() else screenWidth.toPx(),
                                    animationSpec = tween(durationMillis = 150)
                                )
                                currentIndicator.intValue =
                                    (currentIndicator.intValue + 1) % totalPage
                                swipeAnimationFlag = true
                            } else if (offsetX.value < -100f) {
                                offsetX.animateTo(
                                    if (offsetX.value < 0f) -screenWidth.toPx() else screenWidth.toPx(),
                                    animationSpec = tween(durationMillis = 150)
                                )
                                currentIndicator.intValue =
                                    (currentIndicator.intValue - 1 + totalPage) % totalPage
                                swipeAnimationFlag = false
                            } else {
                                offsetX.snapTo(0f) // Reset
                            }
                        }
                        // A null flag means the drag stayed within the threshold and nothing in
                        // the stack changes.
                        if (swipeAnimationFlag != null){
                            currentIndex.intValue = currentIndicator.intValue
                            if (swipeAnimationFlag == true){
                                // Runs only after the fly-off animation has finished. The
                                // following snapTo then shows the new front card at rest rather
                                // than the old card jumping back.
                                itemsList.swapFirstToLast()
                            } else {
                                itemsList.swapLastToFirst()
                            }
                            // Swipe complete: reset offset
                            alpha.floatValue = 0.8f
                            // Resetting the offset to zero also sends the next card's scale back
                            // to 0.9 through the LaunchedEffect keyed on offsetX.
                            offsetX.snapTo(0f)
                        }

                    }
                },
                onHorizontalDrag = { _, dragAmount ->
                    scope.launch {
                        // Each drag event launches its own snapTo, adding dragAmount to the
                        // current offset. A drag of 30 px then 40 px leaves offsetX at 70.
                        offsetX.snapTo(offsetX.value + dragAmount)
                    }
                }
            )
        },
        contentAlignment = Alignment.TopStart // Align to the top
    ) {
        // Pushes the wrapped page number into the shared state each time it changes. This is how
        // callers learn about a swipe.
        LaunchedEffect(currentIndicator.intValue) { state.currentPage = currentIndicator.intValue }
        if (isAnimated) {
            // Keyed on the offset, so each drag step cancels the running animation and starts
            // another. Past 100 px each step adds 0.01 to the scale, capped at 1 by the bounds;
            // within 100 px the scale returns to 0.9.
            LaunchedEffect(offsetX.value) {
                if (abs(offsetX.value) !in 0f..100f) {
                    animScaleX.animateTo(animScaleX.value + 0.01f)
                } else {
                    animScaleX.animateTo(0.9f)
                }
            }
        }
        // Items are drawn from last to first, so index 0 is composed last and sits on top of the
        // Box.
        for (index in itemsList.indices.reversed()) {
            val isCurrent = index == 0
            Log.e("isCurrent", "index : ${index}")
            Log.e("isCurrent", "currentIndicator : ${currentIndicator.intValue}")
            Log.e("isCurrent", "isCurrent : ${isCurrent}")
            val swipeOffsetX = when (true) {
                isCurrent -> offsetX.value
                else -> 0f
            }
            Log.e("isCurrent", "translationX : ${swipeOffsetX}")
            val isNext = index == 1
            Log.e("isCurrent", "isNext : ${isNext}")

            // Calculate scale and alpha based on position
            val translationY = if (isCurrent) 0.dp.toPx() else {
                if (isNext) {
                    if (stackType == StackType.Top) -1.dp.toPx() else 1.dp.toPx()
                } else {
                    if (stackType == StackType.Top) -5.dp.toPx() else 5.dp.toPx()
                }
            }

            // This local alpha shadows the mutable alpha above. The next card uses animatedAlpha
            // instead, so 0.8 here goes unread.
            val alpha = if (isCurrent) 1f else if (isNext) 0.8f else 0.5f
            // The front card shrinks as it moves. At 200 px of drag both scales are 1 - 200/1000 =
            // 0.8. Only the Rotate and Scale swipe types apply these values.
            val scaleX = if (isCurrent) 1f - abs(offsetX.value) / 1000 else 1f
            val scaleY = if (isCurrent) 1f - abs(offsetX.value) / 1000 else 1f

            val modifier = if (isCurrent) {
                Modifier
                    .swipeCardLayer(
                        swipeType = swipeType,
                        alpha = alpha,
                        translationX = swipeOffsetX,
                        translationY = translationY,
                        offsetX = offsetX.value,
                        scaleX = scaleX,
                        scaleY = scaleY
                    )
                    .shadow(
                        elevation = 1.8f.dp, // Elevation of the shadow
                        shape = RoundedCornerShape(12.dp),
                        ambientColor = Color.Black.copy(alpha = 0.8f), // Stronger ambient shadow
                        spotColor = Color.Black.copy(alpha = 0.3f) // Subtle depth shadow
                    )
            } else if (isNext) {
                // The next card is tilted 6 degrees. Its width follows animScaleX, and its alpha
                // follows the per-recomposition alpha steps.
                Modifier
                    .scale(animScaleX.value, 1f)
                    .graphicsLayer(
                        alpha = animatedAlpha,
                        shadowElevation = 5.5f,
                        rotationZ = 6f,
                        shape = RoundedCornerShape(12.dp),
                        clip = true
                    )
                    .shadow(
                        elevation = 1.8f.dp, // Elevation of the shadow
                        shape = RoundedCornerShape(12.dp),
                        ambientColor = Color.Black.copy(alpha = 0.8f), // Stronger ambient shadow
                        spotColor = Color.Black.copy(alpha = 0.3f) // Subtle depth shadow
                    )
            } else {
                // Every card deeper than the next one gets the same fixed 0.8 width, 9-degree tilt
                // and 0.5 alpha.
                Modifier
                    .scale(0.8f, 1f)
                    .graphicsLayer(
                        alpha = alpha,
                        shadowElevation = 10.5f,
                        rotationZ = 9f,
                        rotationY = 1f,
                        shape = RoundedCornerShape(12.dp),
                        clip = true
                    )
                    .shadow(
                        elevation = 1.8f.dp, // Elevation of the shadow
                        shape = RoundedCornerShape(12.dp),
                        ambientColor = Color.Black.copy(alpha = 0.8f), // Stronger ambient shadow
                        spotColor = Color.Black.copy(alpha = 0.3f) // Subtle depth shadow
                    )
            }
            Box(
                modifier = modifier,
                contentAlignment = Alignment.TopStart,
            ) {
                // The index passed here is the stack position after rotation, not the item's
                // original position in the items argument.
                content(itemsList[index], index, isCurrent, isNext)
            }

        }
    }
}

/**
 * Picks how the front card follows the drag. Default only translates it. Rotate and Scale also
 * shrink it by the drag distance.
 */
private fun Modifier.swipeCardLayer(
    swipeType: SwipeType,
    alpha: Float,
    translationX: Float,
    translationY: Float,
    offsetX: Float,
    scaleX: Float,
    scaleY: Float
): Modifier {
    return when (swipeType) {
        SwipeType.Default -> {
            this.graphicsLayer(
                alpha = alpha, translationX = translationX, translationY = translationY,
                shadowElevation = 20.5f,
                shape = RoundedCornerShape(12.dp),
                clip = true

            )
        }

        SwipeType.Rotate -> {
            // The offset in pixels is used directly as degrees, so a 30 px drag tilts the card 30
            // degrees.
            this.graphicsLayer(
                scaleX = scaleX,
                scaleY = scaleY,
                alpha = alpha,
                translationX = translationX,
                translationY = translationY,
                rotationZ = offsetX,
                ambientShadowColor = Color.White,
            )
        }

        SwipeType.Scale -> {
            this.graphicsLayer(
                scaleX = scaleX,
                scaleY = scaleY,
                alpha = alpha,
                translationX = translationX,
                translationY = translationY,
                rotationZ = 0f,
                ambientShadowColor = Color.White,
            )
        }
    }
}

/**
 * Rotates forward: [A, B, C] becomes [B, C, A]. An empty list is left unchanged.
 */
private fun <T> MutableList<T>.swapFirstToLast() {
    if (this.isNotEmpty()) {
        val firstItem = this.removeAt(0)
        this.add(firstItem)
    }
}

/**
 * Rotates backward: [A, B, C] becomes [C, A, B]. This undoes swapFirstToLast.
 */
private fun <T> MutableList<T>.swapLastToFirst() {
    if (this.isNotEmpty()) {
        // Remove the last item and add it to the beginning of the list
        val lastItem = this.removeAt(this.size - 1)
        this.add(0, lastItem)
    }
}

/**
 * Renders count dots and animates the selected one to full width and the active color over
 * animDuration milliseconds.
 */
@Composable
fun PagerIndicator(
    count: Int,
    selectedOffset: Int,
    activeColor: Color = Color.Blue,
    inactiveColor: Color = Color.Gray,
    selectedWidth: Dp = 10.dp,
    defaultWidth: Dp = 3.dp,
    spaceBetweenPages: Dp = 2.dp,
    animDuration: Int = 1000
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        for (index in 0 until count) {
            // Dots are counted from the right end. With count 5, selectedOffset 0 selects the last
            // dot and selectedOffset 4 selects the first.
            val isSelected = index == count - 1 - selectedOffset

            // Animate color and width changes based on state
            val color by animateColorAsState(
                targetValue = if (isSelected) activeColor else inactiveColor,
                animationSpec = tween(durationMillis = animDuration),
                label = "indicatorColorAnimation"
            )
            // Unselected dots animate to half of selectedWidth, so the defaults give 10 dp and 5
            // dp. defaultWidth is used as the dot height.
            val width by animateDpAsState(
                targetValue = if (isSelected) selectedWidth else selectedWidth / 2,
                animationSpec = tween(durationMillis = animDuration),
                label = "indicatorWidthAnimation"
            )

            // Draw each indicator dot
            Box(
                modifier = Modifier
                    .width(width)
                    .height(defaultWidth)
                    .clip(RoundedCornerShape(4.dp))
                    .background(color)
            )

            // Add spacing between the dots
            if (index < count - 1) {
                // Only placed between dots, so count dots get count - 1 gaps.
                Spacer(modifier = Modifier.width(spaceBetweenPages))
            }
        }
    }
}
