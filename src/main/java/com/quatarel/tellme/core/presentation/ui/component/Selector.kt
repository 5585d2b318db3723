package com.quatarel.tellme.core.presentation.ui.component

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.toolTip.TooltipPopup
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.featureGrammar.presentation.composable.detectTextFont

@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {
    }
}

@Composable
fun BadgeTellMe(
    text: String,
    textColor: Color,
    backgroundColor: Color,
    @DrawableRes iconRes: Int? = null,
    modifier: Modifier = Modifier,
) {
    // A 100 dp corner radius keeps the badge fully rounded for any height up to 200 dp.
    Row(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(100.dp)
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (iconRes != null) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = textColor
            )
        }
        Text(
            text = text,
            color = textColor,
            style = TellMeTheme.typography.label3
        )
    }
}
@Composable
fun BadgeTellMeWithPopup(
    text: String,
    toolTipText: String,
    example: String,
    textColor: Color,
    backgroundColor: Color,
    iconTint: Color = LocalContentColor.current,
    @DrawableRes iconRes: Int? = null,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(100.dp)
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (iconRes != null) {
            // This icon is tinted with iconTint, which defaults to LocalContentColor, not
            // textColor as in BadgeTellMe.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(iconTint)
            )
        }
        val visibleState = remember {
            MutableTransitionState(true)
        }
        // The state starts at true and the target is set to true again, so the transition is
        // already at rest. Alpha and scale stay at 1f until something sets targetState to false.
        visibleState.targetState = true
        val toolTipTransition = updateTransition(
            visibleState,
            label = "Popup"
        )
        val alpha by toolTipTransition.animateFloat(
            transitionSpec = {
                when {
                    // Both directions use the same 200 ms tween, so fading in and fading out take
                    // equally long.
                    false isTransitioningTo true ->
                        // Dismissed to Visible
                        tween(200)

                    else -> tween(200)
                }
            },
            label = "Popup Alpha"
        ) { isVisible -> if (isVisible) 1f else 0f  }

        // Animates scale from 0f to 1f when the appear animation runs
        // and back to 0f when the disappear animation runs.
        val scale by toolTipTransition.animateFloat(
            transitionSpec = {
                when {
                    false isTransitioningTo true ->
                        // Dismissed to Visible
                        tween(200)

                    else -> tween(200)
                }
            },
            label = "Popup Scale",
        ) { isVisible -> if (isVisible) 1f else 0f }

        // With empty tooltip text there is no popup: the badge shows plain text and the animated
        // alpha and scale are not applied.
        if (toolTipText.isEmpty()) {
            Text(
                text = text,
                color = textColor,
                style = TellMeTheme.typography.label3
            )
        } else {
            // The graphicsLayer applies the transition's scale and alpha to the popup. At rest
            // both are 1f, so it draws at full size and fully opaque.
            TooltipPopup(
                modifier = Modifier
                    .graphicsLayer {
                        scaleX = scale
                        scaleY = scale
                        this.alpha = alpha
                        transformOrigin = transformOrigin
                    },
                requesterView = {
                    val wordFont = detectTextFont(text)
                    CompositionLocalProvider(
                        LocalLayoutDirection provides if (wordFont == NunitoTypo) LayoutDirection.Ltr else LayoutDirection.Rtl,
                        LocalTellMeTypo provides wordFont
                    ) {
                        // If detectTextFont returns NunitoTypo, the anchor text is laid out left
                        // to right. Any other font switches it to right to left.
                        Text(
                            text = text,
                            modifier = it,
                            color = textColor,
                            style = TellMeTheme.typography.label3
                        )
                    }
                },
                tooltipContent =
                {
                    val wordFont = detectTextFont(toolTipText)
                    CompositionLocalProvider(
                        LocalLayoutDirection provides if (wordFont == NunitoTypo) LayoutDirection.Ltr else LayoutDirection.Rtl,
                        LocalTellMeTypo provides wordFont
                    ) {
                        val params = Modifier.padding(TellMeTheme.spacing.space12)
                        val annotatedString = buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    color = TellMeTheme.colors.textStaticWhite,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                // withStyle pops back to its own index when the block ends, so
                                // this unpopped paragraph style also ends with the block.
                                pushStyle(
                                    ParagraphStyle(textDirection = TextDirection.Content)
                                )
                                append(
                                    stringResource(id = R.string.description_with_new_line)
                                )
                            }
                            withStyle(
                                SpanStyle(
                                    color = TellMeTheme.colors.textStaticWhite,
                                    fontSize = TellMeTheme.typography.label3.fontSize,
                                    fontWeight = FontWeight.Normal
                                )
                            ) {
                                pushStyle(ParagraphStyle(textDirection = TextDirection.Content))
                                // The four leading spaces indent the tooltip body under its bold
                                // heading.
                                append(
                                    "    ${toolTipText}"
                                )
                            }
                            // The example heading and body are added only for a non-empty example.
                            // The "\n" starts them after the description body.
                            if (example.isNotEmpty()) {
                                append("\n")
                                withStyle(
                                    SpanStyle(
                                        color = TellMeTheme.colors.textStaticWhite,
                                        fontWeight = FontWeight.Bold
                                    )
                                ) {
                                    pushStyle(
                                        ParagraphStyle(textDirection = TextDirection.Content)
                                    )
                                    append(
                                        stringResource(id = R.string.example_with_new_line)
                                    )
                                }
                                withStyle(SpanStyle(
                                    color = TellMeTheme.colors.textStaticWhite,
                                    fontSize = TellMeTheme.typography.label3.fontSize,
                                    fontWeight = FontWeight.Normal
                                )
                                ) {
                                    // The example is forced left to right, while the other
                                    // paragraphs take their direction from their own content.
                                    pushStyle(ParagraphStyle(textDirection = TextDirection.Ltr))
                                    append("    $example")
                                    // This pop closes only the paragraph style. The enclosing
                                    // withStyle then pops its span style.
                                    pop()
                                }
                            }
                        }
                        TextTellMe(
                            text = annotatedString,
                            modifier = params,
                            color = TellMeTheme.colors.textStaticWhite,
                            style = TellMeTheme.typography.label3,
                        )
                    }
                },
                shape = TellMeTheme.shapes.r20,
                background = TellMeTheme.colors.bgPrimary700
            )
        }
    }
}
/**
 * Every parameter has a default, so the preview can render this composable with no arguments.
 */
