/*
 * Holds a carousel's fixed page count and its current page as observable Compose state.
 */
package com.quatarel.tellme.featureSeason.presentation.season.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

class CarouselState(
    val totalPage: Int,
    initialPage: Int = 0
) {
    /**
     * Writing this recomposes any composable that reads it.
     */
    var currentPage by mutableIntStateOf(initialPage)
}
