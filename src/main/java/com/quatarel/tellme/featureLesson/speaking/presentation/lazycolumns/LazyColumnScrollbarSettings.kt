/*
 * Holds the colors and size choices for a lazy column scrollbar, with the thumb's width and height
 * picked from fixed presets.
 */
package com.quatarel.tellme.featureLesson.speaking.presentation.lazycolumns

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class LazyColumnScrollbarSettings(
    val thumbColor: Color = Color.DarkGray, // Default to a noticeable color
    val trailColor: Color = Color.Transparent, // Default to transparent
    val thumbWidth: ThumbWidth = ThumbWidth.MEDIUM,
    val thumbHeight: ThumbHeight = ThumbHeight.MEDIUM,
) {
    /**
     * Values fall as the size name grows, from 6 for X_SMALL down to 2 for X_LARGE.
     */
    enum class ThumbHeight(val value: Float) {
        X_SMALL(6f),
        SMALL(5f),
        MEDIUM(4f),
        LARGE(3f),
        X_LARGE(2f)
    }

    enum class ThumbWidth(val value: Dp) {
        X_SMALL(5.dp),
        SMALL(10.dp),
        MEDIUM(15.dp),
        LARGE(25.dp),
        X_LARGE(30.dp)
    }
}
