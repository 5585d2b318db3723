/*
 * Drives a listening-lesson screen: it loads the lesson detail, keeps the recorded answer in UI
 * state, uploads it in the background through WorkManager and counts how long the lesson has been
 * open. onEvent is the single entry point from the UI and turns each event into a state update or
 * a one-shot effect such as navigation or a permission request. A send reads the audio file,
 * lessonId and recordingDuration set by earlier events, enqueues a worker and then mirrors that
 * work's states into the button, uploadingStatus, toasts and navigation. A timer started at
 * construction writes elapsed milliseconds into totalTimer, which goes into each upload as
 * totalLessonDuration, and onCleared stops it.
 */
package com.quatarel.tellme.featureLesson.listening.presentation

import android.Manifest
import android.os.Build
import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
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
import com.quatarel.tellme.featureLesson.listening.domain.model.GetDetailListeningModel
import com.quatarel.tellme.featureLesson.listening.domain.useCase.ListeningUseCase
import com.quatarel.tellme.featureLesson.listening.presentation.contract.ListeningEffect
import com.quatarel.tellme.featureLesson.listening.presentation.contract.ListeningEvent
import com.quatarel.tellme.featureLesson.listening.presentation.contract.ListeningState
import com.quatarel.tellme.featureLesson.listening.worker.VoiceListeningUploadWorker
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File
import java.util.UUID
import javax.inject.Inject

/**
 * State lives in _uiState, and effects are emitted through sendEffect, both from BaseViewModel;
 * app is used to reach WorkManager.
 */
