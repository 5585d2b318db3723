package com.quatarel.tellme.featureQuiz.presentation

import kotlinx.coroutines.flow.update

internal class QuizViewModelStopAudioReset(
    private val viewModel: QuizViewModel
) {
    suspend operator fun invoke() {
        // Clears the audio playback fields of the quiz state
        viewModel._uiState.update {
            // update applies this copy atomically, so concurrent changes to other state fields are
            // kept.
            it.copy(
                currentAudioUrl = null,
                audioProgress = 0f,
                isAudioPlaying = false
            )
        }
    }
}
