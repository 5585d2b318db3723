/*
 * Collects shared Compose building blocks for the app's screens: text wrappers with theme
 * defaults, a full-screen Lottie loading overlay, decorative backgrounds, dividers, a segmented
 * step indicator, a rounded container and gradient faders. Most of them read colors, shapes,
 * spacing and typography from TellMeTheme. The background variants each stack FadingCircle and
 * Image children in one Box, and the order of declaration decides which layer is drawn on top. No
 * state is shared between these functions; the only remembered state is Loading's animation and
 * Container's scroll position.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview

/**
 * The preview wraps an empty TellMeTheme block, so it renders nothing until a component is placed
 * inside.
 */
@[Composable DefaultPreview]
private fun PreView() {
    TellMeTheme {
    }
}

/**
 * Thin wrapper over Material3 Text for plain strings that differs only in defaults: the color is
 * textTitle, and overflow is Ellipsis instead of Text's Clip. Every argument after text is passed
 * by position, so this parameter order must match Text's own order. A swap of two same-typed
 * slots, such as fontSize and letterSpacing, would still compile but send the values to the wrong
 * places.
 */
@Composable
fun TextTellMe(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = TellMeTheme.colors.textTitle,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current
) = Text(
    text = text,
    modifier,
    color,
    fontSize,
    fontStyle,
    fontWeight,
    fontFamily,
    letterSpacing,
    textDecoration,
    textAlign,
    lineHeight,
    overflow,
    softWrap,
    maxLines,
    minLines,
    onTextLayout,
    style
)
/**
 * Same wrapper for AnnotatedString, adding inlineContent so placeholders in the string can be
 * filled with composables. That map sits before onTextLayout in the positional list, matching
 * Text's AnnotatedString overload, and onTextLayout defaults to a no-op lambda instead of null.
 */
@Composable
fun TextTellMe(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = TellMeTheme.colors.textTitle,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current
) = Text(
    text = text,
    modifier,
    color,
    fontSize,
    fontStyle,
    fontWeight,
    fontFamily,
    letterSpacing,
    textDecoration,
    textAlign,
    lineHeight,
    overflow,
    softWrap,
    maxLines,
    minLines,
    inlineContent,
    onTextLayout,
    style
)

/**
 * Full-screen loading overlay that plays a raw Lottie resource in an endless loop while visible is
 * true.
 */
@Composable
fun Loading(
    visible: Boolean,
    modifier: Modifier = Modifier
) {
    // Everything remembered below lives inside this branch, so hiding the overlay discards the
    // composition and animatable, and showing it again starts the animation from the beginning.
    if (visible) {
        // Loading is asynchronous: composition stays null until parsing finishes, and the state
        // delegate triggers recomposition when it arrives.
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.loading)
        )
        val progress = rememberLottieAnimatable()
        // Keyed on composition, so the effect restarts once the loaded composition replaces the
        // initial null; the loop is driven by the animatable, not by LottieAnimation itself.
        LaunchedEffect(composition) {
            progress.animate(
                composition = composition,
                iterations = LottieConstants.IterateForever
            )
        }
        // Progress is passed as a lambda, so the read is deferred to LottieAnimation. The
        // background covers the whole area, and the 120dp padding on every side shrinks the
        // animation; on a 400dp-wide screen it gets 160dp.
        LottieAnimation(
            composition = composition,
            progress = { progress.progress },
            modifier = modifier
                .fillMaxSize()
                .background(Color(0x65484B62))
                .padding(120.dp)
        )
    }
}
/**
 * Draws a soft glow: a circle filled with a radial gradient from color at its center to
 * transparent at its rim. The default size applies only when the caller passes no modifier, so
 * callers that pass one must set a size. offset is added after the caller's modifier, shifting the
 * drawing by x and y without changing where layout places the box.
 */
@Composable
fun FadingCircle(
    color: Color,
    x: Dp,
    y: Dp,
    modifier: Modifier = Modifier.size(100.dp)
) = Canvas(modifier.offset(x, y)) {
    // minDimension is the shorter side. For a 912dp by 300dp box this is 300dp, so the glow is a
    // round circle 300dp across, centered in the box, not an ellipse; only scale, as used by the
    // backgrounds, stretches it.
    val radius = size.minDimension
    val center = Offset(size.width / 2, size.height / 2)
    // drawCircle's default radius is also half the shorter side around the same center, so the
    // gradient reaches full transparency exactly at the circle's rim.
    drawCircle(
        brush = Brush.radialGradient(
            colors = listOf(
                color,
                Color.Transparent
            ),
            center = center,
            radius = radius / 2
        )
    )
}
/**
 * Decorative backdrop with two faint bgPrimary200 glows at the top, then primary, yellow and red
 * glows, then two tinted copies of one pattern image, each later child drawn over the earlier
 * ones. Negative offsets push parts of the glows and patterns past the top and left edges. It
 * paints no background color of its own.
 */