class ListeningViewModel @Inject constructor(
    app: App,
    private val listeningUseCase: ListeningUseCase,
    private val dataStoreUser: DataStoreUser
) : BaseViewModel<ListeningState, ListeningEffect>(app, ListeningState()) {

    /**
     * Wall-clock start in milliseconds; every timer tick recomputes elapsed time from this value
     * instead of adding one second, so delays that run late do not pile up into drift.
     */
    private var startTime: Long = 0L
    /**
     * Handle to the ticking coroutine, kept so stopTimer can cancel it.
     */
    private var timerJob: Job? = null
    /**
     * Mirrors the upload state for outside collectors, and is updated alongside
     * uiState.isSendingVoice. The two can differ after success.
     */
    val _uploadingStatus = MutableStateFlow<UploadStatus>(UploadStatus.Idle)
    val uploadingStatus = _uploadingStatus.asStateFlow()
    /**
     * Id of the most recently enqueued upload, so the discard sheet can cancel that exact request.
     */
    private var voiceUploadWorkId: UUID? = null

    /**
     * The timer starts when the ViewModel is built, so totalTimer measures time since the screen's
     * ViewModel was created, not time spent recording.
     */
    init {
        startTimer()
    }

    fun onEvent(event: ListeningEvent) {
        when (event) {
            ListeningEvent.OnBackClick -> {
                // Back leaves at once when there is nothing recorded or an upload is running; in
                // the uploading case the work is not cancelled and keeps going in WorkManager.
                // Otherwise a confirm sheet appears whose solid button cancels the pending work
                // and drops the file before navigating.
                if (uiState.value.audioFile == null || uploadingStatus.value == UploadStatus.Uploading) {
                    sendEffect(ListeningEffect.NavBack)
                } else {
                    showBottomSheet(
                        BottomSheetState(
                            false,
                            imageId = R.drawable.img_alert,
                            title = getString(R.string.discard_recording),
                            subTitle = getString(R.string.are_you_sure_you_want_to_discard_this_recording_all_progress_will_be_lost),
                            solidButtonText = getString(R.string.yes_discard),
                            strokeButtonText = getString(R.string.no_keep_it),
                            onSolidClick = {
                                voiceUploadWorkId?.let { WorkManager.getInstance(app.applicationContext).cancelWorkById(it) }
                                _uiState.update { it.copy(audioFile = null) }
                                sendEffect(ListeningEffect.NavBack)
                            },
                            onStrokeClick = {}
                        )
                    )
                }
            }

            ListeningEvent.OnNavigateToListeningPointsScreen -> {
                sendEffect(ListeningEffect.NavigateToListeningPointsScreen)
            }

            ListeningEvent.OnNavigateToListeningResultScreen -> {
                sendEffect(ListeningEffect.NavigateToListeningResultScreen)
            }

            ListeningEvent.OnNavigateToQuestionAudioScreen -> {
                sendEffect(ListeningEffect.NavigateToQuestionAudioScreen)
            }

            ListeningEvent.OnNavigateToTurnToSpeakScreen -> {
                sendEffect(ListeningEffect.NavigateToTurnToSpeakScreen)
            }

            ListeningEvent.OnResetRecordClick -> {
                // Only the send button is disabled here; audioFile, fileName and recordingDuration
                // stay in state until a new SaveRecordFile replaces them.
                _uiState.update { it.copy(actionSendButtonState = ButtonState(getString(R.string.send), buttonStatus = ButtonStatus.DISABLE)) }
            }

            ListeningEvent.OnNavigateToYourVoiceTranscriptScreen -> {
                sendEffect(ListeningEffect.NavigateToYourVoiceTranscriptScreen)
            }

            is ListeningEvent.OnGetDetailListeningCallApi -> {
                // lessonId is stored even when null, but details are fetched only for a non-null
                // id.
                val id = event.args.id
                updateState {
                    copy(
                        lessonId = id
                    )
                }
                if (id != null) {
                    getDetailListeningUseCase(id)
                }
            }

            is ListeningEvent.OnSendUserResponseCallApi -> {
                // The button switches to a disabled "uploading" state before any checks, so a
                // second tap cannot enqueue a second upload while this event runs.
                updateState { copy(actionSendButtonState = ButtonState(getString(R.string.uploading), buttonStatus = ButtonStatus.DISABLE)) }

                val audioFile = uiState.value.audioFile
                if (audioFile != null) {
                    val lessonId = uiState.value.lessonId
                    val recordingDuration = uiState.value.recordingDuration
                    if (lessonId != null && recordingDuration != null) {
                        // All three inputs must be present; for example a file with lessonId still
                        // null skips the upload and falls through to the reset below.
                        sendVoiceResponseWithWorkManager(
                            audioFile = audioFile,
                            lessonId = lessonId,
                            recordingDuration = recordingDuration.toLong(),
                            totalLessonDuration = uiState.value.totalTimer
                        )
                        // Returning here skips the reset, leaving the button disabled until
                        // observeWorkManagerStatus reports a terminal state.
                        return
                    }
                }

                // Restores Send: enabled if a file exists but lessonId or duration was missing,
                // disabled if there is no file. The same error toast is shown in every
                // missing-input case.
                updateState { copy(actionSendButtonState = ButtonState(getString(R.string.send), buttonStatus = if (audioFile != null) ButtonStatus.ENABLE else ButtonStatus.DISABLE)) }
                showToast(
                    ToastState(
                        type = ToastState.TOAST_TYPE_ERROR,
                        title = getString(R.string.error),
                        description = getString(R.string.no_audio_file_found)
                    )
                )
            }

            ListeningEvent.BottomSheetDismiss -> {
                hideBottomSheet()
            }

            ListeningEvent.OnLaunchAudioPermission -> {
                // The microphone permission is requested on every API level.
                run {
                    val hasPermission = hasPermission(Manifest.permission.RECORD_AUDIO)
                    if (!hasPermission) {
                        // The effect is sent only when the permission is missing; if it is already
                        // held, nothing happens.
                        sendEffect(ListeningEffect.LaunchAudioPermission)
                    }
                }
            }

            is ListeningEvent.AudioPermissionResult -> {
                when (event.permissionStatus) {
                    // A granted result changes no state here.
                    PermissionStatus.GRANTED -> {

                    }

                    PermissionStatus.NOT_GRANTED -> {
                        val bottomSheet = BottomSheetState(
                            false,
                            imageId = R.drawable.img_speaking,
                            title = getString(R.string.microphone_access_required),
                            subTitle = getString(R.string.microphone_access_description),
                            solidButtonText = getString(R.string.allow_access),
                            strokeButtonText = getString(R.string.not_now),
                            onSolidClick = {
                                sendEffect(ListeningEffect.LaunchAudioPermission)
                            },
                            onStrokeClick = {}
                        )

                        showBottomSheet(bottomSheet)
                    }

                    // With "don't ask again" the system dialog will no longer show, so this sheet
                    // offers only one button, which opens the app settings.
                    PermissionStatus.DO_NOT_ASK_AGAIN -> {
                        val bottomSheet = BottomSheetState(
                            false,
                            imageId = R.drawable.img_speaking,
                            title = getString(R.string.enable_microphone_access_to_continue),
                            subTitle = getString(R.string.you_previously_denied_microphone_access_description),
                            solidButtonText = getString(R.string.go_to_settings),
                            onSolidClick = {
                                sendEffect(ListeningEffect.OpenAppSettings)
                            },
                        )
                        showBottomSheet(bottomSheet)
                    }
                }
            }

            ListeningEvent.OnBackPopClick -> {
                val record = uiState.value.record
                if (record != null) {
                    // In this sheet the solid button is the "keep" choice and does nothing; the
                    // stroke button is the discard choice and clears record. If no record exists,
                    // back navigates straight away.
                    val bottomSheet = BottomSheetState(
                        false,
                        imageId = R.drawable.img_alert,
                        title = getString(R.string.discard_recording),
                        subTitle = getString(R.string.are_you_sure_you_want_to_discard_this_recording_all_progress_will_be_lost),
                        solidButtonText = getString(R.string.no_keep_it),
                        strokeButtonText = getString(R.string.yes_discard),
                        onSolidClick = {
                        },
                        onStrokeClick = {
                            updateState {
                                copy(
                                    record = null
                                )
                            }
                        }
                    )
                    showBottomSheet(bottomSheet)
                } else {
                    sendEffect(ListeningEffect.NavBack)
                }
            }

            is ListeningEvent.SaveRecordFile -> {
                // A finished recording replaces any earlier file, name and duration, and enables
                // Send; it is the only event that turns the button back to ENABLE with a file.
                updateState {
                    copy(
                        audioFile = event.file,
                        fileName = event.fileName,
                        recordingDuration = event.recordingDuration,
                        actionSendButtonState = ButtonState(
                            text = getString(R.string.send),
                            buttonStatus = ButtonStatus.ENABLE
                        )
                    )
                }
            }
        }
    }
    /**
     * Collects the WorkInfo flow for one request in viewModelScope, so collection ends when the
     * ViewModel is cleared while the work itself stays with WorkManager. Each send starts its own
     * collector for its own id.
     */
    private fun observeWorkManagerStatus(workId: UUID) {
        val workManager = WorkManager.getInstance(app.applicationContext)

        workManager.getWorkInfoByIdFlow(workId)
            .onEach { workInfo ->
                Log.e("WorkManager", "WorkInfo State: ${workInfo?.state} for ID: $workId")
                // workInfo can be null, for example when the id is unknown to WorkManager; a null
                // state falls into the else branch and sets Idle.
                when (workInfo?.state) {
                    WorkInfo.State.RUNNING -> {
                        _uploadingStatus.value = UploadStatus.Uploading
                        // Update button state to "Uploading..."
                        updateState {
                            copy(
                                actionSendButtonState = ButtonState(getString(R.string.uploading), buttonStatus = ButtonStatus.DISABLE),
                                isSendingVoice = UploadStatus.Uploading
                            )
                        }
                    }

                    // On success the file is dropped and the screen is left, so the Send button
                    // reset here is seen only if navigation does not happen.
                    WorkInfo.State.SUCCEEDED -> {
                        Log.e("WorkManager", "Upload SUCCEEDED for ID: $workId")
                        _uploadingStatus.value = UploadStatus.Success
                        // Reset button state
                        updateState {
                            copy(
                                actionSendButtonState = ButtonState(getString(R.string.send), buttonStatus = ButtonStatus.ENABLE),
                                isSendingVoice = UploadStatus.Idle,
                                audioFile = null
                            )
                        }
                        sendEffect(ListeningEffect.NavBackScreen)
                    }

                    // The FAILED button uses ButtonStatus.ERROR with "try again"; since audioFile
                    // is kept, a tap re-sends the same file as a new work request.
                    WorkInfo.State.FAILED -> {
                        Log.e("WorkManager", "Upload FAILED for ID: $workId")
                        _uploadingStatus.value = UploadStatus.Failed
                        updateState {
                            copy(
                                actionSendButtonState = ButtonState(getString(R.string.try_again), buttonStatus = ButtonStatus.ERROR),
                                isSendingVoice = UploadStatus.Idle
                            )
                        }
                        hideLoading()

                        //  Show error Toast
                        val errorMessage = workInfo?.outputData?.getString("error_message") ?: "Something Went Wrong"
                        showToast(ToastState(type = ToastState.TOAST_TYPE_ERROR, title = "Upload Failed", description = errorMessage))
                    }

                    // Reached after the discard sheet's cancelWorkById, among other cases; the
                    // button returns to Send enabled even though the discard path has already
                    // cleared audioFile.
                    WorkInfo.State.CANCELLED -> {
                        Log.e("WorkManager", "Upload CANCELLED for ID: $workId")
                        _uploadingStatus.value = UploadStatus.Idle
                        updateState {
                            copy(
                                actionSendButtonState = ButtonState(getString(R.string.send), buttonStatus = ButtonStatus.ENABLE),
                                isSendingVoice = UploadStatus.Idle
                            )
                        }
                        hideLoading()
                        showToast(ToastState(type = ToastState.TOAST_TYPE_INFO, title = "Upload Cancelled", description = "Voice Upload Cancelled"))
                    }

                    else -> {
                        // SCHEDULED / ENQUEUED / BLOCKED
                        Log.e("WorkManager", "WorkInfo State: ${workInfo?.state} (Idle/Pending) for ID: $workId")
                        // While waiting for network the work stays ENQUEUED, so uploadingStatus
                        // reads Idle but the button keeps the disabled "uploading" state set in
                        // OnSendUserResponseCallApi until a later state arrives.
                        _uploadingStatus.value = UploadStatus.Idle
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Each emission of the use case flow is handled in order; Loading shows the spinner and
     * Success or Error decides how it is cleared.
     */
    private fun getDetailListeningUseCase(id: Int) {
        listeningUseCase.getDetailListeningUseCase.execute(id)
            .onEach { dataState: DataState<GetDetailListeningModel> ->
                when (dataState) {
                    DataState.Loading -> {
                        showLoading()
                    }

                    is DataState.Success -> {
                        updateState {
                            copy(
                                data = dataState.data,
                            )
                        }

                        // Check isInappropriate
                        if (dataState.data?.userMission?.isInappropriate == true) {
                            showBottomSheet(
                                bottomSheetState = BottomSheetState(
                                    false,
                                    imageId = R.drawable.img_alert,
                                    title = getString(R.string.mistake),
                                    subTitle = dataState.data?.userMission?.inappropriateReason,
                                    solidButtonText = getString(R.string.understand),
                                    onSolidClick = {
                                        hideLoading()
                                        sendEffect(ListeningEffect.NavBack)
                                    },
                                    onStrokeClick = {}
                                )
                            )

                        } else {
                            // Check isProcessing
                            if (uiState.value.data?.userMission?.isProcessing == true) {
                                updateState {
                                    copy(
                                        showWaitingScreen = true,
                                    )
                                }
                            }
                            // Check isEvaluated
                            else if (uiState.value.data?.userMission?.evaluated == true) {
                                sendEffect(ListeningEffect.NavigateToListeningResultScreen)
                            }
                            // delay suspends inside onEach, so loading stays visible for at least
                            // 1.5 seconds after a success, and later emissions wait behind it.
                            delay(1500)
                            hideLoading()
                        }
                    }

                    is DataState.Error -> {
                        // apiType lets errorHandler tell a detail-load 400 apart from other
                        // failures.
                        errorHandler(
                            apiType = "GetDetail",
                            code = dataState.code,
                            message = dataState.message
                        )
                        hideLoading()
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    private fun sendVoiceResponseWithWorkManager(
        audioFile: File,
        lessonId: Int,
        recordingDuration: Long,
        totalLessonDuration: Long
    ) {
        // Only the file path and plain numbers go into the input Data, since WorkManager Data
        // holds simple values; the audio stays on disk at that path.
        val uploadWorkRequest = OneTimeWorkRequestBuilder<VoiceListeningUploadWorker>()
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

        // Stored before enqueueing so the discard sheet on back press can cancel this request even
        // before its first status arrives.
        voiceUploadWorkId = uploadWorkRequest.id

        WorkManager.getInstance(app.applicationContext)
            .enqueue(uploadWorkRequest)

        voiceUploadWorkId?.let { workId ->
            observeWorkManagerStatus(workId)
        }
    }

    /**
     * Loading here is only the isLoading flag in UI state.
     */
    override fun showLoading() {
        updateState {
            copy(isLoading = true)
        }
    }

    override fun hideLoading() {
        updateState {
            copy(isLoading = false)
        }
    }

    /**
     * A toast is shown only when none is visible; any toast requested during the three seconds is
     * dropped, not queued. For example, a FAILED upload that arrives while a network-error toast
     * is up produces no second toast.
     */
    fun showToast(toastState: ToastState) {
        viewModelScope.launch {
            if (!uiState.value.isToastVisible) {
                updateState {
                    copy(toastState = toastState, isToastVisible = true)
                }
                delay(ToastDuration.DURATION_3_SECONDS)
                // Runs after the delay in the same coroutine, so every shown toast hides itself
                // about three seconds later.
                hideToast()
            }
        }
    }
    private fun hideToast() {
        updateState {
            copy(isToastVisible = false)
        }
    }

    /**
     * Setting the sheet content and the open flag together means a new sheet replaces whatever one
     * was showing.
     */
    private fun showBottomSheet(bottomSheetState: BottomSheetState) {
        updateState {
            copy(bottomSheetState = bottomSheetState, isBottomSheetOpen = true)
        }
    }

    /**
     * Only the open flag is cleared; the last bottomSheetState stays in state until the next
     * showBottomSheet replaces it.
     */
    private fun hideBottomSheet() {
        updateState {
            copy(isBottomSheetOpen = false)
        }
    }
    /**
     * Known transport errors get a titled warning toast with the server message; other codes fall
     * through to the checks below.
     */
    private fun errorHandler(apiType: String, code: Int, message: String) {
        when (code) {
            DataConstant.ERROR_CODE_NO_INTERNET -> {
                showToast(
                    ToastState(
                        type = ToastState.TOAST_TYPE_WARNING,
                        title = getString(R.string.splash_error_title_no_internet),
                        description = message
                    )
                )
            }

            DataConstant.ERROR_CODE_UNKNOWN -> {
                showToast(
                    ToastState(
                        type = ToastState.TOAST_TYPE_WARNING,
                        title = getString(R.string.splash_error_title_unknown),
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
                // A 400 from the detail load is taken as a lack of coins: the sheet's button leads
                // to billing, and dismissing it leaves the screen.
                if(apiType == "GetDetail" && code == 400){
                    showBottomSheet(
                        bottomSheetState = BottomSheetState(
                            false,
                            imageId = R.drawable.img_art_coin,
                            title = "",
                            subTitle = getString(R.string.uh_oh_not_enough_coins_to_purchase_this_section),
                            solidButtonText = getString(R.string.buy),
                            onDismiss = {
                                sendEffect(ListeningEffect.NavBackScreen)
                            },
                            onSolidClick = {
                                sendEffect(ListeningEffect.NavBilling)
                            }
                        )
                    )
                }
                else{
                    // Any other code shows the server message with no title.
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
     * The timer runs in viewModelScope, so it would stop with the scope anyway; stopTimer also
     * resets startTime and totalTimer to zero.
     */
    override fun onCleared() {
        super.onCleared()
        stopTimer()
    }

    private fun startTimer() {
        startTime = System.currentTimeMillis()

        // The first update comes after one second, so totalTimer stays 0 for the first second.
        timerJob = viewModelScope.launch {
            delay(1000)

            while (true) {
                // totalTimer holds milliseconds, not seconds: opened 65,300 ms ago, it reads
                // 65300, and that value is sent as totalLessonDuration.
                val timeElapsed = System.currentTimeMillis() - startTime
                val seconds = timeElapsed / 1000
                _uiState.update {
                    it.copy(
                        totalTimer = timeElapsed
                    )
                }
                delay(1000)
            }
        }
    }

    private fun stopTimer() {
        // cancel marks the job cancelled at once, so the isCancelled check below is true and the
        // handle is cleared; on a later stop, timerJob is already null and the check is skipped.
        timerJob?.cancel()
        startTime = 0L
        updateState {
            copy(
                totalTimer = 0L,
            )
        }

        if (timerJob?.isCancelled == true) {
            timerJob = null
        }
    }
}
