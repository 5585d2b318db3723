/*
 * Builds two full-size decorative backdrops from star shapes and, in the goals one, yellow glow
 * circles. Children stack in a Box, so later calls paint over earlier ones, and every piece sits
 * at fixed dp sizes and offsets.
 */
package com.quatarel.tellme.core.presentation.ui.component.patterns

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.core.presentation.ui.component.FadingCircle
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

import unnamed.HollowStar
import unnamed.HollowStarWithFilledInner
import unnamed.StarLines

@Composable
fun GoalsBackgroundPattern(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        StarLines(
            modifier = Modifier
                .size(38.dp)
                .offset(200.dp, 80.dp)
        )
        // Start and top padding shift the origin for both stars, so a star offset by (5, -20)
        // lands 35 dp in and 130 dp down.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(start = 30.dp, top = 150.dp)
        ) {
            HollowStarWithFilledInner(
                modifier = Modifier
                    .size(163.dp)
                    .offset(5.dp, (-20.dp))
            )
            HollowStar(
                modifier = Modifier
                        .size(60.dp)
                        .offset(200.dp, 65.dp)
                        .rotate(95f)
            )
        }
        // Both glow circles come last, so they draw over the stars; the two calls pass identical
        // arguments.
        FadingCircle(
            color = TellMeTheme.colors.glowYellow,
            x = (-205).dp,
            y = (161).dp,
            modifier = Modifier.size(421.dp)
        )
        FadingCircle(
            color = TellMeTheme.colors.glowYellow,
            x = (-205).dp,
            y = (161).dp,
            modifier = Modifier.size(421.dp)
        )
    }
}

@Composable
fun ReferralBackgroundPattern(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // Only the star lines appear here, placed 50 dp in and 100 dp down.
        StarLines(
            modifier = Modifier
                .size(38.dp)
                .offset(50.dp, 100.dp)
        )
    }
}
