/*
 * Shows a centered popup for one step button and fills it with the circular season content for
 * that step. Dismissing the popup runs a hide action bound to the button id and the shared
 * showPopup map. The same map, id, season and status callback are passed on to the content, so the
 * content can close the popup and report progress on its own.
 */
package com.quatarel.tellme.featureSeason.presentation.season.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.Popup
import com.quatarel.tellme.featureSeason.domain.model.GetSeasonForUserDataModel
import com.quatarel.tellme.featureSeason.domain.model.StepsSummaryModel
import com.quatarel.tellme.featureSeason.presentation.season.UpdateLocalData

internal class PopupContent(
    private val model: StepsSummaryModel,
    private val buttonId: Int,
    private val showPopup: SnapshotStateMap<Int, Boolean>,
    private val layoutDirection: LayoutDirection,
    private val season: GetSeasonForUserDataModel,
    private val onChangeStatusUpdate: (UpdateLocalData) -> Unit
) {

    @Composable
    operator fun invoke() {
        Popup(
            alignment = Alignment.Center,
            offset = IntOffset((model.data?.xOffset ?: 0) - (model.data?.xOffset ?: 0) / 2, 230),
            onDismissRequest = remember(buttonId) {
                HidePopupAction(
                    showPopup = showPopup,
                    buttonId = buttonId
                )
            }
        ) {
            CircularOffsetListSeasonContent(
                model = model,
                layoutDirection = layoutDirection,
                showPopup = showPopup,
                buttonId = buttonId,
                season = season,
                onChangeStatusUpdate = onChangeStatusUpdate
            )()
        }
    }
}