@DefaultPreview
@Composable
fun BadgeWidget(
    text: String = "test",
    hasEndSpace: Boolean = false,
    hasStartSpace: Boolean = false,
    backgroundColor: Color = TellMeTheme.colors.bgButtonWidgetSeason,
    textColor: Color = TellMeTheme.colors.textSubtitle3,
    leadingIconSize: IntSize = IntSize(24, 24),
    trailingIconSize: IntSize = IntSize(24, 24),
    leadingIconRes: Int? = R.drawable.ic_coin_art,
    trailingIconRes: Int? = null,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied to the inner Row, not to this clickable outer Box.
    Box(
        modifier = Modifier
            .background(
                color = Color.Transparent,
                shape = TellMeTheme.shapes.r100
            )
            .clickable(
                interactionSource = remember {
                    // With indication null, clicks show no ripple. The remembered source keeps one
                    // instance across recompositions.
                    MutableInteractionSource()
                },
                indication = null,
                onClick = { onClick() },
            )
            .padding(
                start = TellMeTheme.spacing.space6,
                end = TellMeTheme.spacing.space2
            ), contentAlignment = Alignment.TopStart
    )
    {
        Box(
            modifier = Modifier
                .background(
                    color = Color.Transparent,
                    shape = TellMeTheme.shapes.r100
                )
                .border(
                    width = 1.dp,
                    color = TellMeTheme.colors.bgPrimary.copy(alpha = 0.01f),
                    shape = TellMeTheme.shapes.r100
                ),
            contentAlignment = Alignment.Center
        ) {
            // The icon is pinned to the start, shifted 5 dp left, and given zIndex 1 so it draws
            // over the pill. With the default 24 by 24 size it covers x = -5 to 19 dp of the inner
            // box.
            if (leadingIconRes != null) {
                Image(
                    painter = painterResource(id = leadingIconRes),
                    contentDescription = "",
                    modifier = Modifier
                        .size(leadingIconSize.width.dp, leadingIconSize.height.dp)
                        .align(Alignment.CenterStart)
                        .offset(x = (-5).dp)
                        .zIndex(1f), contentScale = ContentScale.Fit
                )
            }
            // This start padding is where the pill text begins relative to the leading icon. It is
            // 18 dp, or 26 dp with hasStartSpace, against the icon's right edge at 19 dp by
            // default.
            val startPadding = (if (hasStartSpace) 26 else 18).dp
            val endPadding = if (hasEndSpace)
                14.dp
            else
                2.dp
            Row(
                modifier = modifier
                    .background(
                        color = backgroundColor,
                        shape = TellMeTheme.shapes.r100
                    )
                    .padding(start = startPadding, end = endPadding)
                    .padding(vertical = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 20 dp minimum keeps very short text from shrinking the pill below that
                // width.
                Text(
                    text = text,
                    modifier = Modifier.widthIn(min = 20.dp),
                    color = textColor,
                    textAlign = TextAlign.Center,
                    style = TellMeTheme.typography.header6
                )
                // Together with spacedBy(2.dp) on both sides, this spacer puts 2 + 4 + 2 = 8 dp
                // between the text and the trailing icon. Without an icon it still adds 6 dp after
                // the text.
                Spacer(
                    modifier = Modifier.width(4.dp)
                )
                if (trailingIconRes != null) {
                    Image(
                        painter = painterResource(id = trailingIconRes),
                        contentDescription = "",
                        modifier = Modifier
                            .size(trailingIconSize.width.dp, trailingIconSize.height.dp)
                            .zIndex(1f), contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }
}
