/*
 * Groups the shadow, border and divider thicknesses that LocalTellMeSize provides.
 */
package com.quatarel.tellme.core.presentation.ui.theme

import androidx.compose.ui.unit.Dp

class TellMeSize(
    val shadowButton: Dp,
    val shadowOption: Dp,
    val shadowFiller: Dp,
    val borderOption: Dp,
    val borderFiller: Dp,
    val divider: Dp
)
