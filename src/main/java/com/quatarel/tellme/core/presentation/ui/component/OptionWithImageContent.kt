/*
 * Draws one option label as a full-width row: a 28 dp icon on the left, tinted by an optional
 * color filter, then the option name as one line of the theme's body text. Because it is a
 * RowScope extension, it can only be called inside another Row's content.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

@Composable
public fun RowScope.OptionWithImageContent(
    @DrawableRes imageId: Int,
    imageColorFilter: ColorFilter?,
    optionName: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null, so accessibility services skip the icon and read only the
        // text; a null colorFilter draws the drawable untinted.
        Image(
            painter = painterResource(id = imageId),
            contentDescription = null,
            modifier = Modifier
                .padding(end = TellMeTheme.spacing.space12)
                .size(28.dp),
            colorFilter = imageColorFilter
        )
        // maxLines = 1 stops a long option name from wrapping and growing the row's height.
        Text(
            text = optionName,
            modifier = Modifier.padding(0.dp),
            color = TellMeTheme.colors.bgContainer,
            maxLines = 1,
            style = TellMeTheme.typography.body2
        )
    }
}