@Composable
fun BackgroundPatterns(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // A wide 912 by 300 box aligned top center and shifted 100dp left and 180dp up. Because
        // FadingCircle uses the shorter side, it shows a round glow 300dp across.
        FadingCircle(
            color = TellMeTheme.colors.bgPrimary200.copy(alpha = 0.3f),
            x = -100.dp,
            y = -180.dp,
            modifier = Modifier
                .size(912.dp, 300.dp)
                .align(Alignment.TopCenter)
        )
        FadingCircle(
            color = TellMeTheme.colors.bgPrimary200.copy(alpha = 0.3f),
            x = 100.dp,
            y = -250.dp,
            modifier = Modifier
                .size(400.dp)
                .align(Alignment.TopCenter)
        )
        // scale(1f, 0.85f) squashes this glow vertically around its center, so the 410dp circle
        // appears about 348dp tall while keeping its 410dp width.
        FadingCircle(
            TellMeTheme.colors.glowPrimary,
            x = 0.dp,
            y = -300.dp,
            Modifier
                .size(410.dp)
                .scale(1f, 0.85f)
        )
        FadingCircle(
            TellMeTheme.colors.glowYellow,
            x = (-205).dp,
            y = 161.dp,
            Modifier.size(421.dp)
        )
        // Aligned to the bottom end, so the offset of 130dp right and 30dp up is measured from the
        // bottom-right corner and pushes part of the glow past the right edge.
        FadingCircle(
            TellMeTheme.colors.glowRed,
            x = (130).dp,
            y = (-30).dp,
            Modifier
                .size(312.dp)
                .align(Alignment.BottomEnd)
        )
        // Both images use the same drawable, tinted with patternTest1 through a color filter; this
        // one is shifted 134dp left and 40dp up from the top-left corner.
        Image(
            painter = painterResource(R.drawable.ic_pattern),
            contentDescription = null,
            modifier = Modifier
                .size(363.dp)
                .offset(x = -134.dp, y = -40.dp),
            colorFilter = ColorFilter.tint(TellMeTheme.colors.patternTest1)
        )
        Image(
            painter = painterResource(R.drawable.ic_pattern),
            contentDescription = null,
            modifier = Modifier
                .size(300.dp)
                .offset(x = 235.dp, y = -127.dp),
            colorFilter = ColorFilter.tint(TellMeTheme.colors.patternTest1)
        )
    }
}
/**
 * League variant: the same layers as BackgroundPatterns inside an inner Box, with a large circular
 * ring drawn behind them.
 */
@Composable
fun BackgroundPatternsLeague(modifier: Modifier = Modifier) {
    // Center alignment here positions only the ring; the inner Box below restores top-start
    // placement for the glows and images.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The transparent background leaves only the 2dp circular border visible, as a 657dp ring
        // centered in the area.
        Box(
            Modifier
                .size(657.dp)
                .border(2.dp, TellMeTheme.colors.strokeOnPrimary, CircleShape)
                .background(Color.Transparent)
        )
        // Declared after the ring, so every glow and pattern is layered over it.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            FadingCircle(
                color = TellMeTheme.colors.bgPrimary200.copy(alpha = 0.3f),
                x = -100.dp,
                y = -180.dp,
                modifier = Modifier
                    .size(912.dp, 300.dp)
                    .align(Alignment.TopCenter)
            )
            FadingCircle(
                color = TellMeTheme.colors.bgPrimary200.copy(alpha = 0.3f),
                x = 100.dp,
                y = -250.dp,
                modifier = Modifier
                    .size(400.dp)
                    .align(Alignment.TopCenter)
            )
            FadingCircle(
                TellMeTheme.colors.glowPrimary,
                x = 0.dp,
                y = -300.dp,
                Modifier
                    .size(410.dp)
                    .scale(1f, 0.85f)
            )
            FadingCircle(
                TellMeTheme.colors.glowYellow,
                x = (-205).dp,
                y = 161.dp,
                Modifier.size(421.dp)
            )
            FadingCircle(
                TellMeTheme.colors.glowRed,
                x = (130).dp,
                y = (-30).dp,
                Modifier
                    .size(312.dp)
                    .align(Alignment.BottomEnd)
            )
            Image(
                painter = painterResource(R.drawable.ic_pattern),
                contentDescription = null,
                modifier = Modifier
                    .size(363.dp)
                    .offset(x = -134.dp, y = -40.dp),
                colorFilter = ColorFilter.tint(TellMeTheme.colors.patternTest1)
            )
            Image(
                painter = painterResource(R.drawable.ic_pattern),
                contentDescription = null,
                modifier = Modifier
                    .size(300.dp)
                    .offset(x = 235.dp, y = -127.dp),
                colorFilter = ColorFilter.tint(TellMeTheme.colors.patternTest1)
            )
        }
    }
}
/**
 * Backdrop variant that hosts screen content. It leaves out the two bgPrimary200 glows and draws
 * the remaining glows and patterns before the content.
 */
