/*
 * Renders a height-capped text box that highlights phrases taken from paragraph corrections and
 * shows a popup tooltip when a highlighted phrase is tapped. The text is rebuilt into an
 * AnnotatedString whose annotations carry "paragraph_sentence" indices. The same pass fills
 * highlightRanges, which the draw modifier reads together with the TextLayoutResult reported by
 * onTextLayout. A tap looks up the annotation under the finger, stores the phrase's rectangle and
 * tooltip content, and sets showTooltip; cursorOffset then derives the popup offset from that
 * rectangle, the scroll positions and the parent's window offset. A separate modifier draws a
 * scrollbar track and thumb from a ScrollState.
 */
package com.quatarel.tellme.core.presentation.ui.component

import android.util.Log
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureLesson.speaking.data.remote.dto.ParagraphCorrection
import kotlin.math.roundToInt

/**
 * Top-level snapshot state shared by every layer that calls graphicsLayerAnim, so one write here
 * changes all of those layers at once.
 */
var scale by mutableStateOf(1f)
var alpha by mutableStateOf(1f)
var transformOrigin by mutableStateOf(TransformOrigin.Center)

/**
 * Copies the shared scale, alpha and origin onto the receiving layer, so it must run inside a
 * graphicsLayer block to take effect.
 */
fun GraphicsLayerScope.graphicsLayerAnim() {
    scaleX = scale
    scaleY = scale
    // Qualified so the file-level animated values are used, not this layer's own properties
    alpha = com.quatarel.tellme.core.presentation.ui.component.alpha
    transformOrigin = com.quatarel.tellme.core.presentation.ui.component.transformOrigin
}

/**
 * Tapping a highlighted phrase opens the tooltip for the first annotation found at that offset,
 * and tapping plain text closes it. Text changes from the caller reset textState, and the
 * highlights are rebuilt when the text or the corrections change.
 */
