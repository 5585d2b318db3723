/*
 * Closed set of one-shot UI actions the speaking lesson presentation layer emits: navigation
 * targets, opening app settings or billing, and asking the UI to request audio permission.
 */
package com.quatarel.tellme.featureLesson.speaking.presentation.contract

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class SpeakingEffect : BaseEffect() {
    data object NavBack : SpeakingEffect()
    data object NavBackToSeason : SpeakingEffect()
    data object NavigateToYourVoiceScreen : SpeakingEffect()
    data object NavigateToRefinedSpeechScreen : SpeakingEffect()
    data object NavigateToWaitingResponseScreen : SpeakingEffect()
    data object NavigateToYourSpeakingResults : SpeakingEffect()
    data object OpenAppSettings : SpeakingEffect()
    data object NavBilling : SpeakingEffect()
    /**
     * Tells the UI to start the audio permission request.
     */
    data object LaunchAudioPermission : SpeakingEffect()
}
