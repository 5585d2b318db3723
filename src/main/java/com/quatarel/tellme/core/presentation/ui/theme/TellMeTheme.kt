/*
 * Exposes the theme's colors, shapes, typography, spacing and sizes as getters that read the
 * nearest provided composition-local value.
 */
package com.quatarel.tellme.core.presentation.ui.theme

import androidx.compose.runtime.Composable

/**
 * Each getter reads a CompositionLocal, so it can only be called from composable code.
 */
object TellMeTheme {
    val colors: TellMeColors
        @Composable
        get() = LocalTellMeColors.current

    val shapes: TellMeShapes
        @Composable
        get() = LocalTellMeShapes.current

    val typography: TellMeTypography
        @Composable
        get() = LocalTellMeTypo.current

    val spacing: TellMeSpacing
        @Composable
        get() = LocalTellMeSpacing.current

    val size: TellMeSize
        @Composable
        get() = LocalTellMeSize.current
}
