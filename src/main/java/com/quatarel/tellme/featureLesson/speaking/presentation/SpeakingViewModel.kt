/*
 * Runs one speaking lesson screen: it loads the lesson detail, keeps the recorded answer, uploads
 * it in the background and turns results into UI state and one-shot navigation effects. Screen
 * input arrives as SpeakingEvent values through onEvent, and most branches end in updateState,
 * sendEffect, a toast or a bottom sheet. A recording stored by SaveRecordFile is sent by
 * OnSendResponse as a WorkManager job. A collector on that job's WorkInfo then drives the button
 * text, loading flag and navigation. A wall-clock timer started at construction supplies the total
 * lesson time sent with the upload, and it is reset when the user leaves by the plain back path or
 * the ViewModel is cleared.
 */
package com.quatarel.tellme.featureLesson.speaking.presentation

import android.Manifest
import android.os.Build
import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.data.util.DataConstant
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.state.ToastState
import com.quatarel.tellme.core.presentation.util.helper.PermissionStatus
import com.quatarel.tellme.core.presentation.util.helper.ToastDuration
import com.quatarel.tellme.core.presentation.util.helper.hasPermission
import com.quatarel.tellme.featureLesson.common.data.UploadStatus
import com.quatarel.tellme.featureLesson.speaking.domain.model.TooltipModel
import com.quatarel.tellme.featureLesson.speaking.domain.useCase.SpeakingUseCase
import com.quatarel.tellme.featureLesson.speaking.presentation.contract.SpeakingEffect
import com.quatarel.tellme.featureLesson.speaking.presentation.contract.SpeakingEvent
import com.quatarel.tellme.featureLesson.speaking.presentation.contract.SpeakingState
import com.quatarel.tellme.featureLesson.speaking.worker.VoiceUploadWorker
import java.io.File
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

/**
 * Holds screen state in SpeakingState through the base class, which also supplies app, uiState,
 * _uiState, updateState and sendEffect. Upload progress is also mirrored in a separate
 * uploadingStatus flow.
 */
