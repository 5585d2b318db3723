/*
 * Holds the full set of text styles the theme hands out, in header, button, label, body, caption,
 * overline and italic steps, each a Compose TextStyle given by whoever builds the instance.
 */
package com.quatarel.tellme.core.presentation.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

/**
 * Marked immutable so Compose can treat instances as stable and skip recomposition when the same
 * object is provided again.
 */
@Immutable
class TellMeTypography(
    val header1: TextStyle,
    val header2: TextStyle,
    val header3: TextStyle,
    val header4: TextStyle,
    val header5: TextStyle,
    val header6: TextStyle,

    val button1: TextStyle,
    val button2: TextStyle,
    val button3: TextStyle,
    val button4: TextStyle,

    val label1: TextStyle,
    val label2: TextStyle,
    val label3: TextStyle,
    val label4: TextStyle,
    val label5: TextStyle,
    val label6: TextStyle,

    val body1: TextStyle,
    val body2: TextStyle,
    val body3: TextStyle,

    val caption1: TextStyle,
    val caption2: TextStyle,
    val overLine: TextStyle,

    val italic1: TextStyle,
    val italic2: TextStyle
)
