/*
 * Stops the view model's audio, then runs the completion callback, which thus sees playback
 * stopped.
 */
package com.quatarel.tellme.featureQuiz.presentation

internal class QuizViewModelPlayAudioCompletion(
    private val model: QuizViewModel,
    private val onCompletion: () -> Unit
) {
    suspend operator fun invoke() {
        model.stopAudio()
        this.onCompletion()
    }

}
