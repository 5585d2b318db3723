/*
 * Declares three font families built from bundled font resources, three TellMeTypography sets of
 * 24 text styles each, and the composition local that carries whichever set is active. Each set
 * passes its styles to the TellMeTypography constructor by position, so a style's role is fixed by
 * its index, and the same index in another set plays the same role in a different face or size.
 * Code that renders text reads a style from LocalTellMeTypo, which falls back to an all-default
 * set when no value has been provided above it. Which set gets provided is decided outside this
 * file.
 */
package com.quatarel.tellme.core.presentation.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.quatarel.tellme.R

/**
 * Pairs each Nunito resource with the one weight it is chosen for, covering Black, Bold,
 * ExtraBold, Medium and SemiBold. Unlike the other two families it is not private, so code outside
 * this file can use it directly. All three typography sets also use it for their final italic
 * slot.
 */
val nunito = FontFamily(
    Font(R.font.nunito_black, FontWeight.Black),
    Font(R.font.nunito_bold, FontWeight.Bold),
    Font(R.font.nunito_extra_bold, FontWeight.ExtraBold),
    Font(R.font.nunito_medium, FontWeight.Medium),
    Font(R.font.nunito_semi_bold, FontWeight.SemiBold),
)

/**
 * Registers one resource for each of the same five weights as nunito, so every weight that
 * azarMehrTypo asks for has its own file. Being private, this family reaches the rest of the app
 * only through azarMehrTypo.
 */
private val azarMehr = FontFamily(
    Font(R.font.azar_mehr_ds2_fd_black, FontWeight.Black),
    Font(R.font.azar_mehr_ds2_fd_bold, FontWeight.Bold),
    Font(R.font.azar_mehr_ds2_fd_extra_bold, FontWeight.ExtraBold),
    Font(R.font.azar_mehr_ds2_fd_medium, FontWeight.Medium),
    Font(R.font.azar_mehr_ds2_fd_semi_bold, FontWeight.SemiBold),
)

/**
 * Registers the single chopin_script resource under all five weights that art asks for, so every
 * weight request resolves to the same file. As a result, two styles in art that differ only by
 * weight, such as the Black and Bold 12sp slots, draw the same glyphs and differ only in line
 * height.
 */
private val chopin = FontFamily(
    Font(R.font.chopin_script, FontWeight.Black),
    Font(R.font.chopin_script, FontWeight.Bold),
    Font(R.font.chopin_script, FontWeight.ExtraBold),
    Font(R.font.chopin_script, FontWeight.Medium),
    Font(R.font.chopin_script, FontWeight.SemiBold),
)

/**
 * Uses a static local, which suits a value that is set once and rarely swapped, because changing
 * the provided set recomposes everything under the provider rather than only the composables that
 * read it. The lambda runs only when a composable reads the local with no provider above it.
 */
val LocalTellMeTypo = staticCompositionLocalOf<TellMeTypography> {
    // Fills all 24 constructor slots with TextStyle.Default, the same count as each real set, so
    // reading any slot outside a provider gives unstyled text instead of failing. For example,
    // slot 1 would render at the platform default size rather than 32sp. The grouping of these
    // arguments onto lines has no meaning.
    TellMeTypography(
        TextStyle.Default, TextStyle.Default, TextStyle.Default,
        TextStyle.Default, TextStyle.Default, TextStyle.Default,
        TextStyle.Default, TextStyle.Default, TextStyle.Default,
        TextStyle.Default, TextStyle.Default, TextStyle.Default,
        TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default,
        TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default,
        TextStyle.Default, TextStyle.Default
    )
}

/**
 * Groups the 24 slots by weight. Slots 1–3 are ExtraBold at 32, 24 and 22sp, slot 4 is Bold at
 * 20sp, and slots 5–6 are ExtraBold at 16 and 12sp. Slots 7–10 are Black from 16 down to 10sp,
 * slots 11–16 are Bold from 16 down to 6sp, and slots 17–19 are SemiBold from 16 to 12sp. Slots
 * 20–22 are Medium at 12, 10 and 14sp, slot 23 is Medium italic, and slot 24 is Normal italic.
 * Line heights are set in sp, so they scale with font size. Slot 7, for instance, puts 16sp text
 * in a 30sp line, leaving 14sp of extra space per line, while slot 24's 14sp line height equals
 * its font size and adds no leading.
 */
val NunitoTypo = TellMeTypography(
    TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = nunito,
        lineHeight = 44.sp
    ),
    TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = nunito,
        lineHeight = 32.sp
    ),
    TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = nunito,
        lineHeight = 30.sp
    ),

    TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = nunito,
        lineHeight = 30.sp
    ),

    TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = nunito,
        lineHeight = 20.sp
    ),

    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = nunito,
        lineHeight = 16.sp
    ),

    TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Black,
        fontFamily = nunito,
        lineHeight = 30.sp
    ),

    TextStyle(
        fontSize = 14.sp ,
        fontWeight = FontWeight.Black,
        fontFamily = nunito,
        lineHeight = 20.sp
    ),

    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Black,
        fontFamily = nunito,
        lineHeight = 16.sp
    ),

    TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Black,
        fontFamily = nunito,
        lineHeight = 14.sp
    ),

    TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = nunito,
        lineHeight = 30.sp
    ),
    TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = nunito,
        lineHeight = 20.sp
    ),
    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = nunito,
        lineHeight = 16.sp
    ),

    TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = nunito,
        lineHeight = 14.sp
    ),

    TextStyle(
        fontSize = 8.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = nunito,
        lineHeight = 10.sp
    ),

    TextStyle(
        fontSize = 6.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = nunito,
        lineHeight = 8.sp
    ),
    TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = nunito,
        lineHeight = 30.sp
    ),
    TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = nunito,
        lineHeight = 20.sp
    ),
    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = nunito,
        lineHeight = 16.sp
    ),
    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = nunito,
        lineHeight = 16.sp
    ),

    TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = nunito,
        lineHeight = 14.sp
    ),

    TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = nunito,
        lineHeight = 20.sp
    ),
    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Italic,
        fontFamily = nunito,
        lineHeight = 16.sp
    ),
    TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Italic,
        fontFamily = nunito,
        lineHeight = 14.sp
    )
)

