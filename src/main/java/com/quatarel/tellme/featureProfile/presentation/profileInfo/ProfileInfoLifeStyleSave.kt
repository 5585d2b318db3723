/*
 * Hides the lifestyle sheet and waits for that to finish, since hide suspends. It then dismisses
 * and passes a plain list copy of the selected lifestyles to the save callback.
 */
package com.quatarel.tellme.featureProfile.presentation.profileInfo

import androidx.compose.material3.SheetState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.quatarel.tellme.core.domain.model.user.Lifestyle

suspend fun saveLifestyleSelection(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onSaveLifestyleClick: (List<Lifestyle>) -> Unit,
    selectedLifestyleSet: SnapshotStateList<Lifestyle>
) {
     sheetState.hide()
     onDismiss()
     onSaveLifestyleClick(selectedLifestyleSet.toList())

}
