/*
 * Draws one season step as a fixed-size rounded card showing a step image, two text lines and a
 * reward button. The constructor only stores its inputs, and invoke reads them during composition.
 * Text and image come from model.data, with fallbacks when data is null. Reward amounts come from
 * model.modelData and feed both the button label and the choice of icon. The click action is built
 * by PopupStatusAction from the same model, season, button id, callback and shared showPopup map.
 */
package com.quatarel.tellme.featureSeason.presentation.season.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.CustomImage
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.goal.imageRight
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.goal.returnNumberForProgress
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.goal.returnTypeGoals
import com.quatarel.tellme.featureSeason.domain.model.GetSeasonForUserDataModel
import com.quatarel.tellme.featureSeason.domain.model.StepsSummaryModel
import com.quatarel.tellme.featureSeason.presentation.season.UpdateLocalData

import unnamed.RayPattern

/**
 * showPopup is a snapshot map owned by the caller. This class never reads or writes it, and only
 * passes it on to PopupStatusAction.
 */
internal class CircularOffsetListSeasonContent(
    private val model: StepsSummaryModel,
    private val layoutDirection: LayoutDirection,
    private val season: GetSeasonForUserDataModel,
    private val onChangeStatusUpdate: (UpdateLocalData) -> Unit,
    private val buttonId: Int,
    private val showPopup: SnapshotStateMap<Int, Boolean>,
) {
    /**
     * Because invoke is an operator, a constructed instance is drawn by calling it like a
     * function, as instance().
     */
    @Composable
    operator fun invoke() {
        // dp.value drops the density, so the center is at 700 by 200 and the radius is 300 in raw
        // pixels. For example, at density 2.0 the card is 426 px wide, so the gradient center sits
        // beyond its right edge.
        val brush = Brush.radialGradient(
            colors = listOf(
                TellMeTheme.colors.strokeWhite,
                TellMeTheme.colors.bgPrimary200
            ),
            center = Offset(700.dp.value, 200.dp.value),
            radius = 300.dp.value,
        )
        // The background and the border share shape r12, so the border follows the rounded
        // corners. Padding comes after the border, so only the content is inset and the border
        // stays on the card edge.
        Box(
            modifier = Modifier
                .size(213.dp, 118.dp)
                .background(brush, TellMeTheme.shapes.r12)
                .border(1.dp, TellMeTheme.colors.bgPrimary, TellMeTheme.shapes.r12)
                .padding(
                    horizontal = TellMeTheme.spacing.space8,
                    vertical = TellMeTheme.spacing.space4,
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Box stacks its children in order, so these rays are drawn first at the top start and
            // the Column below is drawn over them.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Two ray patterns are placed side by side from the start edge.
                RayPattern()
                RayPattern()
            }
            // This Column fills the already padded Box area and adds its own space8 padding, so
            // its content is inset twice from the border.
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = TellMeTheme.spacing.space8,
                        vertical = TellMeTheme.spacing.space8,
                    ),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // When data or its image is null, the drawable img_book is shown instead.
                    CustomImage(
                        modifier = Modifier
                            .size(40.dp),
                        resId = model.data?.image ?: R.drawable.img_book,
                        contentScale = ContentScale.Fit
                    )
                    // This leaves a fixed 5 dp gap between the 40 dp image and the text column.
                    Spacer(modifier = Modifier.width(5.dp))
                    Column(
                        verticalArrangement = Arrangement.spacedBy(5.dp)
                    ) {
                        // A missing step type becomes an empty string and a missing quiz type
                        // becomes 1. TextDirection.Content takes the direction from the text
                        // itself rather than from the layout, so mixed-script labels start on
                        // their natural side.
                        TextTellMe(
                            text = returnType(
                                stepType = model.data?.type ?: "",
                                quizType = model.data?.quizType ?: 1,
                            ),
                            color = TellMeTheme.colors.textOnLight,
                            style = TellMeTheme.typography.label2.copy(
                                textDirection = TextDirection.Content
                            ),
                            textAlign = TextAlign.Start
                        )
                        // Only the step type is passed here, and this second line keeps the
                        // style's default text direction and alignment.
                        TextTellMe(
                            text = returnTypeLesson(model.data?.type ?: ""),
                            color = TellMeTheme.colors.textSubtitle2,
                            style = TellMeTheme.typography.caption1
                        )
                    }
                }

                // Each reward amount falls back to 0 when modelData or gamificationReward is null.
                // These four values feed both the label number and the icon choice, so the two
                // always agree.
                val coin = model.modelData?.gamificationReward?.coin ?: 0
                val xp = model.modelData?.gamificationReward?.xp ?: 0
                val heart = model.modelData?.gamificationReward?.heart ?: 0
                val diamond = model.modelData?.gamificationReward?.diamond ?: 0
                // The button is always ENABLE. Its text is the earn_season string formatted with
                // the number from returnNumberForProgress.
                ButtonTellMe(
                    state = ButtonState(
                        stringResource(
                            R.string.earn_season,
                            returnNumberForProgress(
                                coin = coin,
                                xp = xp,
                                heart = heart,
                                diamond = diamond
                            )
                        ),
                        buttonStatus = ButtonStatus.ENABLE,
                    ),
                    onClick = remember(model, season, onChangeStatusUpdate, buttonId) {
                        // remember rebuilds this action only when model, season,
                        // onChangeStatusUpdate or buttonId changes. showPopup is not one of the
                        // keys, so the map captured when the action was built stays in use until
                        // one of those four changes.
                        PopupStatusAction(
                            model = model,
                            season = season,
                            showPopup = showPopup,
                            buttonId = buttonId,
                            onChangeStatusUpdate = onChangeStatusUpdate
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth(),
                    rightIconId = if (layoutDirection == LayoutDirection.Ltr) {
                        // The reward icon goes to rightIconId for Ltr and to leftIconId for Rtl.
                        // LayoutDirection has only these two values, so exactly one slot is ever
                        // filled and the other gets null.
                        imageRight(
                            typeGoals = returnTypeGoals(
                                coin = coin,
                                xp = xp,
                                heart = heart,
                                diamond = diamond
                            )
                        )
                    } else {
                        null
                    },
                    leftIconId = if (layoutDirection == LayoutDirection.Rtl) {
                        // This is the same lookup as the Ltr branch, so mirrored layouts show the
                        // identical icon on the opposite side.
                        imageRight(
                            typeGoals = returnTypeGoals(
                                coin = coin,
                                xp = xp,
                                heart = heart,
                                diamond = diamond
                            )
                        )
                    } else {
                        null
                    }
                )
            }
        }
    }
}
