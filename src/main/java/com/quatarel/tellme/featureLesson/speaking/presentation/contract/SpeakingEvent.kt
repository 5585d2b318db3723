/*
 * Closed set of inputs the speaking lesson presentation layer receives from its UI, covering
 * loading, bottom sheet changes, permission results, recording saves, sending and navigation
 * requests; being sealed, a `when` over them can be exhaustive.
 */
package com.quatarel.tellme.featureLesson.speaking.presentation.contract

import com.quatarel.tellme.core.presentation.base.BaseEvent
import com.quatarel.tellme.core.presentation.ui.route.SpeakingLessonRoute
import com.quatarel.tellme.core.presentation.util.helper.PermissionStatus
import java.io.File

sealed class SpeakingEvent : BaseEvent() {
    /**
     * Carries the route arguments needed to request the lesson detail.
     */
    data class OnGetDetailResponseCallApi(val args: SpeakingLessonRoute) : SpeakingEvent()
    data object OnBottomSheetOpen : SpeakingEvent()
    /**
     * Delivers the outcome of an audio permission request as a PermissionStatus.
     */
    data class AudioPermissionResult(val permissionStatus: PermissionStatus) : SpeakingEvent()
    /**
     * Hands over a finished recording file together with its name and a duration already formatted
     * as text.
     */
    data class SaveRecordFile(
        val file: File,
        val fileName: String,
        val recordingDuration: String
    ) : SpeakingEvent()

    data object BottomSheetDismiss : SpeakingEvent()
    data object OnBackClick : SpeakingEvent()
    data object OnBackToSeason : SpeakingEvent()
    data object OnReset : SpeakingEvent()
    data object OnSendResponse : SpeakingEvent()
    data object OnNavigateToYourVoiceScreen : SpeakingEvent()
    data object OnNavigateToRefinedSpeechScreen : SpeakingEvent()
    data object OnNavigateToWaitingResponseScreen : SpeakingEvent()
    data object OnLaunchAudioPermission : SpeakingEvent()
}