@Composable
fun ScrollableTextField(
    text: String = "",
    paragraphCorrections: List<ParagraphCorrection>,

    modifier: Modifier = Modifier,
    verticalScroll: Boolean = true,
    horizontalScroll: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    wrapText: Boolean = false
) {
    // Seeded from text and keyed on it, so a new text from the caller replaces the old value.
    val textState = remember(text) { mutableStateOf<String>(text) }
    // Both scroll states also feed the tooltip position, so the popup follows the text as it
    // scrolls; when a scroll modifier is disabled, its state stays at 0.
    val verticalScrollState = rememberScrollState()
    val horizontalScrollState = rememberScrollState()

    val shape = TellMeTheme.shapes.r20

    // The popup is composed only while this is true and an anchor rectangle is set.
    val showTooltip = remember { mutableStateOf(false) }
    val finalTooltipContent = remember { mutableStateOf<FinalTooltipContent?>(null) }
    // Set by onTextLayout; until the first layout arrives, no highlights are drawn and taps cannot
    // open a tooltip.
    val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    // Window position of the outer Box, added to text-layout coordinates to build the tooltip
    // anchor.
    val boxOffset = remember { mutableStateOf<Offset>(Offset.Zero) }
    // Window position of the layout holding this field and the popup; popup offsets are relative to it.
    val parentOffset = remember { mutableStateOf<Offset>(Offset.Zero) }

    val density = LocalDensity.current
    val displayMetrics = LocalContext.current.resources.displayMetrics

    // Scale grows from 0.8 to 1 and alpha from 0 to 1 over 200 ms when the tooltip opens.
    val scaleAnim by animateFloatAsState(
        targetValue = if (showTooltip.value) 1f else 0.8f,
        animationSpec = tween(durationMillis = 200),
        label = "tooltipScale"
    )
    val alphaAnim by animateFloatAsState(
        targetValue = if (showTooltip.value) 1f else 0f,
        animationSpec = tween(durationMillis = 200),
        label = "tooltipAlpha"
    )



    // Match ranges whose last value is the exclusive end, written while the annotated string is
    // built and read at draw time.
    val highlightRanges = remember { mutableStateOf<List<IntRange>>(emptyList()) }
    // Phrase rectangle in window coordinates without scroll applied; null means no tooltip is
    // open.
    val tooltipAnchorRect = remember { mutableStateOf<IntRect?>(null) }


    // Re-created when the anchor or either scroll position changes, and also re-derived when the
    // tooltip content or parent offset changes, because the block reads those states too.
    val cursorOffset by remember(
        tooltipAnchorRect.value,
        verticalScrollState.value,
        horizontalScrollState.value
    ) {
        derivedStateOf {
            if (tooltipAnchorRect.value != null && finalTooltipContent.value != null) {
                // Tooltip size is a fixed estimate, not a measurement, so positions for larger or
                // smaller bubbles are only approximate.
                val verticalGapPx = with(density) { 8.dp.toPx() }

                val tooltipWidthPx = with(density) { 200.dp.toPx() } // Approximate width
                val tooltipHeightPx =
                    with(density) { 100.dp.toPx() } // Approximate height for calculation

                // Subtracting the scroll turns the stored anchor into its current on-screen
                // position: top edge, bottom edge and horizontal center.
                val boxK = tooltipAnchorRect.value!!.top - verticalScrollState.value
                val boxL = tooltipAnchorRect.value!!.bottom - verticalScrollState.value
                val boxM =
                    tooltipAnchorRect.value!!.left - horizontalScrollState.value + (tooltipAnchorRect.value!!.width / 2)

                val xField = (boxM - tooltipWidthPx / 2)
                // Centers the tooltip on the phrase and then clamps it to the screen width, e.g.
                // at density 2, a phrase centred at 130 px gives 130 − 200 = −70, which is clamped
                // to 0.
                val finalX = xField.coerceIn(0f, (displayMetrics.widthPixels - tooltipWidthPx))

                // TOP places the bubble's bottom 8 dp above the phrase, and BOTTOM places its top
                // 8 dp below the phrase.
                val finalY: Float =
                    if (finalTooltipContent.value?.tooltipPosition == TooltipPosition.TOP) {
                        boxK - tooltipHeightPx - verticalGapPx
                    } else {
                        boxL + verticalGapPx
                    }

                // Popup offsets are relative to the parent layout, so the parent's window position
                // is taken off both axes.
                IntOffset(
                    (finalX - parentOffset.value.x).roundToInt(),
                    (finalY - parentOffset.value.y).roundToInt()
                )
            } else {
                IntOffset.Zero
            }
        }
    }



    // The Box is capped at 350 dp high, and onGloballyPositioned refreshes both window offsets
    // after every layout pass.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(max = 350.dp)
            .clip(shape)
            .background(TellMeTheme.colors.bgContainer, shape)
            .padding(TellMeTheme.spacing.space4)
            .onGloballyPositioned { layoutCoordinates ->
                boxOffset.value = layoutCoordinates.positionInWindow()
                parentOffset.value =
                    layoutCoordinates.parentLayoutCoordinates?.positionInWindow() ?: Offset.Zero
            }
    ) {

        // Recomputed only when the text or the corrections list changes, and it also publishes
        // highlightRanges as a side effect.
        val annotatedString = remember(textState.value, paragraphCorrections) {
            val builder = AnnotatedString.Builder()
            // Each non-blank paragraph gets a four-space indent, blank ones stay empty, and
            // newlines are kept between paragraphs, e.g. "a\n\nb" becomes "    a\n\n    b", which
            // is 12 characters with b at index 11.
            val paragraphs = textState.value.split("\n")
            val sb = StringBuilder()
            paragraphs.forEachIndexed { pIndex, paragraphStr ->
                if (paragraphStr.isNotBlank()) {
                    sb.append("    ")
                    sb.append(paragraphStr)
                }
                if (pIndex < paragraphs.size - 1) {
                    sb.append("\n")
                }
            }
            val fullText = sb.toString()
            builder.append(fullText)

            val currentHighlightRanges = mutableListOf<IntRange>()

            // The search uses each sentence pair's corrected text, not its original text, so a
            // phrase is highlighted only where the corrected wording appears in the displayed
            // text.
            paragraphCorrections.forEachIndexed { pIndex, paragraph ->
                paragraph.sentencePairs?.forEachIndexed { sIndex, sentencePair ->
                    sentencePair.corrected?.takeIf { it.isNotBlank() }?.let { originalPhrase ->
                        var startIndex = 0
                        while (true) {
                            // The search ignores case and starts after the previous match, so
                            // every non-overlapping occurrence is found, e.g. "b" in the example
                            // above gives the range 11..12.
                            val foundIndex = fullText.indexOf(originalPhrase, startIndex, true)
                            if (foundIndex == -1) break

                            val endIndex = foundIndex + originalPhrase.length
                            // last holds the exclusive end of the match
                            val currentRange = foundIndex..endIndex

                            currentHighlightRanges.add(currentRange)

                            // The tag lets onClick filter these annotations, and the "p_s" payload
                            // is parsed back into list indices; the annotation end is exclusive,
                            // which is why range.last is used directly.
                            builder.addStringAnnotation(
                                tag = "tooltip_target_tag",
                                annotation = "${pIndex}_${sIndex}",
                                start = currentRange.first,
                                end = currentRange.last
                            )
                            // Moving past the whole match stops overlapping hits and guarantees
                            // the loop ends.
                            startIndex = endIndex
                        }
                    }
                }
            }
            // The same phrase from different sentence pairs can add duplicate ranges and stacked
            // annotations, and the translucent fill then draws over itself.
            highlightRanges.value = currentHighlightRanges

            builder.toAnnotatedString()
        }


        val highlightColor = TellMeTheme.colors.bgPrimary400.copy(alpha = 0.5f)
        val highlightVerticalExpansion = 2.dp
        // The highlight is shrunk by this amount at both the top and the bottom of each line box.
        val highlightVerticalExpansionPx =
            with(density) { highlightVerticalExpansion.toPx() }

        // Order matters: the scrollbar modifier sits outside the scroll modifiers, so it draws
        // over the fixed viewport, while the highlight drawing sits inside them and scrolls with
        // the text.
        ClickableText(
            text = annotatedString,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = TellMeTheme.spacing.space16)
                .padding(start = TellMeTheme.spacing.space4)
                .verticalColumnScrollbar(verticalScrollState)
                .then(
                    if (verticalScroll)
                        Modifier.verticalScroll(verticalScrollState)
                    else Modifier
                )
                .then(
                    if (horizontalScroll && !wrapText)
                        Modifier.horizontalScroll(horizontalScrollState)
                    else Modifier
                )
                .padding(horizontal = TellMeTheme.spacing.space8)
                .drawWithContent {
                    drawContent()
                    // Highlights are drawn after the text, as a semi-transparent fill over it, and
                    // are skipped until a layout exists.
                    val layout = textLayoutResult.value ?: return@drawWithContent

                    val cornerRadius = with(density) { 4.dp.toPx() }

                    for (highlightRange in highlightRanges.value) {
                        // range.last is exclusive, so the last highlighted character is last − 1
                        // and its line is the final line to paint.
                        var currentLine = layout.getLineForOffset(highlightRange.first)
                        val endLine = layout.getLineForOffset(highlightRange.last - 1)

                        while (currentLine <= endLine) {
                            val lineStart = layout.getLineStart(currentLine)
                            val lineEnd = layout.getLineEnd(currentLine)

                            // Clips the match to the current line; getLineEnd is exclusive like
                            // range.last, so segmentEnd stays an exclusive bound.
                            val segmentStart = maxOf(highlightRange.first, lineStart)
                            val segmentEnd = minOf(highlightRange.last, lineEnd)

                            // Lines with no characters of the match left after clipping are
                            // skipped.
                            if (segmentStart < segmentEnd) {
                                val startBox =
                                    layout.getBoundingBox(segmentStart)
                                val endBox = layout.getBoundingBox(segmentEnd - 1)

                                // The rectangle runs from the left of the first character to the
                                // right of the last character on this line, and its height comes
                                // from the first character's box.
                                val combinedRect = Rect(
                                    left = startBox.left,
                                    top = startBox.top,
                                    right = endBox.right,
                                    bottom = startBox.bottom
                                )


                                // Example: at density 2, a 40 px line box is inset by 4 px, giving
                                // a 32 px band that starts 4 px below the line top.
                                drawRoundRect(
                                    color = highlightColor,
                                    topLeft = Offset(
                                        x = combinedRect.left,
                                        y = combinedRect.top + highlightVerticalExpansionPx
                                    ),
                                    size = Size(
                                        width = combinedRect.width,
                                        height = combinedRect.height - (2 * highlightVerticalExpansionPx)
                                    ),
                                    cornerRadius = CornerRadius(cornerRadius)
                                )
                            }
                            currentLine++
                        }
                    }
                },
            style = TellMeTheme.typography.body2.copy(color = TellMeTheme.colors.textTitle),
            onTextLayout = { layoutResult ->
                textLayoutResult.value = layoutResult
                Log.d("ScrollableTextField", "TextLayoutResult updated.")
            },
            onClick = { offset ->
                val annotations = annotatedString.getStringAnnotations(
                    tag = "tooltip_target_tag",
                    start = offset,
                    end = offset
                )
                val clickedTooltipAnnotation = annotations.firstOrNull()

                if (clickedTooltipAnnotation != null) {
                    // The payload is "pIndex_sIndex", e.g. "2_0" selects paragraph 2, sentence
                    // pair 0, and getOrNull turns out-of-range indices into null.
                    val parts = clickedTooltipAnnotation.item.split("_")
                    val pIndex = parts[0].toInt()
                    val sIndex = parts[1].toInt()
                    val tooltipContent =
                        paragraphCorrections.getOrNull(pIndex)?.sentencePairs?.getOrNull(
                            sIndex
                        )

                    if (tooltipContent != null && textLayoutResult.value != null) {
                        // The box starts at the first character and ends at the one before the
                        // exclusive end; top and bottom take the extremes of the two character
                        // boxes.
                        val startBox = textLayoutResult.value!!.getBoundingBox(
                            clickedTooltipAnnotation.start
                        )
                        val endBox = textLayoutResult.value!!.getBoundingBox(
                            clickedTooltipAnnotation.end - 1
                        )

                        val spanBoundingBox = Rect(
                            left = startBox.left,
                            top = minOf(startBox.top, endBox.top),
                            right = endBox.right,
                            bottom = maxOf(startBox.bottom, endBox.bottom)
                        )

                        // The rectangle is shifted into window space by the Box position, and
                        // scroll is left out here because cursorOffset subtracts it later.
                        val absoluteSpanBoundingBox = IntRect(
                            left = ((boxOffset.value.x + spanBoundingBox.left).roundToInt()),
                            top = ((boxOffset.value.y + spanBoundingBox.top).roundToInt()),
                            right = ((boxOffset.value.x + spanBoundingBox.right).roundToInt()),
                            bottom = ((boxOffset.value.y + spanBoundingBox.bottom).roundToInt())
                        )
                        tooltipAnchorRect.value = absoluteSpanBoundingBox

                        // These repeat the estimates in cursorOffset, and the two must stay in
                        // step or the side chosen here will not match the position computed there.
                        val tooltipHeightPx = with(density) { 100.dp.toPx() }
                        val verticalGapPx = with(density) { 8.dp.toPx() }

                        val finalY: Float
                        finalY = absoluteSpanBoundingBox.top - verticalScrollState.value -
                                tooltipHeightPx - verticalGapPx
                        // Choose TOP only if the bubble fits above the phrase, e.g. at density 2,
                        // a top of 300 gives 300 − 200 − 16 = 84 and so TOP, while a top of 150
                        // gives −66 and so BOTTOM.
                        val position =
                            if (finalY >= 0) TooltipPosition.TOP else TooltipPosition.BOTTOM


                        // The popup shows only example, which comes from the sentence pair's
                        // original text, while correctedText decides whether anything is shown.
                        finalTooltipContent.value = FinalTooltipContent(
                            body = tooltipContent.tooltip?.body,
                            example = tooltipContent.original,
                            correctedText = tooltipContent.corrected,
                            tooltipPosition = position
                        )
                        // Set last, so the popup appears only after its anchor and content are in
                        // place.
                        showTooltip.value = true
                    } else {
                        Log.d(
                            "ScrollableTextField",
                            "Clicked sentence pair or textLayoutResult was null. Cannot show tooltip."
                        )
                    }
                } else {
                    Log.d("ScrollableTextField", "No annotation found at offset $offset")
                    // A tap outside any annotation closes the tooltip and clears its anchor.
                    showTooltip.value = false
                    tooltipAnchorRect.value = null
                }
            }
        )
    }

    if (showTooltip.value && tooltipAnchorRect.value != null) {
        // Being focusable lets the popup receive an outside tap or back press through
        // onDismissRequest, which clears the same two states as a plain-text tap.
        Popup(
            offset = cursorOffset,
            onDismissRequest = {
                showTooltip.value = false
                tooltipAnchorRect.value = null
            },
            properties = PopupProperties(focusable = true)
        ) {
            val triangleWidth = 16.dp
            val triangleHeight = 8.dp

            // The popup's own graphics layer applies the local scale and alpha animations.
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(horizontal = TellMeTheme.spacing.space20)
                    .graphicsLayer {
                        scaleX = scaleAnim
                        scaleY = scaleAnim
                        this.alpha = alphaAnim
                        this.transformOrigin = TransformOrigin.Center
                    },
            ) {


                // When the bubble sits below the phrase, an upward triangle is drawn above it,
                // with its apex at the top centre pointing at the phrase.
                if (finalTooltipContent.value?.tooltipPosition == TooltipPosition.BOTTOM) {
                    val triangleColor = TellMeTheme.colors.bgPrimary
                    Canvas(
                        modifier = Modifier
                            .width(triangleWidth)
                            .height(triangleHeight)
                            .align(Alignment.CenterHorizontally)
                    ) {
                        val path = Path().apply {
                            moveTo(size.width / 2, 0f)
                            lineTo(0f, size.height)
                            lineTo(size.width, size.height)
                            close()
                        }
                        drawPath(path, color = triangleColor)
                    }
                }

                // The rounded bubble uses the same colour as the triangles, so they read as one
                // shape.
                Column(
                    modifier = Modifier
                        .background(TellMeTheme.colors.bgPrimary, TellMeTheme.shapes.r16)
                        .padding(TellMeTheme.spacing.space12)
                ) {

                    // With no corrected text, the bubble stays empty and only a warning is logged.
                    val correctedText = finalTooltipContent.value?.correctedText
                    if (correctedText != null) {
                        finalTooltipContent.value?.example?.let { example ->
                            Text(
                                text = stringResource(R.string.before, example),
                                color = TellMeTheme.colors.textStaticWhite,
                                style = TellMeTheme.typography.body2
                            )
                        }
                    } else {
                        Log.w("ScrollableTextField", "Corrected text is null for tooltip content.")
                    }
                }


                // When the bubble sits above the phrase, a downward triangle is drawn below it,
                // with its apex at the bottom centre.
                if (finalTooltipContent.value?.tooltipPosition == TooltipPosition.TOP) {
                    val triangleColor = TellMeTheme.colors.bgPrimary
                    Canvas(
                        modifier = Modifier
                            .width(triangleWidth)
                            .height(triangleHeight)
                            .align(Alignment.CenterHorizontally)
                    ) {
                        val path = Path().apply {
                            moveTo(size.width / 2, size.height)
                            lineTo(0f, 0f)
                            lineTo(size.width, 0f)
                            close()
                        }
                        drawPath(path, color = triangleColor)
                    }
                }
            }
        }
    }
}

