/*
 * Renders a fixed-size result tile: a gradient background, a centred icon, a value and a label
 * underneath. `isPassed` picks the gradient palette and the score text colour. `isShowScore`
 * switches the value between a bare text and a "value /total" row. The icon and value are wrapped
 * in a provider that fixes layout direction and typography, while the label sits outside it.
 */
package com.quatarel.tellme.featureExam.presentation.exam.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureExam.data.util.formatNumber
import com.quatarel.tellme.featureLesson.speaking.presentation.GradientSnowyBackground
import unnamed.CenteredStyledText

/**
 * `icon` is a drawable resource id handed straight to `painterResource`. With the defaults, the
 * tile shows the passed palette and a plain value.
 */
@Composable
fun InfoBox(
    label: String,
    value: String,
    icon: Int,
    isPassed: Boolean = true,
    isShowScore: Boolean = false
) {
    // A passed result uses three primary shades. A failed one uses `bgError600` followed by two
    // `bgError50` entries, so the list length stays at three either way.
    val colors = if (isPassed) {
        listOf(
            TellMeTheme.colors.bgPrimary300,
            TellMeTheme.colors.bgPrimary500,
            TellMeTheme.colors.bgPrimary700
        )
    } else {
        listOf(
            TellMeTheme.colors.bgError600,
            TellMeTheme.colors.bgError50,
            TellMeTheme.colors.bgError50
        )
    }

    // Only the score branch reads this colour. The plain-value branch always uses `bgPrimary400`,
    // whatever `isPassed` is.
    val textColor =
        if (isPassed) TellMeTheme.colors.bgPrimary400 else TellMeTheme.colors.bgError

    // The tile is sized to exactly 100 by 117 dp, so the icon, value, padding and label must all
    // fit inside that area.
    GradientSnowyBackground(
        list = colors,
        modifier = Modifier.size(
            width = 100.dp,
            height = 117.dp
        )
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Inside this column the icon and value get left-to-right layout and `NunitoTypo`,
            // even under a right-to-left locale. For example, "85" always stays left of "/100".
            // The label below is outside the provider and follows the ambient settings.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Icon
                CompositionLocalProvider(
                    LocalLayoutDirection provides LayoutDirection.Ltr,
                    LocalTellMeTypo provides NunitoTypo
                ) {
                    // `Color.Unspecified` keeps the drawable's own colours, and the null
                    // description leaves the icon undescribed for accessibility services.
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = null,
                        tint = Color.Unspecified,
                        modifier = Modifier.size(48.dp)
                    )

                    // Value with score formatting
                    if (isShowScore) {
                        // The gap widens with the character count of `value`: "7" gets `space20`,
                        // "85" gets `space24`, "100" gets `space28`, and anything longer gets
                        // `space32`. Characters such as a dot are counted too.
                        val space = when (value.length) {
                            1 -> TellMeTheme.spacing.space20
                            2 -> TellMeTheme.spacing.space24
                            3 -> TellMeTheme.spacing.space28
                            else -> TellMeTheme.spacing.space32
                        }
                        // Top alignment lines up the tops of the two texts, since the total may be
                        // set at a different size from the score.
                        Row(
                            modifier = Modifier.padding(TellMeTheme.spacing.space16),
                            horizontalArrangement = Arrangement.spacedBy(space),
                            verticalAlignment = Alignment.Top
                        ) {
                            // Score value
                            CenteredStyledText(
                                text = value,
                                baseColor = textColor,
                                modifier = Modifier.padding(
                                    horizontal = TellMeTheme.spacing.space4
                                )
                            )
                            // Total score
                            val totalScore = 100
                            // The total is fixed at 100, formatted and prefixed with a slash.
                            // `40.sp.value` passes the raw float 40 rather than an sp unit.
                            CenteredStyledText(
                                text = "/${formatNumber(totalScore)}",
                                baseColor = textColor,
                                modifier = Modifier.padding(
                                    horizontal = TellMeTheme.spacing.space4
                                ),
                                fontSize = 40.sp.value
                            )
                        }
                    } else {
                        // No total is shown here, so the value alone fills the slot with `space16`
                        // padding.
                        CenteredStyledText(
                            text = value,
                            baseColor = TellMeTheme.colors.bgPrimary400,
                            modifier = Modifier.padding(
                                TellMeTheme.spacing.space16
                            )
                        )
                    }
                }

                // Label
                TextTellMe(
                    modifier = Modifier.padding(
                        bottom = TellMeTheme.spacing.space8
                    ),
                    text = label,
                    color = TellMeTheme.colors.textStaticWhite,
                    style = TellMeTheme.typography.header5,
                )
            }
        }
    }
}
