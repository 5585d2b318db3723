/*
 * Draws a gamification header card: a full-width coloured box holds decorative shapes chosen by
 * the model's index, with a text column, a goal pill and a picture laid over them.
 * HeaderGamificationScreens places BackgroundDecorations first and HeaderContent second, so the
 * content paints above the shapes. HeaderContent puts the texts at the bottom-start and the image
 * at the bottom-end, and GoalButton swaps the count for a shimmer placeholder while isLoading is
 * true. All colours, texts and the image resource come from HeaderModel, and bgColorHeader serves
 * both as the box fill and as the goal text colour.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.screens.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.quatarel.tellme.core.presentation.ui.component.CustomImage
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.patterns.DotPatternBackground
import com.quatarel.tellme.core.presentation.ui.component.shimmerBrush.ShimmerBrush
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import unnamed.HollowStar
import unnamed.HollowStarWithFilledInner
import unnamed.StarLines

@Composable
fun HeaderGamificationScreens(
    modifier: Modifier = Modifier,
    headerModel: HeaderModel,
    isLoading: Boolean
) {
    // Padding comes after the background, so the colour fills the whole box while both children
    // start inside the space20 inset. Box draws later children on top, which is why the
    // decorations come first.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(headerModel.bgColorHeader)
            .padding(TellMeTheme.spacing.space20)
    ) {

        BackgroundDecorations(headerModel.index)
        HeaderContent(headerModel, isLoading)
    }
}


@Composable
private fun HeaderContent(
    model: HeaderModel,
    isLoading: Boolean
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
    ) {

        // Both children link to the parent's bottom, so they line up at the base. The column also
        // links its end to the image's start with a 12dp margin.
        val (textsColumn, image) = createRefs()

        Column(
            modifier = Modifier.constrainAs(textsColumn) {
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
                end.linkTo(image.start, margin = 12.dp)
                width = Dimension.wrapContent
                height = Dimension.wrapContent
            },
            verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space4),
            horizontalAlignment = Alignment.Start
        ) {
            // Holds the line count reported by the second text. It is remembered so it survives
            // recomposition, and it starts at 0 so the first frame treats the title as
            // single-line.
            val lines = remember {
                mutableIntStateOf(0)
            }
            // Single-line titles get extra top space
            if (lines.value <= 1)
                Spacer(Modifier.height(TellMeTheme.spacing.space24))

            TextTellMe(
                text = model.firstText,
                color = TellMeTheme.colors.textStaticWhite,
                textAlign = TextAlign.Center,
                style = TellMeTheme.typography.header5,
            )
            // After layout, onTextLayout stores lineCount, and that state change triggers a
            // recomposition. A title that wraps to 2 lines sets lines to 2 and removes the top
            // spacer. A 1-line title keeps it.
            TextTellMe(
                text = model.secondText,
                color = TellMeTheme.colors.textStaticWhite,
                textAlign = TextAlign.Start,
                style = TellMeTheme.typography.header4,
                onTextLayout = { tetxLayout ->
                    lines.intValue = tetxLayout.lineCount
                }
            )

            Spacer(Modifier.height(TellMeTheme.spacing.space8))

            GoalButton(model, isLoading)
        }

        // Read here because the graphicsLayer block below uses the layout direction to decide
        // whether to mirror.
        val layout = LocalLayoutDirection.current
        // graphicsLayer flips only the drawing. The 110 by 140 dp box keeps its constrained place
        // at the end and bottom edges.
        CustomImage(
            modifier = Modifier
                .constrainAs(image) {
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .size(110.dp, 140.dp)
                .graphicsLayer {
                    // Mirror the image for right-to-left layouts
                    scaleX = if (layout == LayoutDirection.Rtl) -1f else 1f
                },
            resId = model.imageId,
            contentScale =  ContentScale.Fit
        )
    }
}

@Composable
private fun GoalButton(model: HeaderModel, isLoading: Boolean) {
    // The background is drawn with the r12 shape before padding, so the rounded fill covers the
    // 8dp vertical and 12dp horizontal insets. The clip comes later and applies only to the
    // content inside them.
    Row(
        modifier = Modifier
            .background(
                color = model.bgBox,
                shape = TellMeTheme.shapes.r12
            )
            .padding(
                vertical = TellMeTheme.spacing.space8,
                horizontal = TellMeTheme.spacing.space12
            )
            .clip(TellMeTheme.shapes.r12),
        horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space28),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The goal text uses the header's fill colour, so it contrasts against the bgBox
        // background.
        TextTellMe(
            model.titleGoalText,
            color = model.bgColorHeader,
            textAlign = TextAlign.Center,
            style = TellMeTheme.typography.header6
        )

        // While loading, a 40 by 24 dp shimmer pill takes the place of the count, and the title
        // stays visible.
        if (isLoading) {
            Box(
                modifier = Modifier
                    .size(40.dp, 24.dp)
                    .background(ShimmerBrush(), CircleShape)
            )
        } else {
            TextTellMe(
                model.countGoalText,
                color = model.bgColorHeader,
                textAlign = TextAlign.Center,
                style = TellMeTheme.typography.header5
            )
        }


    }
}


@Composable
private fun BackgroundDecorations(
    index: Int
) {
    // The index picks a decoration set. Indices 0 and 2 share one star layout, 1 draws dot
    // patterns, and 3 uses another star layout. Any other index draws nothing, leaving the plain
    // coloured box.
    when (index) {
        0, 2 -> {
            // Each offset is applied after size and moves the drawing from the box's padded
            // top-start corner. Negative values, such as -20dp here, push a shape above or to the
            // left of that corner.
            StarLines(modifier = Modifier.size(38.dp).offset(150.dp, (-20).dp))
            HollowStarWithFilledInner(modifier = Modifier.size(163.dp).offset((-5).dp, 90.dp))
            // The rotation comes last, turning the offset 60dp star by 95 degrees around its own
            // centre.
            HollowStar(modifier = Modifier.size(60.dp).offset(200.dp, 130.dp).rotate(95f))
        }

        1 -> {
            val color = TellMeTheme.colors.textStaticWhite
            // Six white dot grids overlap, each with its own offset and a size of 150, 160 or 100
            // dp, to spread dots across the header.
            DotPatternBackground(
                Modifier.offset(70.dp, (-80).dp).size(150.dp), color
            )
            DotPatternBackground(
                Modifier.offset(70.dp, (-40).dp).size(150.dp), color
            )
            DotPatternBackground(
                Modifier.offset(50.dp, 50.dp).size(150.dp), color
            )
            DotPatternBackground(
                Modifier.offset((-20).dp, (-20).dp).size(150.dp), color
            )

            DotPatternBackground(
                Modifier.offset(180.dp, (-20).dp).size(160.dp), color
            )
            DotPatternBackground(
                Modifier.offset((-20).dp, 65.dp).size(100.dp), color
            )
        }

        3 -> {
            // Two 48dp star-line shapes sit at different positions. The large 163dp star moves to
            // 160, 130 dp, unlike its -5, 90 dp placement for indices 0 and 2.
            StarLines(modifier = Modifier.size(48.dp).offset(200.dp, (-53).dp))
            StarLines(modifier = Modifier.size(48.dp).offset(30.dp, 10.dp))
            HollowStarWithFilledInner(modifier = Modifier.size(163.dp).offset(160.dp, 130.dp))
        }
    }
}

/**
 * Preview entry that renders HeaderGamificationScreensLambda1 inside TellMeTheme.
 */
@Composable
fun HeaderGamificationScreensPreview() {
    TellMeTheme {
        HeaderGamificationScreensLambda1()
    }
}
