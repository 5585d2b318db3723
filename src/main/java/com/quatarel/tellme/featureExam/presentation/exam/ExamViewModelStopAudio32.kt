package com.quatarel.tellme.featureExam.presentation.exam

import kotlinx.coroutines.flow.update

// Resets the audio playback fields of the UI state
private fun ExamViewModel.clearAudioState() {
    // update retries the copy if another writer changes the state concurrently.
    _uiState.update {
        it.copy(
            playingAudioUrl = null,
            audioProgress = 0f,
            isAudioPlaying = false
        )
    }
}
