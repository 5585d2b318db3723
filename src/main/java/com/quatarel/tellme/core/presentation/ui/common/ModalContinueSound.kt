/*
 * Plays the modal_continue raw sound through the state's sound helper, subject to its enabled
 * check. Nothing happens when the state holds no helper.
 */
package com.quatarel.tellme.core.presentation.ui.common

import android.content.Context
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.common.contract.GamificationModalState

fun playModalContinueSound(uiState: GamificationModalState, context: Context) {
    uiState.playSoundHelper?.playSoundEffectIfEnabled(context, R.raw.modal_continue)
}
