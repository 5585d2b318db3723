/*
 * Lists the one-off effects the listening screens can emit as singleton objects: moving to each
 * listening step or back, opening billing, asking for the audio permission and opening the app
 * settings.
 */
package com.quatarel.tellme.featureLesson.listening.presentation.contract

import com.quatarel.tellme.core.presentation.base.BaseEffect

/**
 * Because the class is sealed, a when over these effects can be exhaustive without an else branch,
 * so a new subtype must be handled there.
 */
sealed class ListeningEffect : BaseEffect() {
    data object NavBackScreen : ListeningEffect()

    data object NavigateToTurnToSpeakScreen : ListeningEffect()

    data object NavigateToQuestionAudioScreen : ListeningEffect()

    data object NavigateToYourVoiceTranscriptScreen : ListeningEffect()

    data object NavigateToWaitingListeningScreen : ListeningEffect()

    data object NavigateToListeningResultScreen : ListeningEffect()

    data object NavigateToListeningPointsScreen : ListeningEffect()

    data object NavigateToListeningScreen : ListeningEffect()

    data object NavBilling : ListeningEffect()

    data object NavBack : ListeningEffect()

    data object LaunchAudioPermission : ListeningEffect()

    data object OpenAppSettings : ListeningEffect()
}
