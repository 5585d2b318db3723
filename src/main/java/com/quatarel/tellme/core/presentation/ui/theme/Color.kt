/*
 * Builds the app's two colour sets from one function. A few hue constants are shared by both
 * modes, a small set of ground, container, text and gray tones is picked per mode, and each tone
 * is reused across many TellMeColors slots. DarkExtendedColors and LightExtendedColors are each
 * built once at the top level, and LocalTellMeColors passes one of them down the composition.
 * Because many slots share one local tone, changing that tone changes every slot it feeds.
 */
package com.quatarel.tellme.core.presentation.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Placeholder palettes: one blue primary scale (the launcher's blue at 500), green for right,
 * red for wrong, orange for warning, on a dark or a light ground. Text keeps contrast with the
 * containers it sits on in both.
 */
private val Blue200 = Color(0xFF9CC3F5)
private val Blue300 = Color(0xFF6FA8F0)
private val Blue400 = Color(0xFF4690EB)
/**
 * Blue500 feeds most primary-role slots, such as bgPrimary, iconSelected and strokePrimary, and
 * several alpha variants, so changing it moves the whole accent in both modes.
 */
private val Blue500 = Color(0xFF2178E6)
private val Blue600 = Color(0xFF1B63BF)
private val Blue700 = Color(0xFF154E96)
private val Blue800 = Color(0xFF10396E)
private val Blue900 = Color(0xFF0A2447)
/**
 * Green, Red and Orange each appear solid in strokes and bases, and at 0.16 alpha in the true,
 * false and warning container fills.
 */
private val Green = Color(0xFF2EAD5B)
private val Red = Color(0xFFE53935)
private val Orange = Color(0xFFF59E0B)
private val Yellow = Color(0xFFFFC83D)
private val Purple = Color(0xFF8B5CF6)
private val Pink = Color(0xFFEC4899)
/**
 * White is used in both modes for textStaticWhite, textOnPrimary and the icon slots, and also as
 * the light mode's container.
 */
private val White = Color(0xFFFFFFFF)
/**
 * Ink is the light mode's title colour, and it is textOnLight in both modes.
 */
private val Ink = Color(0xFF14202E)

/**
 * Each slot gets either a fixed constant that is the same in both modes or a local tone chosen by
 * isDark, so only the locals below differ between the two palettes.
 */
private fun extendedColors(isDark: Boolean): TellMeColors {
    // In each pair the first value is for dark and the second for light. These tones feed several
    // slots each: container4, for example, feeds bgContainer4, strokeContainer,
    // strokeSurfaceShadeStroke, strokeBorderColor and divideColor.
    val background = if (isDark) Color(0xFF0F1722) else Color(0xFFF4F6FA)
    val container = if (isDark) Color(0xFF1A2433) else White
    val container2 = if (isDark) Color(0xFF223044) else Color(0xFFEDF1F6)
    val container3 = if (isDark) Color(0xFF2B3A50) else Color(0xFFE2E8F0)
    val container4 = if (isDark) Color(0xFF34465F) else Color(0xFFD5DDE8)
    // title is the base of the translucent overlays bgTransparent12, bgGlass, bgGlass2,
    // strokeGlass, patternTest1 and patternLight, so those tints follow the mode's text colour.
    val title = if (isDark) White else Ink
    val subtitle1 = if (isDark) Color(0xFFC9D1DC) else Color(0xFF3A4757)
    val subtitle2 = if (isDark) Color(0xFF9AA6B5) else Color(0xFF5E6B7B)
    val subtitle3 = if (isDark) Color(0xFF6F7C8C) else Color(0xFF8593A3)
    // gray feeds strokeGray, which WaveformTrackStyle uses by default for bars not yet played, as
    // well as the disabled and dotted-line slots.
    val gray = if (isDark) Color(0xFF4A5668) else Color(0xFFB8C2CE)
    // A copy with alpha keeps the hue and lets the ground show through, so bgPrimaryOpacity12 is
    // Blue500 at 12 percent opacity over whatever lies beneath it.
    return TellMeColors(
        // background
        bgSurfaceShade = container2,
        bgOnBack = container,
        bgPrimary = Blue500,
        bgPrimary200 = Blue200,
        bgPrimary300 = Blue300,
        bgPrimary400 = Blue400,
        bgPrimary500 = Blue500,
        bgPrimary600 = Blue600,
        bgPrimary700 = Blue700,
        bgPrimary800 = Blue800,
        bgColorGray100Button = container3,
        bgPrimary900 = Blue900,
        bgPrimaryContainer = if (isDark) Blue900 else Color(0xFFDCEAFC),
        bgPrimaryOpacity12 = Blue500.copy(alpha = 0.12f),
        bgBackground = background,
        bgTransparent12 = title.copy(alpha = 0.12f),
        bgContainer = container,
        bgContainer2 = container2,
        bgContainer3 = container3,
        bgContainer4 = container4,
        bgStatusColorsInfo600 = Blue600,
        bgSurfaceSelected = if (isDark) Blue800 else Color(0xFFDCEAFC),
        bgOnStatusColors = White,
        bgDisableOnStatusColors = gray,
        bgFalseContainer = Red.copy(alpha = 0.16f),
        bgTrueContainer = Green.copy(alpha = 0.16f),
        bgWarningContainer = Orange.copy(alpha = 0.16f),
        bgColorStatusOpacity25 = Blue500.copy(alpha = 0.25f),
        bgInfoContainer = Blue500.copy(alpha = 0.16f),
        bgGlass = title.copy(alpha = 0.08f),
        bgGlass2 = title.copy(alpha = 0.16f),
        bgError = Red,
        bgWarning = Orange,
        bgSuccess = Green,
        bgSuccessSpecial = Color(0xFF1F8A45),
        bgIcon = container3,
        bgTest1 = Purple,
        bgTest2 = Pink,
        bgTest3 = Yellow,
        bgGroundOrange = Orange,
        bgGroundBlue = Blue500,
        bgStatusColorsInfo100 = Color(0xFFDCEAFC),
        bgStatusColorsInfo800 = Blue800,
        bgStatusColorsInfo400 = Blue400,
        bgStatusColorsWarning100 = Color(0xFFFEF0D4),
        bgStatusColorsWarningBase = Orange,
        bgStatusColorsWarning600 = Color(0xFFC77C05),
        bgStatusColorsErrorOpacity12 = Red.copy(alpha = 0.12f),
        bgTst1 = Purple,
        bgError50 = Color(0xFFFDEAEA),
        bgError600 = Color(0xFFB71C1C),
        bgStatusColorsError50 = Color(0xFFFDEAEA),
        bgGot = Yellow,
        bgGot2 = Orange,
        bgStatusColorsErrorBase = Red,
        bgIconSelected = Blue500,
        // Light tints: the goals, badges and streak headers write their own colour on these boxes.
        bgGoal = Color(0xFFDDF5E5),
        bgBadge = Color(0xFFEDE7FE),
        bgStreak = Color(0xFFFEF0D6),
        bgRefferal = Pink,
        bgWarning600 = Color(0xFFC77C05),
        bgPinkSpecial = Pink,
        bgGray75 = container2,
        bgGray300 = gray,
        bgGray500 = subtitle3,
        bgButtonSeason = Blue500,
        bgShadeSeason = Blue800,
        bgButtonWidgetSeason = Blue600,
        //text
        textStaticWhite = White,
        textOnLight = Ink,
        textTitle = title,
        textSubtitle1 = subtitle1,
        textSubtitle2 = subtitle2,
        textSubtitle3 = subtitle3,
        textSecondary = subtitle2,
        textPurple = Purple,
        textOnBackgroundSubtitle = subtitle2,
        textYellow = Yellow,
        textRed = Red,
        textRedNew = Color(0xFFFF5252),
        textBlue = Blue400,
        textGreen = Green,
        textOnPrimary = White,
        //stroke
        strokePrimary = Blue500,
        strokeOnPrimary = Blue700,
        strokeWhite = White,
        strokeGray = gray,
        strokeGlass = title.copy(alpha = 0.16f),
        strokeContainer = container4,
        strokeOnBackgroundStroke = container3,
        strokeSurfaceSelectStroke = Blue500,
        strokeSurfaceShadeStroke = container4,
        strokeFalseContainer = Red,
        strokeWarningContainer = Orange,
        strokeErrorButton = Color(0xFFB71C1C),
        strokeWarningButton = Color(0xFFC77C05),
        strokeSuccessButton = Color(0xFF1F8A45),
        strokeTrueContainer = Green,
        strokeDottedLine = gray,
        strokeButtonOrange = Color(0xFFC77C05),
        strokeBorderColor = container4,
        strokePrimaryOpacity50 = Blue500.copy(alpha = 0.5f),
        //icon
        iconWhite = White,
        iconSelected = Blue500,
        iconIconOnBG = subtitle2,
        iconSelected2 = Blue400,
        iconBGButton = container3,
        iconIconActiveButton = White,
        iconGreen = Green,
        glowPrimary = Blue500.copy(alpha = 0.5f),
        glowPrimary2 = Blue300.copy(alpha = 0.5f),
        glowYellow = Yellow.copy(alpha = 0.5f),
        glowRed = Red.copy(alpha = 0.5f),
        glowBGBlur = background.copy(alpha = 0.6f),
        // pattern/test
        patternTest1 = title.copy(alpha = 0.06f),
        patternLight = title.copy(alpha = 0.1f),
        transparent = Color.Transparent,
        divideColor = container4,
    )
}

/**
 * Built once, when this file's top-level values are first initialised, so every read gets this
 * same instance.
 */
val DarkExtendedColors = extendedColors(isDark = true)

/**
 * Built in the same call as the dark set with isDark false; only the per-mode locals in
 * extendedColors differ between the two.
 */
val LightExtendedColors = extendedColors(isDark = false)

/**
 * A read with no provider above it gets the dark palette, TellMeTheme's default.
 */
val LocalTellMeColors = staticCompositionLocalOf { DarkExtendedColors }
