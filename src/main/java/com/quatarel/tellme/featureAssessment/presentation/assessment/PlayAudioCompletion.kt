/*
 * Stops playback through stopAudio first, then runs the caller's completion callback.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessment

private suspend fun AssessmentViewModel.playAudioCompletion(onCompletion: () -> Unit) {
    stopAudio()
    onCompletion()
}
