/*
 * Clears the waveform, rewinds progress to zero and marks playback stopped in one atomic state
 * update.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessment

import kotlinx.coroutines.flow.update

private fun AssessmentViewModel.stopAudioReset() {
    _uiState.update {
        it.copy(
            amplitudes = null,
            progress = 0F,
            isPlaying = false
        )
    }
}
