/*
 * Supplies a spacing scale in dp through a composition local; each field is named after the dp
 * value it holds, from 0 to 200.
 */
package com.quatarel.tellme.core.presentation.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

/**
 * The factory runs only when a reader finds no provided value; as a static local, providing a new
 * set recomposes everything under the provider.
 */
val LocalTellMeSpacing = staticCompositionLocalOf {
    TellMeSpacing(
        space0 = 0.dp,
        space2 = 2.dp,
        space4 = 4.dp,
        space6 = 6.dp,
        space8 = 8.dp,
        space12 = 12.dp,
        space14 = 14.dp,
        space16 = 16.dp,
        space18 = 18.dp,
        space20 = 20.dp,
        space24 = 24.dp,
        space28 = 28.dp,
        space32 = 32.dp,
        space40 = 40.dp,
        space44 = 44.dp,
        space48 = 48.dp,
        space56 = 56.dp,
        space64 = 64.dp,
        space72 = 72.dp,
        space80 = 80.dp,
        space96 = 96.dp,
        space110 = 110.dp,
        space116 = 116.dp,
        space118 = 118.dp,
        space120 = 120.dp,
        space128 = 128.dp,
        space132 = 132.dp,
        space160 = 160.dp,
        space200 = 200.dp
    )
}
