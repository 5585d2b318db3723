/*
 * Wraps the Material3 Icon and foundation Image so callers pass only a drawable resource id or an
 * ImageVector, with the content description always set to an empty string. The overloads differ in
 * tinting: icons default to no tint, one image overload recolors through a color filter, and the
 * other draws untinted.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.Image
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/**
 * The default Color.Unspecified makes Icon keep the painter's own colors rather than recoloring
 * it.
 */
@Composable
fun CustomIcon(
    modifier: Modifier = Modifier,
    resId : Int,
    tint:Color = Color.Unspecified
) {
    Icon(
        painter = painterResource(id = resId),
        contentDescription = "",
        modifier = modifier,
        tint = tint
    )
}

@Composable
fun CustomIcon(
    modifier: Modifier = Modifier,
    tint:Color = Color.Unspecified,
    imageVector: ImageVector
) {
    Icon(
        imageVector = imageVector,
        contentDescription = "",
        modifier = modifier,
        tint= tint
    )
}

/**
 * Only calls that pass tint reach this overload, because Kotlin prefers the candidate that leaves
 * fewer default parameters unfilled.
 */
@Composable
fun CustomImage(
    modifier: Modifier = Modifier,
    resId: Int,
    tint: Color = Color.Gray,
    contentScale: ContentScale = ContentScale.FillBounds
) {
    Image(
        painter = painterResource(id = resId),
        contentDescription = "",
        modifier = modifier,
        contentScale = contentScale,
        colorFilter = ColorFilter.tint(tint)
    )
}

/**
 * Draws the resource in its own colors, with no color filter.
 */
@Composable
fun CustomImage(
    modifier: Modifier = Modifier,
    resId: Int,
    contentScale: ContentScale = ContentScale.FillBounds
) {
    Image(
        painter = painterResource(id = resId),
        contentDescription = "",
        modifier = modifier,
        contentScale = contentScale
    )
}
