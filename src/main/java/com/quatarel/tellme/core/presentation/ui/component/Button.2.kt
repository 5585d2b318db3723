package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

// Draws an icon, a title and a description inside a shadowed, rounded surface.
@Composable
fun InfoPanelWithGreenShadow(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    title: String,
    description: String,
    shadowColor: Color,
    elevation: Dp = 24.dp,
    shadowAlpha: Float = 0.05f,
    backgroundColor: Color = TellMeTheme.colors.transparent,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    iconTint: Color = TellMeTheme.colors.iconGreen,
    cornerRadius: Dp = 8.dp
) {
    // One shape is shared by shadow, background and Surface so their corners match.
    val shapeShape = RoundedCornerShape(cornerRadius)

    // The shadow is applied before the background, so it is drawn around the rounded outline. Both
    // shadow colors replace shadowColor's own alpha with shadowAlpha, so the default 0.05 gives
    // only a faint tint whatever alpha the caller passed.
    Surface(
        modifier = modifier
            .shadow(
                elevation = elevation,
                shape = shapeShape,
                ambientColor = shadowColor.copy(alpha = shadowAlpha),
                spotColor = shadowColor.copy(alpha = shadowAlpha)
            )
            .background(color = backgroundColor, shape = shapeShape),
        shape = shapeShape,
    ) {
        Column(
            modifier = Modifier.padding(contentPadding),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The icon is described by the title.
            Icon(
                imageVector = icon,
                contentDescription = title,
                modifier = Modifier.size(24.dp),
                tint = iconTint
            )

            Text(
                text = title,
                style = TellMeTheme.typography.header6,
                color = TellMeTheme.colors.textOnPrimary
            )

            // The description is capped at two lines and ends with an ellipsis when longer; 0.7
            // alpha dims it against the title.
            Text(
                text = description,
                style = TellMeTheme.typography.body2,
                color = TellMeTheme.colors.textOnPrimary.copy(alpha = 0.7f),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
