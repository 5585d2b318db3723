/*
 * Draws an option's label row: a 28dp icon with an optional color filter, followed by the option
 * name. The instance holds the icon, tint and name, and it is called like a function from inside a
 * RowScope, such as a button's content lambda.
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

internal class OptionButtonRowContent(
    @param:DrawableRes private val imageId: Int,
    private val imageColorFilter: ColorFilter?,
    private val optionName: String,
) {
    @Composable
    operator fun invoke(buttonScope: RowScope) = with(buttonScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(imageId),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(28.dp),
                colorFilter = imageColorFilter
            )
            TextTellMe(
                text = optionName,
                color = TellMeTheme.colors.textTitle,
                style = TellMeTheme.typography.body2,
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }
    }
}