@Composable
fun BackgroundPatternsWithColumn(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // content is placed last, so it is drawn over every glow and pattern below.
        FadingCircle(
            TellMeTheme.colors.glowPrimary,
            x = 0.dp,
            y = -300.dp,
            Modifier
                .size(410.dp)
                .scale(1f, 0.85f)
        )
        FadingCircle(
            TellMeTheme.colors.glowYellow,
            x = (-205).dp,
            y = 161.dp,
            Modifier.size(421.dp)
        )
        // Unlike the other variants, this red glow is not aligned to the bottom end, so its offset
        // is taken from the top-left corner.
        FadingCircle(
            TellMeTheme.colors.glowRed,
            x = (130).dp,
            y = (-30).dp,
            Modifier.size(312.dp)
        )
        Image(
            painter = painterResource(R.drawable.ic_pattern),
            contentDescription = null,
            modifier = Modifier
                .size(363.dp)
                .offset(x = -134.dp, y = -40.dp),
            colorFilter = ColorFilter.tint(TellMeTheme.colors.patternTest1)
        )
        Image(
            painter = painterResource(R.drawable.ic_pattern),
            contentDescription = null,
            modifier = Modifier
                .size(300.dp)
                .offset(x = 235.dp, y = -127.dp),
            colorFilter = ColorFilter.tint(TellMeTheme.colors.patternTest1)
        )
        content()
    }
}
/**
 * Game backdrop: fills the area with bgBackground, then draws only a yellow glow near the top left
 * and a large red glow anchored to the bottom end.
 */
@Composable
fun BackgroundPatternsGame(modifier: Modifier = Modifier) {
    // The background comes after fillMaxSize, so it paints the whole area behind both glows.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground),
        contentAlignment = Alignment.TopStart
    ) {
        FadingCircle(
            TellMeTheme.colors.glowYellow,
            x = (-234).dp,
            y = (-85).dp,
            Modifier.size(430.dp)
        )
        FadingCircle(
            TellMeTheme.colors.glowRed,
            x = (180).dp,
            y = (-105).dp,
            Modifier
                .size(612.dp)
                .align(Alignment.BottomEnd)
        )
    }
}
/**
 * Row of line, label, line. Both dividers take weight 1, so they split the width left after the
 * text and the two 9dp gaps equally, which keeps the one-line label centered.
 */
@Composable
fun HorizontalDividerWithText(
    text: String,
    modifier: Modifier = Modifier
) =
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(9.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        HorizontalDivider(
            modifier = Modifier.weight(1f),
            thickness = 1.dp,
            color = TellMeTheme.colors.strokeOnBackgroundStroke
        )
        Text(
            text = text,
            color = TellMeTheme.colors.textSubtitle2,
            maxLines = 1,
            style = TellMeTheme.typography.label1
        )
        HorizontalDivider(
            modifier = Modifier.weight(1f),
            thickness = 1.dp,
            color = TellMeTheme.colors.strokeOnBackgroundStroke
        )
    }
/**
 * Horizontal dashed line along the top edge of the canvas; the caller's modifier supplies its
 * width and height.
 */
@Composable
fun DashedDivider(
    modifier: Modifier = Modifier,
    color: Color = TellMeTheme.colors.strokeDottedLine,
    thickness: Dp = 1.dp,
    gapLength: Dp = 8.dp,
    dashLength: Dp = 8.dp,
) {
    val density = LocalDensity.current
    // The intervals are dash then gap, converted to pixels with the current density; phase 0
    // starts the line with a full dash at x = 0.
    val pathEffect = PathEffect.dashPathEffect(
        intervals = floatArrayOf(
            with(density) { dashLength.toPx() },
            with(density) { gapLength.toPx() }
        ), phase = 0f
    )
    Canvas(modifier = modifier) {
        // Round caps add half the stroke width to both ends of every dash. With the defaults, each
        // visible dash is about 9dp and each gap about 7dp. Because the line sits at y = 0, the
        // stroke is centered on the canvas's top edge.
        drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            strokeWidth = thickness.toPx(),
            cap = StrokeCap.Round,
            pathEffect = pathEffect
        )
    }
}
/**
 * Step indicator drawn as two overlapping rows in one 4dp-high box. current is treated as
 * zero-based, so the bottom row shows current + 1 active segments of equal weight.
 */