class SpeakingViewModel @Inject constructor(
    app: App,
    private val speakingUseCase: SpeakingUseCase,
    private val dataStoreUser: DataStoreUser,
) : BaseViewModel<SpeakingState, SpeakingEffect>(app, SpeakingState()) {

    /**
     * Id of the most recently enqueued upload request. It is overwritten on every send, so the
     * discard action can cancel only the last job.
     */
    private var voiceUploadWorkId: UUID? = null
    /**
     * Upload status kept apart from the state's isSendingVoice: after a finished upload this flow
     * stays Success or Failed while isSendingVoice returns to Idle. OnBackClick reads it to decide
     * whether the discard sheet may appear.
     */
    private val _uploadingStatus = MutableStateFlow<UploadStatus>(UploadStatus.Idle)
    val uploadingStatus = _uploadingStatus.asStateFlow()

    /**
     * The running timer coroutine, or null once stopTimer has run. startTime is the wall-clock
     * millisecond at which counting began, and it is reset to 0 on stop.
     */
    private var timerJob: Job? = null
    private var startTime = 0L

    /**
     * Counting starts as soon as the ViewModel is created, so totalTimer measures time on this
     * screen. Nothing shown restarts the timer after stopTimer.
     */
    init {
        startTimer()
    }

    /**
     * Starts a collection of this work's WorkInfo that lives as long as viewModelScope, so each
     * call adds another collector. The separate uploadingStatus flow keeps Success or Failed,
     * while isSendingVoice in the state goes back to Idle.
     */
    private fun observeWorkManagerStatus(workId: UUID) {
        // WorkInfo can be null here, for example for an unknown id. A null value has a null state
        // and falls to the else branch.
        WorkManager.getInstance(app.applicationContext).getWorkInfoByIdFlow(workId)
            .onEach { workInfo ->
                Log.e("WorkManager", "WorkInfo State: ${workInfo?.state} for ID: $workId")
                // ENQUEUED and BLOCKED, including a job waiting for the network constraint, are
                // handled by the else branch.
                when (workInfo?.state) {
                    // While the worker runs, the button is disabled with the uploading label, so a
                    // second send cannot be triggered from it.
                    androidx.work.WorkInfo.State.RUNNING -> {
                        _uploadingStatus.value = UploadStatus.Uploading
                        updateState {
                            copy(
                                isSendingVoice = UploadStatus.Uploading,
                                actionButtonState = ButtonState(
                                    text = getString(R.string.uploading),
                                    buttonStatus = ButtonStatus.DISABLE
                                )
                            )
                        }
                    }

                    // On success the stored audio file is cleared. Afterwards back skips the
                    // discard sheet, and a new send shows the no-audio toast until another
                    // recording is saved.
                    androidx.work.WorkInfo.State.SUCCEEDED -> {
                        Log.e("WorkManager", "Upload SUCCEEDED for ID: $workId")
                        _uploadingStatus.value = UploadStatus.Success
                        updateState {
                            copy(
                                isSendingVoice = UploadStatus.Idle,
                                actionButtonState = ButtonState(
                                    text = getString(R.string.send),
                                    buttonStatus = ButtonStatus.DISABLE
                                ),
                                audioFile = null
                            )
                        }
                        hideLoading()
                        // On a first-setup visit the detail is reloaded for the same lesson (0 if
                        // lessonId is null) instead of leaving. The reload may then show the
                        // waiting screen or navigate to results.
                        if (uiState.value.isFirstSetupSign) {
                            getDetailSpeakingUseCase(uiState.value.lessonId ?: 0)
                        } else {
                            sendEffect(SpeakingEffect.NavBack)
                        }
                    }

                    // On failure audioFile is kept, so the same recording can be sent again. The
                    // button switches to the try-again label with ERROR status.
                    androidx.work.WorkInfo.State.FAILED -> {
                        Log.e("WorkManager", "Upload FAILED for ID: $workId")
                        _uploadingStatus.value = UploadStatus.Failed
                        updateState {
                            copy(
                                isSendingVoice = UploadStatus.Idle,
                                actionButtonState = ButtonState(
                                    text = getString(R.string.try_again),
                                    buttonStatus = ButtonStatus.ERROR
                                )
                            )
                        }
                        hideLoading()
                        // Reads the error_message key from the worker's output data and falls back
                        // to a fixed text when the key is absent.
                        val errorMessage =
                            workInfo?.outputData?.getString("error_message") ?: "Something Went Wrong"
                        showToast(
                            ToastState(
                                type = ToastState.TOAST_TYPE_ERROR,
                                title = "Upload Failed",
                                description = errorMessage
                            )
                        )
                    }

                    // Reached when the job is cancelled, for example by the discard sheet's
                    // cancelWorkById. The send button is re-enabled.
                    androidx.work.WorkInfo.State.CANCELLED -> {
                        Log.e("WorkManager", "Upload CANCELLED for ID: $workId")
                        _uploadingStatus.value = UploadStatus.Idle
                        updateState {
                            copy(
                                isSendingVoice = UploadStatus.Idle,
                                actionButtonState = ButtonState(
                                    text = getString(R.string.send),
                                    buttonStatus = ButtonStatus.ENABLE
                                )
                            )
                        }
                        hideLoading()
                        showToast(
                            ToastState(
                                type = ToastState.TOAST_TYPE_INFO,
                                title = "Upload Cancelled",
                                description = "Voice Upload Cancelled"
                            )
                        )
                    }

                    else -> {
                        // Covers queued, blocked and null states. uploadingStatus goes back to
                        // Idle, while the button keeps whatever state was set earlier.
                        Log.e("WorkManager", "WorkInfo State: ${workInfo?.state} (Idle/Pending) for ID: $workId")
                        _uploadingStatus.value = UploadStatus.Idle
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    private fun startTimer() {
        // Records the start time before launching, so the first tick already measures from
        // construction.
        startTime = System.currentTimeMillis()
        timerJob = viewModelScope.launch {
            // Loops until timerJob is cancelled by stopTimer or the viewModelScope ends.
            while (true) {
                delay(1000L)
                // Elapsed time comes from the clock rather than from counting ticks, so delay
                // drift does not add up. After 61.5 s on screen, totalTimer becomes 61500 at the
                // next tick.
                val elapsed = System.currentTimeMillis() - startTime
                val seconds = (elapsed / 1000)
                val mins = seconds / 60
                // totalTimer is stored in milliseconds and is sent as totalLessonDuration when the
                // upload is built.
                _uiState.update { it.copy(totalTimer = elapsed) }
                Log.e("TAG", "duration totalTimer : ${_uiState.value.totalTimer}")
            }
        }
    }

    /**
     * Single entry point for screen events. Each branch either updates state, shows a sheet or
     * toast, starts work, or emits an effect for the screen to act on.
     */
    fun onEvent(event: SpeakingEvent) {
        when (event) {
            is SpeakingEvent.OnNavigateToRefinedSpeechScreen -> {
                sendEffect(SpeakingEffect.NavigateToRefinedSpeechScreen)
            }

            is SpeakingEvent.OnNavigateToYourVoiceScreen -> {
                sendEffect(SpeakingEffect.NavigateToYourVoiceScreen)
            }

            is SpeakingEvent.SaveRecordFile -> {
                // A finished recording enables the send button and stores the file, its name and
                // its duration for OnSendResponse.
                updateState {
                    copy(
                        actionButtonState = ButtonState(
                            text = getString(R.string.send),
                            buttonStatus = ButtonStatus.ENABLE
                        ),
                        audioFile = event.file,
                        fileName = event.fileName,
                        recordingDuration = event.recordingDuration
                    )
                }
            }

            is SpeakingEvent.OnGetDetailResponseCallApi -> {
                // lessonId and isFirstSetupSign are stored before loading, because the
                // upload-success branch and OnSendResponse read them later.
                _uiState.update { it.copy(isFirstSetupSign = event.args.isFirstSetupSign, lessonId = event.args.id) }
                getDetailSpeakingUseCase(event.args.id)
            }

            is SpeakingEvent.OnSendResponse -> {
                // Sends only when audioFile, lessonId and recordingDuration are all present. The
                // error toast appears whenever any of them is null, because a null inner let makes
                // the whole chain null.
                uiState.value.audioFile?.let { file ->
                    uiState.value.lessonId?.let { lessonDataId ->
                        uiState.value.recordingDuration?.let { recordingDuration ->
                            sendVoiceResponseWithWorkManager(file, lessonDataId, recordingDuration.toLong(), uiState.value.totalTimer)
                        }
                    }
                } ?: run {
                    showToast(
                        ToastState(
                            type = ToastState.TOAST_TYPE_ERROR,
                            title = getString(R.string.error),
                            description = getString(R.string.no_audio_file_found)
                        )
                    )
                }
            }

            is SpeakingEvent.OnBackClick -> {
                // The discard sheet appears only when a recording exists and no upload is running.
                // During an upload, back goes straight to the else branch.
                if (uiState.value.audioFile != null && uploadingStatus.value != UploadStatus.Uploading){
                    showBottomSheet(
                        BottomSheetState(
                            false,
                            imageId = R.drawable.img_alert,
                            title = getString(R.string.discard_recording),
                            description = getString(R.string.are_you_sure_you_want_to_discard_this_recording_all_progress_will_be_lost),
                            solidButtonText = getString(R.string.yes_discard),
                            strokeButtonText = getString(R.string.no_keep_it),
                            onSolidClick = {
                                voiceUploadWorkId?.let { WorkManager.getInstance(app.applicationContext).cancelWorkById(it) }
                                _uiState.update {
                                    // Discarding clears the file before navigating, so a later
                                    // back press sees no recording. This path does not stop the
                                    // timer, which is left to onCleared.
                                    it.copy(audioFile = null)
                                }
                                sendEffect(effect = SpeakingEffect.NavBack)
                            },
                            onStrokeClick = {}
                        )
                    )
                } else {
                    // The timer is stopped and totalTimer reset to 0 before leaving.
                    stopTimer()
                    sendEffect(SpeakingEffect.NavBack)
                }
            }

            is SpeakingEvent.OnBackToSeason -> {
                sendEffect(SpeakingEffect.NavBackToSeason)
            }

            is SpeakingEvent.BottomSheetDismiss -> {
                hideBottomSheet()
            }

            is SpeakingEvent.AudioPermissionResult -> {
                // GRANTED needs nothing. The other two statuses explain the need for the
                // microphone in a bottom sheet.
                when (event.permissionStatus) {
                    PermissionStatus.GRANTED -> {
                        /** no action needed **/
                    }

                    // A plain denial offers to ask again through the LaunchAudioPermission effect.
                    PermissionStatus.NOT_GRANTED -> {
                        showBottomSheet(
                            BottomSheetState(
                                false,
                                imageId = R.drawable.img_speaking,
                                title = getString(R.string.microphone_access_required),
                                description = getString(R.string.microphone_access_description),
                                solidButtonText = getString(R.string.allow_access),
                                strokeButtonText = getString(R.string.not_now),
                                onSolidClick = {
                                    sendEffect(SpeakingEffect.LaunchAudioPermission)
                                },
                                onStrokeClick = {}
                            )
                        )
                    }

                    // When the system will no longer show the prompt, the sheet offers only a
                    // settings button.
                    PermissionStatus.DO_NOT_ASK_AGAIN -> {
                        showBottomSheet(
                            BottomSheetState(
                                false,
                                imageId = R.drawable.img_speaking,
                                title = getString(R.string.enable_microphone_access_to_continue),
                                description = getString(R.string.you_previously_denied_microphone_access_description),
                                solidButtonText = getString(R.string.go_to_settings),
                                onSolidClick = {
                                    sendEffect(SpeakingEffect.OpenAppSettings)
                                }
                            )
                        )
                    }
                }
            }

            is SpeakingEvent.OnLaunchAudioPermission -> {
                // From API 33 the check uses READ_MEDIA_AUDIO and RECORD_AUDIO, and below it
                // RECORD_AUDIO. The launch effect is sent only when a permission is missing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!hasPermission(Manifest.permission.READ_MEDIA_AUDIO) || !hasPermission(Manifest.permission.RECORD_AUDIO)) {
                        sendEffect(SpeakingEffect.LaunchAudioPermission)
                    }
                } else {
                    if (!hasPermission(Manifest.permission.RECORD_AUDIO)) {
                        sendEffect(SpeakingEffect.LaunchAudioPermission)
                    }
                }
            }

            is SpeakingEvent.OnNavigateToWaitingResponseScreen -> {
                sendEffect(SpeakingEffect.NavigateToWaitingResponseScreen)
            }

            is SpeakingEvent.OnBottomSheetOpen -> {

            }

            is SpeakingEvent.OnReset -> {
                // Disables the send button without clearing the stored recording.
                updateState {
                    copy(
                        actionButtonState = ButtonState(
                            text = getString(R.string.send),
                            buttonStatus = ButtonStatus.DISABLE
                        )
                    )
                }
            }
        }
    }

    /**
     * Each call launches a new collection in viewModelScope. Repeated calls, such as the reload
     * after a first-setup upload, run side by side.
     */
    fun getDetailSpeakingUseCase(id: Int){
        speakingUseCase.getDetailSpeakingUseCase.execute(id).onEach { detailSpeaking ->
            when (detailSpeaking) {
                is DataState.Loading -> {
                    // showLoading also clears isError, so a retry hides the previous error.
                    showLoading()
                }
                is DataState.Success -> {
                    _uiState.update { it.copy(detailSpeaking = detailSpeaking.data) }

                    // An answer flagged as inappropriate shows the reason in a sheet. Loading
                    // stays on until its button hides it and navigates back.
                    if (detailSpeaking.data.userMission?.isInappropriate == true){
                        showBottomSheet(
                            state = BottomSheetState(
                                false,
                                imageId = R.drawable.img_alert,
                                title = getString(R.string.mistake),
                                description = detailSpeaking.data.userMission?.inappropriateReason,
                                solidButtonText = getString(R.string.understand),
                                onSolidClick = {
                                    hideLoading()
                                    sendEffect(SpeakingEffect.NavBack)
                                },
                                onStrokeClick = {}
                            )
                        )
                    }else{
                        // Builds a tooltip on every sentence pair, with the corrected text as body
                        // and the original as example. The pairs are changed in place on the
                        // loaded model.
                        detailSpeaking.data.userMission?.paragraphCorrections?.forEach { paragraph ->
                            paragraph.sentencePairs?.forEach { pair ->
                                pair.tooltip = TooltipModel(
                                    body = pair.corrected,
                                    example = pair.original
                                )
                            }
                        }
                        // A mission still being processed shows the waiting screen and skips the
                        // results navigation.
                        if (detailSpeaking.data.userMission?.isProcessing == true) {
                            _uiState.update { it.copy(showWaitingScreen = true ) }
                        } else {
                            // Results navigation happens only for an evaluated mission that is not
                            // still processing. A mission that is neither leaves the user on this
                            // screen.
                            if (detailSpeaking.data.userMission?.evaluated == true) {
                                // A set makes the membership check per vocabulary item cheap. A
                                // null list means no word is marked.
                                val vocabularyUsed = detailSpeaking.data.userMission.vocabularyUsed?.toSet() ?: emptySet()
                                // Reads the detail just stored above, so the isUsed flags are set
                                // on the same objects held in state.
                                _uiState.value.detailSpeaking?.relatedVocabulary?.forEach { vocab ->
                                    if (vocabularyUsed.contains(vocab.name)) {
                                        vocab.isUsed = true
                                    }
                                }
                                sendEffect(SpeakingEffect.NavigateToYourSpeakingResults)
                            }
                        }
                        // Suspends this collector for 1.5 s, keeping the loading overlay visible
                        // after the success handling before it is hidden.
                        delay(1500)
                        hideLoading()
                    }
                }
                is DataState.Error -> {
                    // showLoading resets isError, so the flag lasts only until the next
                    // load.
                    _uiState.update { it.copy(isError = true) }
                    // The GetDetail tag lets errorHandler treat a 400 from this call as a coin
                    // shortage.
                    errorHandler("GetDetail", detailSpeaking.code, detailSpeaking.message)
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Builds and enqueues the upload job, then starts watching it. The UI afterwards follows the
     * job's WorkInfo rather than this call.
     */
    private fun sendVoiceResponseWithWorkManager(
        audioFile: File,
        lessonId: Int,
        recordingDuration: Long,
        totalLessonDuration: Long
    ) {
        // The worker receives the file by absolute path, so the file must still exist when the job
        // actually runs. The CONNECTED constraint keeps the job queued until a network is
        // available.
        val workRequest = OneTimeWorkRequestBuilder<VoiceUploadWorker>()
            .setInputData(
                workDataOf(
                    "audioFilePath" to audioFile.absolutePath,
                    "lessonId" to lessonId,
                    "recordingDuration" to recordingDuration,
                    "totalLessonDuration" to totalLessonDuration
                )
            )
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .addTag("VoiceUploadWorker")
            .build()

        // The id is stored before enqueueing so that discard can cancel this job and the observer
        // can follow it.
        voiceUploadWorkId = workRequest.id
        WorkManager.getInstance(app.applicationContext).enqueue(workRequest)
        // The button is disabled right away, before WorkManager reports RUNNING, so a double tap
        // cannot enqueue a second job. isSendingVoice is not set until RUNNING.
        updateState {
            copy(
                actionButtonState = ButtonState(
                    text = getString(R.string.uploading),
                    buttonStatus = ButtonStatus.DISABLE
                )
            )
        }

        // Observe WorkManager Status
        voiceUploadWorkId?.let { observeWorkManagerStatus(it) }
    }

    /**
     * Clearing isError here is what lets a new load hide an earlier error.
     */
    override fun showLoading() {
        updateState { copy(isLoading = true, isError = false) }
    }

    /**
     * Cancels the tick loop and zeroes both startTime and the shown total. It can run more than
     * once, for example on back and again in onCleared.
     */
    private fun stopTimer() {
        timerJob?.cancel()
        startTime = 0L
        updateState { copy(totalTimer = 0L) }
        timerJob = null // Clean up
    }

    /**
     * Known network codes get a warning toast titled for their cause with the server message. Any
     * other code is handled in the else branch.
     */
    private fun errorHandler(apiType: String, code: Int, message: String) {
        when (code) {
            DataConstant.ERROR_CODE_UNKNOWN -> {
                showToast(
                    ToastState(
                        type = ToastState.TOAST_TYPE_WARNING,
                        title = getString(R.string.splash_error_title_unknown),
                        description = message
                    )
                )
            }

            DataConstant.ERROR_CODE_NO_INTERNET -> {
                showToast(
                    ToastState(
                        type = ToastState.TOAST_TYPE_WARNING,
                        title = getString(R.string.splash_error_title_no_internet),
                        description = message
                    )
                )
            }

            DataConstant.ERROR_CODE_SERVICE_UNAVAILABLE -> {
                showToast(
                    ToastState(
                        type = ToastState.TOAST_TYPE_WARNING,
                        title = getString(R.string.splash_error_title_server_unavailable),
                        description = message
                    )
                )
            }

            else -> {
                // A 400 from the detail call is shown as not enough coins. Dismissing the sheet
                // returns to the season and the buy button opens billing. Other codes get a plain
                // warning toast with an empty title.
                if (apiType == "GetDetail" && code == 400) {
                    showBottomSheet(
                        BottomSheetState(
                            false,
                            imageId = com.quatarel.tellme.R.drawable.img_art_coin,
                            title = "",
                            description = getString(com.quatarel.tellme.R.string.uh_oh_not_enough_coins_to_purchase_this_section),
                            solidButtonText = getString(com.quatarel.tellme.R.string.buy),
                            onDismiss = { sendEffect(SpeakingEffect.NavBackToSeason) },
                            onSolidClick = { sendEffect(SpeakingEffect.NavBilling) }
                        )
                    )
                } else {
                    showToast(
                        ToastState(
                            type = ToastState.TOAST_TYPE_WARNING,
                            title = "",
                            description = message
                        )
                    )
                }
            }
        }
    }

    /**
     * Only one toast shows at a time. A toast requested while another is visible is dropped, not
     * queued, so a second error within about 3 seconds is not shown.
     */
    fun showToast(
        toastState: ToastState
    ) {
        viewModelScope.launch {
            if (uiState.value.isToastVisible) return@launch

            updateState {
                copy(
                    toastState = toastState,
                    isToastVisible = true
                )
            }

            // The toast hides itself after the fixed duration. This coroutine is what clears
            // isToastVisible.
            delay(ToastDuration.DURATION_3_SECONDS)
            hideToast()
        }
    }

    private fun hideToast() {
        updateState { copy(isToastVisible = false) }
    }

    override fun hideLoading() {
        updateState { copy(isLoading = false) }
    }

    /**
     * Replaces any sheet content and marks the sheet open.
     */
    private fun showBottomSheet(state: BottomSheetState) {
        updateState { copy(bottomSheetState = state, isBottomSheetOpen = true) }
    }

    /**
     * Only flips the open flag, so the last sheet content stays in state until the next
     * showBottomSheet.
     */
    private fun hideBottomSheet() {
        updateState { copy(isBottomSheetOpen = false) }
    }

    // Cancel existing work if any
    private fun cancelExistingVoiceUploadWork() {
        WorkManager.getInstance(app.applicationContext).cancelAllWorkByTag("VoiceUploadWorker")
        _uploadingStatus.value = UploadStatus.Idle
        updateState {
            copy(
                actionButtonState = ButtonState(text = getString(R.string.send), buttonStatus = ButtonStatus.ENABLE)
            )
        }
        hideLoading()
    }

    /**
     * Stops the timer when the ViewModel is destroyed. Collectors launched in viewModelScope end
     * with the scope.
     */
    override fun onCleared() {
        super.onCleared()
        stopTimer()
    }
}
