/*
 * Renders one row holding a name label, an info icon for a popup, and a bold value. TooltipContent
 * gives the private Tooltip a weighted slot, so the value keeps its full width at the row's end.
 * Tooltip cuts the name to one line and passes TooltipPopup two slots: the icon and the popup body
 * text.
 */
package com.quatarel.tellme.core.presentation.ui.component.toolTip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The value Text has no weight, so Row measures it first and the weighted label takes what is
 * left. For example, in a 300dp row with an 80dp value, the label slot gets 220dp, including its
 * 4dp end padding.
 */
@Composable
fun TooltipContent(
    modifier: Modifier,
    tooltipsText: String,
    name: String,
    value: String
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically

    ) {
        // Tooltip com sobra automática
        Tooltip(
            modifier = Modifier
                .weight(1f) // Ocupando o máximo possível
                .padding(end = 4.dp),
            text = name,
            tooltipText = tooltipsText
        )

        // Texto do valor
        Text(
            text = value,
            color = Color.Black,
            style = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 22.sp
            )
        )
    }
}

/**
 * With fill = false the name can shrink to the remaining width but never stretches, so the icon
 * sits right after a short name. A name too long for the slot is cut to one line with an ellipsis.
 */
@Composable
private fun Tooltip(
    modifier: Modifier,
    text: String,
    tooltipText: String
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically

    ) {
        // Texto do nome
        Text(
            text = text,
            modifier = Modifier
                .weight(1f, fill = false),
            style = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 22.sp
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // Indicador do tooltip; o segundo bloco é o conteúdo do popup
        TooltipPopup(
            Modifier.padding(start = 8.dp),
            {
                // Applies the Modifier passed in by TooltipPopup to the icon. The null description
                // keeps accessibility services from announcing it.
                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = null,
                    modifier = it
                )
            },
            {
                // In the popup body, the two padding calls add 12dp left and right and 8dp top and
                // bottom around the tooltip text.
                Text(
                    text = tooltipText,
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .padding(vertical = 8.dp),
                    color = Color.White,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 18.sp
                    ),
                )
            }
        )
    }
}
