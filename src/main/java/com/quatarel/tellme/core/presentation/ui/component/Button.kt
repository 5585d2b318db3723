package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview

// Label text for buttons, rendered on a single centered line.
@Composable
private fun ButtonTextProvider(
    text: String,
    color: Color,
    showUppercase: Boolean = true
) {
    TextTellMe(text = if (showUppercase) text.uppercase() else text,
        color = color,
        style = TellMeTheme.typography.button2,
        modifier = Modifier,
        textAlign = TextAlign.Center,
        maxLines = 1)
}



// Lays out optional start icon, label, image and end icon in a row.
@Composable
private fun ButtonContentProvider(
    text: String? = null,
    color: Color,
    showUppercase: Boolean = true,
    startIconResourceId: Int? = null,
    endIconResourceId: Int? = null,
    startIconTint: ColorFilter? = null,
    endIconTint: ColorFilter? = null,
    startIconSize: Int = 24,
    endIconSize: Int = 24,
    iconSpacing: Int = 2,
    image: Int? = null,
) {
    // spacedBy puts the gap only between children that are drawn, so a null slot adds no space;
    // with one start icon and text, one 2.dp gap lies between them.
    Row(
        horizontalArrangement = Arrangement.spacedBy(iconSpacing.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        startIconResourceId?.let {
            // The icon has no content description, so screen readers skip it and only the label is
            // announced. A null tint keeps the drawable's own colors, because color styles only
            // the label.
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.size(startIconSize.dp),
                colorFilter = startIconTint
            )
        }

        // When text is null, no label is drawn and the row holds only icons or the image.
        text?.let { ButtonTextProvider(text = it, color = color, showUppercase = showUppercase) }

        // The image sits after the label and before the end icon.
        image?.let { CustomImage(imageResourceId = it, contentScale = ContentScale.Fit) }

        endIconResourceId?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.size(endIconSize.dp),
                colorFilter = endIconTint
            )
        }
    }
}



@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {

    }
}
