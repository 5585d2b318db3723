/*
 * Detects taps with an empty onTap handler, so taps are consumed here without triggering any
 * action.
 */
package com.quatarel.tellme.featureGrammar.presentation

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.detectGrammarTapGestures() {
    detectTapGestures(
        onTap = {
            // Taps are intercepted with no action.
        },
    )
}
