/*
 * Sets this button's entry in the shared popup map to false, closing its popup when invoked.
 */
package com.quatarel.tellme.featureSeason.presentation.season.components

import androidx.compose.runtime.snapshots.SnapshotStateMap

class HidePopupAction(
    private val showPopup: SnapshotStateMap<Int, Boolean>,
    private val buttonId: Int
) : () -> Unit {

    override fun invoke() {
        showPopup[buttonId] = false
    }
}
