/*
 * Holds the spacing scale read through LocalTellMeSpacing; every field is a Dp, and in the default
 * set each holds the number in its name.
 */
package com.quatarel.tellme.core.presentation.ui.theme

import androidx.compose.ui.unit.Dp

/**
 * All fields must be passed, since none has a default.
 */
class TellMeSpacing(
    val space0: Dp,
    val space2: Dp,
    val space4: Dp,
    val space6: Dp,
    val space8: Dp,
    val space12: Dp,
    val space14: Dp,
    val space16: Dp,
    val space18: Dp,
    val space20: Dp,
    val space24: Dp,
    val space28: Dp,
    val space32: Dp,
    val space40: Dp,
    val space44: Dp,
    val space48: Dp,
    val space56: Dp,
    val space64: Dp,
    val space72: Dp,
    val space80: Dp,
    val space96: Dp,
    val space110: Dp,
    val space116: Dp,
    val space118: Dp,
    val space120: Dp,
    val space128: Dp,
    val space132: Dp,
    val space160: Dp,
    val space200: Dp
)
