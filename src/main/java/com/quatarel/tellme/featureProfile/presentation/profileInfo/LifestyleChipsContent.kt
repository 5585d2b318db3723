/*
 * Shows the filtered lifestyles as wrapping chips in a vertically scrolling row, each labelled
 * with its title and a symbol looked up by title. Tapping a chip toggles its lifestyle in the
 * caller's observable selection list. That list drives the highlight and close mark on the next
 * recomposition and caps how many can be added.
 */
package com.quatarel.tellme.featureProfile.presentation.profileInfo

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.quatarel.tellme.core.domain.model.user.Lifestyle
import com.quatarel.tellme.core.presentation.ui.component.ChipTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun LifestyleChipsContent(
    scrollState: ScrollState,
    filteredLifestyleList: MutableState<List<Lifestyle>>,
    selectedLifestyleSet: SnapshotStateList<Lifestyle>,
    lifestyleSymbolMap: Map<String, String>,
) {
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .padding(
                top = TellMeTheme.spacing.space4,
                bottom = TellMeTheme.spacing.space56
            ),
        horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space4),
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space12),
        maxItemsInEachRow = Int.MAX_VALUE,
    ) {
        filteredLifestyleList.value.forEach { lifestyle ->
            val isSelected = lifestyle in selectedLifestyleSet

            // Titles missing from the map fall back to a bullet, so a lifestyle titled Reading
            // with no entry is shown as "Reading •".
            val emoji = lifestyleSymbolMap[lifestyle.title] ?: "•"

            ChipTellMe(
                text = "${lifestyle.title} $emoji",
                selected = isSelected,
                showClose = isSelected,
                onClick = {
                    // At most four lifestyles can be selected
                    if (isSelected) {
                        // isSelected is captured at composition, but changing the snapshot list
                        // triggers recomposition, so the next tap sees the updated state.
                        selectedLifestyleSet.remove(lifestyle)
                    } else if (selectedLifestyleSet.size < 4) {
                        // With four already chosen, a tap on an unselected chip falls through both
                        // branches and nothing changes; removing one first brings the size to
                        // three, so the next add succeeds.
                        selectedLifestyleSet.add(lifestyle)
                    }
                }
            )
        }
    }
}