/**
 * Slots are matched by position with NunitoTypo and azarMehrTypo, so a style added or moved here
 * must be added at the same index in all three. The final slot uses nunito, not chopin, so it
 * looks the same whichever of the three sets is active. Several slots are smaller than
 * NunitoTypo's, for example 16sp instead of 20sp in the fourth and 14sp instead of 16sp in the
 * fifth.
 */
val art = TellMeTypography(
    TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = chopin,
        lineHeight = 44.sp
    ),
    TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = chopin,
        lineHeight = 32.sp
    ),
    TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = chopin,
        lineHeight = 30.sp
    ),

    TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = chopin,
        lineHeight = 30.sp
    ),

    TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = chopin,
        lineHeight = 20.sp
    ),

    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = chopin,
        lineHeight = 16.sp
    ),

    TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Black,
        fontFamily = chopin,
        lineHeight = 30.sp
    ),

    TextStyle(
        fontSize = 12.sp ,
        fontWeight = FontWeight.Black,
        fontFamily = chopin,
        lineHeight = 20.sp
    ),

    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Black,
        fontFamily = chopin,
        lineHeight = 16.sp
    ),

    TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Black,
        fontFamily = chopin,
        lineHeight = 14.sp
    ),

    TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = chopin,
        lineHeight = 30.sp
    ),
    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = chopin,
        lineHeight = 20.sp
    ),
    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = chopin,
        lineHeight = 16.sp
    ),

    TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = chopin,
        lineHeight = 14.sp
    ),

    TextStyle(
        fontSize = 8.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = chopin,
        lineHeight = 10.sp
    ),

    TextStyle(
        fontSize = 6.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = chopin,
        lineHeight = 8.sp
    ),

    TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = chopin,
        lineHeight = 30.sp
    ),
    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = chopin,
        lineHeight = 20.sp
    ),
    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = chopin,
        lineHeight = 16.sp
    ),

    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = chopin,
        lineHeight = 16.sp
    ),

    TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = chopin,
        lineHeight = 14.sp
    ),

    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = chopin,
        lineHeight = 20.sp
    ),
    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Italic,
        fontFamily = chopin,
        lineHeight = 16.sp
    ),
    TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Italic,
        fontFamily = nunito,
        lineHeight = 14.sp
    )
)

/**
 * Copies art's font sizes, line heights, weights and styles slot for slot, swapping only chopin
 * for azarMehr. Its sizes therefore differ from NunitoTypo's in the same places. For example, slot
 * 22 here is 12sp with a 20sp line height, while NunitoTypo uses 14sp with the same 20sp line.
 * Slot 7 here is 14sp, where NunitoTypo uses 16sp, both on a 30sp line. A change to one slot here
 * usually needs the same change in art to keep the two sets aligned.
 */
val azarMehrTypo = TellMeTypography(
    TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = azarMehr,
        lineHeight = 44.sp
    ),
    TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = azarMehr,
        lineHeight = 32.sp
    ),
    TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = azarMehr,
        lineHeight = 30.sp
    ),

    TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = azarMehr,
        lineHeight = 30.sp
    ),

    TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = azarMehr,
        lineHeight = 20.sp
    ),

    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = azarMehr,
        lineHeight = 16.sp
    ),

    TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Black,
        fontFamily = azarMehr,
        lineHeight = 30.sp
    ),

    TextStyle(
        fontSize = 12.sp ,
        fontWeight = FontWeight.Black,
        fontFamily = azarMehr,
        lineHeight = 20.sp
    ),

    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Black,
        fontFamily = azarMehr,
        lineHeight = 16.sp
    ),

    TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Black,
        fontFamily = azarMehr,
        lineHeight = 14.sp
    ),

    TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = azarMehr,
        lineHeight = 30.sp
    ),
    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = azarMehr,
        lineHeight = 20.sp
    ),
    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = azarMehr,
        lineHeight = 16.sp
    ),

    TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = azarMehr,
        lineHeight = 14.sp
    ),

    TextStyle(
        fontSize = 8.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = azarMehr,
        lineHeight = 10.sp
    ),

    TextStyle(
        fontSize = 6.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = azarMehr,
        lineHeight = 8.sp
    ),

    TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = azarMehr,
        lineHeight = 30.sp
    ),
    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = azarMehr,
        lineHeight = 20.sp
    ),
    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = azarMehr,
        lineHeight = 16.sp
    ),

    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = azarMehr,
        lineHeight = 16.sp
    ),

    TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = azarMehr,
        lineHeight = 14.sp
    ),

    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = azarMehr,
        lineHeight = 20.sp
    ),
    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Italic,
        fontFamily = azarMehr,
        lineHeight = 16.sp
    ),
    TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Italic,
        fontFamily = nunito,
        lineHeight = 14.sp
    )
)
