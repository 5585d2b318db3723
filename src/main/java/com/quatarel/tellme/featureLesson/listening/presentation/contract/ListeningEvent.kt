/*
 * Defines the closed set of inputs for the listening lesson flow: payload-free singleton events
 * for navigation, back, reset, permission launch and sending the response, plus data-carrying
 * events for a permission outcome, a saved recording and the lesson detail request.
 */
package com.quatarel.tellme.featureLesson.listening.presentation.contract

import com.quatarel.tellme.core.presentation.base.BaseEvent
import com.quatarel.tellme.core.presentation.ui.route.ListeningLessonRoute
import com.quatarel.tellme.core.presentation.util.helper.PermissionStatus
import java.io.File

/**
 * Because the class is sealed, a when over these subclasses can be checked for exhaustiveness.
 */
sealed class ListeningEvent : BaseEvent() {
    data object BottomSheetDismiss : ListeningEvent()
    data object OnLaunchAudioPermission : ListeningEvent()
    data object OnNavigateToQuestionAudioScreen : ListeningEvent()
    data object OnNavigateToTurnToSpeakScreen : ListeningEvent()
    data object OnNavigateToYourVoiceTranscriptScreen : ListeningEvent()
    data object OnNavigateToListeningPointsScreen : ListeningEvent()
    data object OnNavigateToListeningResultScreen : ListeningEvent()
    data object OnBackClick : ListeningEvent()
    data object OnResetRecordClick : ListeningEvent()
    data object OnSendUserResponseCallApi : ListeningEvent()
    data object OnBackPopClick : ListeningEvent()
    data class AudioPermissionResult(val permissionStatus: PermissionStatus) : ListeningEvent()
    /**
     * Bundles the recorded file with its name, keeping the recording duration as a String.
     */
    data class SaveRecordFile(
        val file: File,
        val fileName: String,
        val recordingDuration: String
    ) : ListeningEvent()

    /**
     * Carries the ListeningLessonRoute arguments for the detail request.
     */
    data class OnGetDetailListeningCallApi(val args: ListeningLessonRoute) : ListeningEvent()
}
