/*
 * Supplies default shadow, border and divider thicknesses in dp through a composition local
 * holding a TellMeSize.
 */
package com.quatarel.tellme.core.presentation.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

/**
 * Readers get this set when no value is provided.
 */
val LocalTellMeSize = staticCompositionLocalOf {
    TellMeSize(
        shadowButton = 4.dp,
        shadowOption = 4.dp,
        shadowFiller = 2.dp,
        borderOption = 1.dp,
        borderFiller = 1.dp,
        divider = 2.dp
    )
}
