/*
 * Shows a list of items as a stacked card carousel with a page indicator below it, and reports the
 * current page to the caller. One carousel state, built from totalPage, is shared by the carousel
 * and the indicator. Each card's height and background depend on whether it is the current item,
 * the previous item or another item, and the card then draws the caller's content.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureSeason.presentation.season.components.PagerIndicator
import com.quatarel.tellme.featureSeason.presentation.season.components.StackCarousel
import com.quatarel.tellme.featureSeason.presentation.season.components.StackType
import com.quatarel.tellme.featureSeason.presentation.season.components.SwipeType
import com.quatarel.tellme.featureSeason.presentation.season.components.rememberCarouselState

@Composable
fun <T>StackCards(
    modifier : Modifier = Modifier,
    index : ( Int ) -> Unit ,
    items: List<T>,
    totalPage: Int,
    heightCurrent : Int = 495 ,
    heightPrevious : Int = 495 ,
    content: @Composable  ( T  ) -> Unit  = {},
) {
    // The state is sized from totalPage, not from items.size, so both are passed in separately.
    val state = rememberCarouselState(totalPage = totalPage)
    val currentPage = state.currentPage
    // Keyed on currentPage, so the effect runs on first composition and again after each page
    // change, and index gets every page that is shown.
    LaunchedEffect(currentPage) {
        index(state.currentPage)
    }

    Column(modifier = modifier ) {
        // Swiping past the last item wraps around to the first, and back from the first to the
        // last.
        StackCarousel(
            state = state,
            items = items,
            swipeType = SwipeType.Default,
            stackType = StackType.Bottom,
        ) { item: T, _, currentItem, previousItem ->


            Column (Modifier.fillMaxWidth().height(if (currentItem) heightCurrent.dp else heightPrevious.dp)
                .background(if (currentItem) TellMeTheme.colors.bgContainer else
                    if (previousItem) TellMeTheme.colors.bgContainer2 else TellMeTheme.colors.bgContainer3).padding(TellMeTheme.spacing.space20))
            {
                // The default content is empty, so without a content lambda each card shows only
                // its background and padding.
                content(item)
            }
         }
        Spacer(modifier = Modifier.height(TellMeTheme.spacing.space28))
        // The indicator is laid out in the opposite direction to the surrounding layout
        val currentLayout = LocalLayoutDirection.current
        // For example, an Ltr screen gives the indicator Rtl, and an Rtl screen gives it Ltr.
        val newDirection = if(currentLayout == LayoutDirection.Rtl) LayoutDirection.Ltr else LayoutDirection.Rtl
        CompositionLocalProvider(LocalLayoutDirection provides newDirection)
        {
            // The count and selection come from the shared state, so the indicator follows the
            // carousel's swipes.
            PagerIndicator(count = state.totalPage, selectedOffset = state.currentPage , activeColor = TellMeTheme.colors.bgPrimary600 , inactiveColor = TellMeTheme.colors.bgContainer2 )
        }

    }
}
