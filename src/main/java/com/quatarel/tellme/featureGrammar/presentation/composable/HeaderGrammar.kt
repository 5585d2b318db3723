/*
 * Draws a header row for the grammar screen with a close button, a fixed-width progress bar and a
 * reward counter spread across the full width. Its children are forced to left-to-right layout and
 * Nunito typography. The reward icon and count come from rewardSeason, with a medal image and zero
 * used when that value is missing.
 */
package com.quatarel.tellme.featureGrammar.presentation.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.CustomImage
import com.quatarel.tellme.core.presentation.ui.component.ProgressBarTellMe
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.badge.Close
import com.quatarel.tellme.featureSeason.presentation.season.components.rewardSeason

@DefaultPreview
@Composable
private fun Preview() {
   // The preview wraps the header in TellMeTheme, which supplies the spacing and colors it reads,
   // and leaves progress at its default of .5.
   TellMeTheme {
       HeaderGrammar()
   }
}

@Composable
fun HeaderGrammar(
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
    progress: Float = .5f,
) {
    // The caller's modifier is chained after the width and padding, so anything it adds applies
    // inside the 16-step padding rather than around it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(TellMeTheme.spacing.space16)
            .then(modifier),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Header is always laid out left-to-right, whatever the locale
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Ltr,
            LocalTellMeTypo provides NunitoTypo,
        ) {
            Close(
                onClick = { onClose() },
            )
            // With the bar fixed at 198.dp wide, SpaceBetween hands the leftover row width out as
            // equal gaps between the close button, the bar and the counter.
            ProgressBarTellMe(
                progress = progress,
                modifier = Modifier.width(198.dp).height(4.dp),
                progressBarBackgroundColor = TellMeTheme.colors.bgPrimaryOpacity12,
                progressBarFillColor = TellMeTheme.colors.bgPrimary500,
                progressBarDotColor = TellMeTheme.colors.bgPrimary700,
            )
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // If rewardSeason or its icon is null, the elvis falls back to img_medal.
                CustomImage(
                    modifier = Modifier.size(24.dp),
                    resId = rewardSeason?.icon ?: R.drawable.img_medal,
                )
                Spacer(Modifier.width(TellMeTheme.spacing.space6))
                // The value is turned into text, so a missing rewardSeason shows "0" next to the
                // medal.
                TextTellMe(
                    text = "${rewardSeason?.value ?: 0}",
                    style = TellMeTheme.typography.label3,
                    color = TellMeTheme.colors.textTitle,
                )
            }
        }
    }
}