@Composable
fun Indicator(
    current: Int,
    total: Int,
    activeColor: Color,
    inactiveColor: Color,
    spacing: Dp = 4.dp,
    modifier: Modifier = Modifier
) {
    // For current = 2 this gives 3 active segments, each taking a third of the width after the
    // spacing.
    val filled = current + 1
    // Number of empty weighted slots placed before the inactive pair in the top row.
    val rightInactive = total - 1
    // Positive only when current exceeds total; then it adds that many empty slots after the pair,
    // otherwise none.
    val missing = current - total
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Bottom layer: one active segment per step
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.Top
        ) {
            // repeat with a zero or negative count draws nothing, so current = -1 leaves this row
            // empty.
            repeat(filled) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .background(activeColor, CircleShape)
                )
            }
        }
        // Top layer: two joined segments in the inactive color, placed by empty slots on both sides
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each slot is a weighted spacer plus a fixed spacing gap, mirroring one segment of
            // the bottom row. For current = 2 and total = 5, the top row holds 4 slots and the
            // pair, 6 weights in all, and missing is -3, so the pair covers about the last third
            // of the width.
            if (rightInactive >= 1) repeat(rightInactive) {
                Spacer(modifier = Modifier.weight(1f))
                Spacer(modifier = Modifier.width(spacing))
            }
            // Left half of the pair, rounded only on its start side. Together with the colored
            // spacer and the right half, it forms one pill spanning two slots.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .background(
                        inactiveColor, RoundedCornerShape(
                            topEnd = 0.dp,
                            topStart = 100.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 100.dp
                        )
                    )
            )
            // Filled with inactiveColor so no gap shows between the two halves of the pill.
            Spacer(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(spacing)
                    .background(inactiveColor)
            )
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .background(
                        inactiveColor, RoundedCornerShape(
                            topEnd = 100.dp,
                            topStart = 0.dp,
                            bottomEnd = 100.dp,
                            bottomStart = 0.dp
                        )
                    )
            )
            if (
                missing >= 1
            ) repeat(missing) {
                Spacer(modifier = Modifier.weight(1f))
                Spacer(modifier = Modifier.width(spacing))
            }
        }
    }
}
/**
 * Rounded container box. The if/else selects the whole modifier chain: the clickable branch gets
 * only the background, padding, clip and click handler. The other branch gets full width, a 300dp
 * height cap, background, padding and vertical scrolling.
 */
@Composable
fun Container(
    modifier: Modifier = Modifier,
    isClickable: Boolean = false,
    onClick: () -> Unit = {},
    content: @Composable BoxScope.() -> Unit
) {
    // In the clickable branch, clip and clickable come after the padding, so clicks and the clip
    // apply only to the area inside the space12 padding. In the other branch, scrolling comes
    // after the padding, so the padding stays fixed while content scrolls once it exceeds the
    // capped height.
    Box(
        modifier = if (isClickable) modifier
            .background(
                TellMeTheme.colors.bgContainer,
                RoundedCornerShape(16.dp)
            )
            .padding(TellMeTheme.spacing.space12)
            .clip(TellMeTheme.shapes.r16)
            .clickable { onClick() } else modifier
            .fillMaxWidth()
            .heightIn(max = 300.dp)
            .background(
                TellMeTheme.colors.bgContainer,
                TellMeTheme.shapes.r16
            )
            .padding(TellMeTheme.spacing.space12)
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.TopStart
    ) {
        // content runs in BoxScope, so children can use align against the container's inner area.
        content()
    }
}
/**
 * Full-width strip whose vertical gradient runs from transparent at the top to color at the
 * bottom, at the given height.
 */
@Composable
fun HorizontalFader(
    height: Dp,
    color: Color,
    modifier: Modifier = Modifier
) = Spacer(
    modifier = modifier
        .fillMaxWidth()
        .height(height)
        .background(
            brush = Brush.verticalGradient(
                listOf(
                    TellMeTheme.colors.transparent,
                    color
                )
            )
        )
)
/**
 * Full-height strip whose horizontal gradient runs from transparent at the left to color at the
 * right, at the given width, with an 8dp blur modifier applied last.
 */
@Composable
fun VerticalFader(
    width: Dp,
    color: Color,
    modifier: Modifier = Modifier
) = Spacer(
    modifier = modifier
        .fillMaxHeight()
        .width(width)
        .background(
            brush = Brush.horizontalGradient(
                listOf(
                    TellMeTheme.colors.transparent,
                    color
                )
            )
        )
        .blur(8.dp)
)
