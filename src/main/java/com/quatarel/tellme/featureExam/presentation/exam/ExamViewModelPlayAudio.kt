package com.quatarel.tellme.featureExam.presentation.exam

/**
 * onCompletion is called directly in this coroutine, not launched separately.
 */
private suspend fun ExamViewModel.playAudioThenComplete(
    onCompletion: () -> Unit
) {
    // Stop playback first, then notify the caller
    stopAudio()
    onCompletion()
}
