package com.quatarel.tellme.featureExam.presentation.exam

// Stops any audio that is currently playing
private suspend fun ExamViewModel.onEventStopAudio() {
    // Delegates directly to stopAudio; the event carries no data.
    stopAudio()
}