/**
 * Draws a scrollbar track and thumb over the right edge of the content, which fade in or out over
 * 300 ms as scrolling becomes possible or not. The track leaves 50 dp at the top and bottom, and
 * the 40 dp thumb moves within it in proportion to value / maxValue; for example, with a 600 px
 * container at density 1, the track is 500 px and the thumb travels 460 px, so a half-scrolled
 * state puts the thumb at 50 + 230 = 280 px. This modifier is composable because it reads theme
 * colours and remembers derived state.
 */
@Composable
fun Modifier.verticalColumnScrollbar(
    scrollState: ScrollState,
    thickness: Dp = 4.dp,
    drawTrack: Boolean = true,
    trackColor: Color = TellMeTheme.colors.strokeOnBackgroundStroke,
    thumbColor: Color = TellMeTheme.colors.strokeSurfaceSelectStroke,
    endInset: Float = 4f,
    barWidth: Dp = 12.dp
): Modifier {
    val density = LocalDensity.current

    // Determine if the content is scrollable
    val canScroll by remember(scrollState) {
        // A maxValue of 0 means the content fits, and that also protects the division below from a
        // zero denominator.
        derivedStateOf { scrollState.maxValue > 0 }
    }

    // Animate alpha based on scrollability
    val scrollBarAlpha by animateFloatAsState(
        targetValue = if (canScroll) 1f else 0f,
        animationSpec = tween(300),
        label = "scrollBarAlpha"
    )

    return this.drawWithContent {
        drawContent()

        // Nothing is drawn once the fade-out has reached zero.
        if (scrollBarAlpha > 0f) {
            val containerHeight = size.height
            val thumbHeight = with(density) { 40.dp.toPx() }
            val scrollBarTopPadding = with(density) { 50.dp.toPx() }
            val scrollBarBottomPadding = with(density) { 50.dp.toPx() }
            val trackHeight = containerHeight - scrollBarTopPadding - scrollBarBottomPadding
            // The thumb's range of travel is the track minus the thumb's own height, floored at
            // zero.
            val thumbTrackHeight = maxOf(0f, trackHeight - thumbHeight)

            val thumbY = if (canScroll) {
                scrollBarTopPadding + (thumbTrackHeight * (scrollState.value.toFloat() / scrollState.maxValue))
            } else {
                // Not scrollable: thumb stays at the top of the track
                scrollBarTopPadding
            }

            if (drawTrack) {
                // endInset is a raw pixel count, and thickness is converted to a pixel radius.
                drawRoundRect(
                    color = trackColor.copy(alpha = trackColor.alpha * scrollBarAlpha),
                    topLeft = Offset(
                        x = size.width - endInset - barWidth.toPx(),
                        y = scrollBarTopPadding
                    ),
                    size = Size(width = barWidth.toPx(), height = trackHeight),
                    cornerRadius = CornerRadius(thickness.toPx())
                )
            }

            // The thumb's alpha is multiplied by the fade value, so it fades together with the
            // track.
            drawRoundRect(
                color = thumbColor.copy(alpha = thumbColor.alpha * scrollBarAlpha),
                topLeft = Offset(
                    x = size.width - endInset - barWidth.toPx(),
                    y = thumbY
                ),
                size = Size(width = barWidth.toPx(), height = thumbHeight),
                cornerRadius = CornerRadius(thickness.toPx())
            )
        }
    }
}
