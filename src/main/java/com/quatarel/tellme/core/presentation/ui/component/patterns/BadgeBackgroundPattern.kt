/*
 * Layers five faint dot arcs over the area it is given: one at the top-right of the full-size
 * outer box and four at the corners and top centre of a full-width band 300 dp tall. Padding
 * applied after size shrinks each canvas rather than the slot, so size(150.dp).padding(start =
 * 20.dp) draws into 130 by 150 dp, moving and shrinking that arc.
 */
package com.quatarel.tellme.core.presentation.ui.component.patterns

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun BadgeBackgroundPattern(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        DotPatternBackground(
            Modifier
                .size(150.dp)
                .align(Alignment.TopEnd)
                .padding(start = 20.dp)
        )

        // The two 200 dp children aligned to the bottom start 100 dp down this 300 dp band, so
        // they overlap the 150 dp arcs at its top.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp), contentAlignment = Alignment.TopStart
        ) {
            DotPatternBackground(
                Modifier
                    .size(150.dp)
                    .align(Alignment.TopStart)
                    .padding(end = 20.dp)
            )
            DotPatternBackground(
                Modifier
                    .size(150.dp)
                    .align(Alignment.TopCenter)
                    .padding(bottom = 20.dp)
            )
            DotPatternBackground(
                Modifier
                    .size(200.dp)
                    .align(Alignment.BottomStart)
            )
            DotPatternBackground(
                Modifier
                    .size(200.dp)
                    .align(Alignment.BottomEnd)
                    .padding(start = 20.dp)
            )
        }
    }
}
