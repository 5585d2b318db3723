/*
 * Draws a horizontally scrollable row of selectable filter chips and, whenever the selected index
 * changes, animates the scroll so that the selected chip sits centered. During layout, each chip
 * writes its x offset and its width into two remembered maps keyed by index. An effect keyed on
 * the selected index then reads those maps to work out the scroll target. The caller owns the
 * selection and receives each click as an index and option pair.
 */
package com.quatarel.tellme.featureGlossary.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import androidx.compose.foundation.clickable
import kotlinx.coroutines.launch

@Composable
fun FilterOptionList(
    options: List<Option>,
    selectedFilterIndex: Int,
    onOptionClick: (index: Int, Option) -> Unit,
    modifier: Modifier = Modifier
) {

    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()

    // These are plain maps, not snapshot state, so writes made during layout never trigger
    // recomposition; they survive recompositions and hold the most recent measurement for each
    // index.
    val itemPositions = remember { mutableMapOf<Int, Int>() }
    val itemWidths = remember { mutableMapOf<Int, Int>() }

    BoxWithConstraints(modifier = modifier) {

        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
            modifier = Modifier
                .horizontalScroll(state = scrollState)
                .padding(horizontal = 16.dp)
        ) {

            options.forEachIndexed { index, option ->
                val itemModifier = Modifier
                    .wrapContentWidth()
                    .onGloballyPositioned { coordinates ->
                        itemPositions[index] = coordinates.positionInParent().x.toInt()
                        itemWidths[index] = coordinates.size.width
                    }

                LaunchedEffect(key1 = selectedFilterIndex) {
                    val selectPos = itemPositions[selectedFilterIndex]
                    val selectWidth = itemWidths[selectedFilterIndex]
                    // If the selected chip has not been positioned yet, nothing is scrolled for
                    // this run of the effect.
                    if (selectPos != null && selectWidth != null) {
                        // Scroll so that the selected option is centered in the visible width
                        val scrollTo =
                            selectPos + (selectWidth / 2) - (this@BoxWithConstraints.constraints.maxWidth / 2)
                        // The animation runs in the composition's scope rather than the effect's,
                        // so restarting the effect on a new key does not cancel an animation
                        // already started.
                        coroutineScope.launch {
                            // Chips near the start produce negative targets (position 0 gives -150
                            // in the example above), so the value is floored at zero.
                            scrollState.animateScrollTo(value = scrollTo.coerceAtLeast(0))
                        }
                    }
                }

                FilterOption(
                    option = option,
                    selected = selectedFilterIndex == index,
                    onClick = { onOptionClick(index, option) },
                    modifier = itemModifier
                )
            }

        }
    }


}

@Composable
private fun FilterOption(
    option: Option,
    selected: Boolean,
    onClick: (Option) -> Unit,
    modifier: Modifier = Modifier
) {
    TextTellMe(
        text = buildString {
            // A null name yields empty text, and the emoji is added after a space only when it is
            // non-empty.
            append(option.name ?: "")
            if (!option.emoji.isNullOrEmpty()) {
                append(" ${option.emoji}")
            }
        },
        modifier = modifier
            .border(
                width = 1.dp,
                color = if (selected) Color.Transparent else TellMeTheme.colors.strokeOnBackgroundStroke,
                shape = TellMeTheme.shapes.r12
            )
            .background(
                color = if (selected) TellMeTheme.colors.bgPrimary else Color.Transparent,
                shape = TellMeTheme.shapes.r12
            )
            .clickable { onClick(option) }
            .padding(TellMeTheme.spacing.space16),
        color = if (selected) TellMeTheme.colors.textStaticWhite else TellMeTheme.colors.textOnPrimary,
        textAlign = TextAlign.Center,
        maxLines = 1,
        style = TellMeTheme.typography.label2
    )
}


@Preview
@Composable
fun FilterOptionListPreview() {
    TellMeTheme {
        Column {

        }
    }
}
