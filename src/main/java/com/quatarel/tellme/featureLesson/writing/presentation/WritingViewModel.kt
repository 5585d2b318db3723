/*
 * Drives the writing lesson screen. It loads a lesson's detail, tracks the user's note and whether
 * its characters are allowed, and submits the note through a WorkManager job whose progress it
 * copies into state. Screen events enter through onEvent, which either changes the shared
 * WritingState through updateState or sends one-shot WritingEffect navigation effects. A submit
 * enqueues a WritingUploadWorker with the lesson id, the text and the elapsed time, records the
 * request id and observes its WorkInfo flow; only emissions for the most recently recorded id
 * change anything. A timer started at construction writes elapsed milliseconds into totalTimer
 * every second until the ViewModel is cleared.
 */
package com.quatarel.tellme.featureLesson.writing.presentation

import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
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
import com.quatarel.tellme.core.presentation.util.helper.ToastDuration
import com.quatarel.tellme.featureLesson.common.data.UploadStatus
import com.quatarel.tellme.featureLesson.speaking.data.remote.dto.ParagraphCorrection
import com.quatarel.tellme.featureLesson.speaking.domain.model.TooltipModel
import com.quatarel.tellme.featureLesson.writing.domain.model.GetDetailWritingModel
import com.quatarel.tellme.featureLesson.writing.domain.useCase.WritingUseCase
import com.quatarel.tellme.featureLesson.writing.presentation.contract.WritingEffect
import com.quatarel.tellme.featureLesson.writing.presentation.contract.WritingEvent
import com.quatarel.tellme.featureLesson.writing.presentation.contract.WritingState
import com.quatarel.tellme.featureLesson.writing.worker.WritingUploadWorker
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Screen state starts as a default WritingState, and app provides the application context used for
 * each WorkManager lookup.
 */
class WritingViewModel @Inject constructor(
    app: App,
    private val writingUseCase: WritingUseCase,
    private val dataStoreUser: DataStoreUser
) : BaseViewModel<WritingState, WritingEffect>(app, WritingState()) {

    /**
     * Wall-clock milliseconds at which the timer started; totalTimer is always measured from this
     * value, and it is reset to 0 when the timer stops.
     */
    private var startTime: Long = 0L
    /**
     * Handle to the ticking coroutine, kept so that onCleared can cancel it.
     */
    private var timerJob: Job? = null
    /**
     * The coroutine currently holding a toast open, set from inside showToast so that a later
     * toast can cancel its pending hide.
     */
    private var toastJob: Job? = null
    /**
     * Id of the most recently enqueued upload request, null until the first submit. It is used to
     * cancel the previous request on a resubmit or a discard, and to drop WorkInfo emissions that
     * come from older requests.
     */
    private var voiceUploadWorkId: UUID? = null  // Track active upload

    /**
     * Kept apart from uiState.isUploadLoading and can disagree with it, as on FAILED.
     */
    internal val _uploadingStatus = MutableStateFlow<UploadStatus>(UploadStatus.Idle)
    val uploadingStatus: StateFlow<UploadStatus> = _uploadingStatus.asStateFlow()

    /**
     * The timer starts when the ViewModel is created, so totalTimer counts from entering the
     * screen, not from the first keystroke.
     */
    init {
        startTimer()
    }
    /**
     * Single entry point for screen events. Each branch updates state, sends a navigation effect,
     * or starts a load or an upload.
     */
    fun onEvent(event: WritingEvent) {
        when (event) {
            WritingEvent.OnBackClick -> {
                val note = uiState.value.note
                // Back leaves at once when there is nothing to lose (a null or empty note) or
                // while an upload is running; otherwise a confirmation sheet asks first.
                if (note.isNullOrEmpty() || uploadingStatus.value == UploadStatus.Uploading) {
                    sendEffect(WritingEffect.NavBack)
                } else {
                    // The solid "keep" button has an empty callback. The stroke "discard" button
                    // cancels any recorded upload request, clears the note and navigates back;
                    // because the recorded id is unchanged, the CANCELLED emission from that
                    // request still passes the id check in the observer.
                    showBottomSheet(
                        BottomSheetState(
                            false,
                            title = getString(R.string.discard_writing),
                            description = getString(R.string.discard_description_writing),
                            solidButtonText = getString(R.string.no_keep_it),
                            strokeButtonText = getString(R.string.yes_discard),
                            onSolidClick = {},
                            onStrokeClick = {
                                voiceUploadWorkId?.let { WorkManager.getInstance(app.applicationContext).cancelWorkById(it) }
                                updateState { copy(note = null) }
                                sendEffect(WritingEffect.NavBack)
                            },
                            imageId = R.drawable.img_alert
                        )
                    )
                }
            }

            WritingEvent.OnNavPointsWritingScreen -> {
                sendEffect(WritingEffect.NavPointsWritingScreen)
            }

            WritingEvent.OnNavRefinedWritingScreen -> {
                sendEffect(WritingEffect.NavRefinedWritingScreen)
            }

            is WritingEvent.OnSendUserResponseCallApi -> {
                val uiStateStatue = uiState.value
                // Pressing submit while the button is in WARNING, the state set for disallowed
                // text, does not upload. It acts as "try again": the note is cleared, the button
                // is disabled and the warning toast flag is dropped.
                if (uiStateStatue.actionButtonState.buttonStatus == ButtonStatus.WARNING) {
                    updateState {
                        copy(
                            note = "",
                            actionButtonState = ButtonState(
                                text = getString(R.string.submit_answer),
                                buttonStatus = ButtonStatus.DISABLE
                            ),
                            isToastVisible = false
                        )
                    }
                    return
                }
                // A null note is sent as an empty string, and totalTimer is the elapsed
                // milliseconds at the moment of the press.
                sendResponseWritingWithWorkManager(
                    lessonId = event.lessonId,
                    noteText = uiState.value.note.orEmpty(),
                    totalTimer = uiState.value.totalTimer
                )
            }

            is WritingEvent.OnGetDetailWritingCallApi -> {
                // The lesson id is stored in state first, then the detail load for that id starts.
                val lessonId = event.args.id
                updateState { copy(lessonId = lessonId) }
                getDetailWritingUseCase(lessonId)
            }

            is WritingEvent.OnChangeValueNote -> {
                val text = event.note
                // Only ASCII letters, digits, punctuation and whitespace pass, and an empty string
                // passes too.
                val isValidInput = isValidInput(text)

                // A toast is requested on every change, but with isToastVisible set to false when
                // the text is allowed. showToast acts only while no toast is showing, so a visible
                // warning stays until its own timed hide.
                showToast(
                    ToastState(
                        title = getString(R.string.non_english_language_detected),
                        description = getString(R.string.non_english_language_detected_description),
                        type = ToastState.TOAST_TYPE_WARNING
                    ),
                    isToastVisible = !isValidInput
                )
                updateState {
                    copy(
                        note = text,
                        actionButtonState = ButtonState(
                            text = getString(if (isValidInput) R.string.submit_answer else R.string.try_again),
                            buttonStatus = when {
                                text.isNotEmpty() && isValidInput -> ButtonStatus.ENABLE
                                !isValidInput -> ButtonStatus.WARNING
                                else -> ButtonStatus.DISABLE
                            }
                        ),
                        isToastVisible = !isValidInput
                    )
                }
            }

            WritingEvent.OnNavWaitingResponseScreen -> {
                sendEffect(WritingEffect.NavigateToWaitingResponseScreen)
            }

            WritingEvent.BottomSheetDismiss -> {
                hideBottomSheet()
            }

            WritingEvent.OnPobBackClick -> {
                sendEffect(WritingEffect.PobBackBackScreen)
            }
        }
    }

    /**
     * Collects the use case's flow in viewModelScope. Loading shows the spinner, Success stores
     * the data and routes by mission status, and Error goes to errorHandler. Each call starts a
     * new collection.
     */
    private fun getDetailWritingUseCase(lessonId: Int) {
        writingUseCase.getDetailWritingUseCase.execute(lessonId).onEach { state ->
            when (state) {
                DataState.Loading -> showLoading()

                is DataState.Success -> {
                    _uiState.update { it.copy(data = state.data) }
                    // An inappropriate mission opens a blocking sheet showing the server's reason.
                    // Loading stays on until the user confirms, and confirming hides it and
                    // navigates back.
                    val isInappropriate: Boolean =
                        state.data.userMission?.isInappropriate == true
                    val listParagraphCorrectionItem: List<ParagraphCorrection>? =
                        state.data.userMission?.paragraphCorrections

                    if (isInappropriate) {
                        showBottomSheet(
                            bottomSheetState = BottomSheetState(
                                false,
                                title = getString(R.string.mistake),
                                description = state.data.userMission?.inappropriateReason,
                                solidButtonText = getString(R.string.understand),
                                onSolidClick = {
                                    hideLoading()
                                    sendEffect(WritingEffect.NavBack)
                                },
                                onStrokeClick = {},
                                imageId = R.drawable.img_alert
                            )
                        )
                    } else {
                        // Tooltips are set by mutating the sentence pairs already held in uiState
                        // after the update. This sets no new state, so the change is seen by the
                        // next reader rather than emitted. The corrected sentence becomes the body
                        // and the original becomes its example.
                        if (listParagraphCorrectionItem?.isNotEmpty() == true) {
                            val dataResponse: GetDetailWritingModel? = _uiState.value.data
                            dataResponse?.userMission?.paragraphCorrections?.forEach { corner ->
                                corner.sentencePairs?.forEach { sentencePair ->
                                    sentencePair.tooltip = TooltipModel(
                                        body = sentencePair.corrected,
                                        example = sentencePair.original
                                    )
                                }
                            }
                        }

                        // Reads the data stored just above. Processing work only shows the waiting
                        // screen, and an evaluated mission jumps to the result screen.
                        val isProcessing = uiState.value.data?.userMission?.isProcessing == true
                        if (isProcessing) {
                            updateState { copy(showWaitingScreen = true) }
                        } else {
                            if (state.data.userMission?.evaluated == true) {
                                sendEffect(WritingEffect.NavYourWritingResultScreen)
                            }
                        }
                        // Keeps the loading indicator up for 1.5 seconds after routing. It runs
                        // inside the collector, so any later emission waits as well.
                        delay(1500)
                        hideLoading()
                    }
                }

                is DataState.Error -> {
                    // "GetDetail" is the key that errorHandler checks to turn a 400 into the
                    // coin-purchase sheet.
                    errorHandler("GetDetail", state.code, state.message)
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Each call starts a new collector on the request's WorkInfo flow, and that collector lives as
     * long as viewModelScope. Earlier collectors keep running, so the id check below is what
     * silences them.
     */
    private fun observeWorkManagerStatus(workId: UUID) {
        val workManager = WorkManager.getInstance(app.applicationContext)

        workManager.getWorkInfoByIdFlow(workId).onEach { workInfo ->
            Log.e("WorkManager", "WorkInfo State: ${workInfo?.state} for ID: $workId")
            // Emissions from any request other than the latest one are ignored, so a request that
            // was replaced cannot overwrite the state of the current one.
            if (workId != voiceUploadWorkId) return@onEach

            when (workInfo?.state) {
                // RUNNING disables the button and shows the uploading text. ENQUEUED and BLOCKED
                // fall through to the else branch, which only resets the status flow to Idle.
                WorkInfo.State.RUNNING -> {
                    _uploadingStatus.value = UploadStatus.Uploading
                    updateState {
                        copy(
                            isUploadLoading = UploadStatus.Uploading,
                            actionButtonState = ButtonState(
                                text = getString(R.string.uploading),
                                buttonStatus = ButtonStatus.DISABLE
                            )
                        )
                    }
                }
                // On success the note is cleared, the button is re-enabled and the screen
                // navigates back.
                WorkInfo.State.SUCCEEDED -> {
                    Log.e("WorkManager", "Upload SUCCEEDED for ID: $workId")
                    _uploadingStatus.value = UploadStatus.Success // Success state
                    updateState {
                        copy(
                            isUploadLoading = UploadStatus.Success,
                            note = null,
                            actionButtonState = ButtonState(
                                text = getString(R.string.send),
                                buttonStatus = ButtonStatus.ENABLE
                            )
                        )
                    }
                    sendEffect(WritingEffect.NavBack)
                }
                // The worker's output key "error_message" supplies the toast text, and a generic
                // message is used when it is absent. The button turns to ERROR with the try-again
                // text, and the loading flag is cleared.
                WorkInfo.State.FAILED -> {
                    Log.e("WorkManager", "Upload FAILED for ID: $workId")
                    _uploadingStatus.value = UploadStatus.Failed // Failure state
                    updateState {
                        copy(
                            isUploadLoading = UploadStatus.Idle,
                            actionButtonState = ButtonState(
                                text = getString(R.string.try_again),
                                buttonStatus = ButtonStatus.ERROR
                            )
                        )
                    }
                    hideLoading()
                    val error = workInfo?.outputData?.getString("error_message")
                        ?: "Something Went Wrong"
                    showToast(
                        ToastState(
                            title = "Upload Failed",
                            description = error,
                            type = ToastState.TOAST_TYPE_ERROR
                        )
                    )
                }
                // Restores a sendable button and shows an info toast. The discard action in the
                // back sheet leads here for the current request.
                WorkInfo.State.CANCELLED -> {
                    Log.e("WorkManager", "Upload CANCELLED for ID: $workId")
                    _uploadingStatus.value = UploadStatus.Idle
                    updateState {
                        copy(
                            isUploadLoading = UploadStatus.Idle,
                            actionButtonState = ButtonState(
                                text = getString(R.string.send),
                                buttonStatus = ButtonStatus.ENABLE
                            )
                        )
                    }
                    hideLoading()
                    showToast(
                        ToastState(
                            title = "Upload Cancelled",
                            description = "Voice Upload Cancelled",
                            type = ToastState.TOAST_TYPE_INFO
                        )
                    )
                }
                else -> {
                    Log.e("WorkManager", "WorkInfo State: ${workInfo?.state} (Idle/Pending) for ID: $workId")
                    _uploadingStatus.value = UploadStatus.Idle // Idle or pending state
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Builds a one-time request that runs only while a network is connected, and cancels the
     * previously recorded request. It records the new id before enqueueing and then observes it;
     * the observer filters on this id, so the order matters. The workDataOf keys are the names
     * under which the worker receives the lesson id, the text and the timer value.
     */
    private fun sendResponseWritingWithWorkManager(
        lessonId: Int,
        noteText: String,
        totalTimer: Long
    ) {
        // Create the work request with the required input data
        val workRequest: OneTimeWorkRequest = OneTimeWorkRequestBuilder<WritingUploadWorker>()
            .setInputData(
                workDataOf(
                    "lessonId" to lessonId,
                    "textSubmission" to noteText,
                    "totalTimer" to totalTimer,
                )
            )
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .addTag("NoteUploadWorker")
            .build()

        voiceUploadWorkId?.let { WorkManager.getInstance(app.applicationContext).cancelWorkById(it) }
        voiceUploadWorkId = workRequest.id

        val workManager = WorkManager.getInstance(app.applicationContext)
        workManager.enqueue(workRequest)
        voiceUploadWorkId?.let {
            observeWorkManagerStatus(it)
        }
    }

    /**
     * Both loading overrides only switch the isLoading flag in uiState.
     */
    override fun showLoading() {
        updateState { copy(isLoading = true) }
    }

    override fun hideLoading() {
        updateState { copy(isLoading = false) }
    }

    /**
     * Returns the launched Job. If a toast is already visible the call does nothing, so the first
     * toast stays until its hide after ToastDuration.DURATION_3_SECONDS. Otherwise it shows the
     * toast, waits that long and hides it. Passing isToastVisible = false stores the content but
     * keeps it hidden, and the hide still runs after the delay.
     */
    private fun showToast(toastState: ToastState, isToastVisible: Boolean = true) = viewModelScope.launch {
        val isToastShown = uiState.value.isToastVisible
        if (!isToastShown) {
            toastJob?.cancel()
            // coroutineContext[Job] is this launched coroutine itself, so a later showToast can
            // cancel it and stop its pending hide.
            toastJob = coroutineContext[Job]
            updateState {
                copy(
                    isToastVisible = isToastVisible,
                    toastState = toastState
                )
            }
            delay(ToastDuration.DURATION_3_SECONDS)
            hideToast()
        }
    }

    private fun hideToast() {
        updateState {
            copy(
                isToastVisible = false,
            )
        }
    }

    private fun showBottomSheet(bottomSheetState: BottomSheetState) {
        updateState {
            copy(isBottomSheetOpen = true, bottomSheetState = bottomSheetState)
        }
    }

    private fun hideBottomSheet() {
        updateState {
            copy(isBottomSheetOpen = false)
        }
    }

    /**
     * Known codes from DataConstant map to warning toasts with matching titles and the server
     * message. Any other code gets an untitled warning toast, except a 400 from the detail load,
     * which opens the coin sheet.
     */
    private fun errorHandler(apiType: String, code: Int, message: String) {
        when (code) {
            DataConstant.ERROR_CODE_UNKNOWN -> showToast(
                ToastState(
                    title = getString(R.string.splash_error_title_unknown),
                    description = message,
                    type = ToastState.TOAST_TYPE_WARNING
                )
            )

            DataConstant.ERROR_CODE_NO_INTERNET -> showToast(
                ToastState(
                    title = getString(R.string.splash_error_title_no_internet),
                    description = message,
                    type = ToastState.TOAST_TYPE_WARNING
                )
            )

            DataConstant.ERROR_CODE_SERVICE_UNAVAILABLE -> showToast(
                ToastState(
                    title = getString(R.string.splash_error_title_server_unavailable),
                    description = message,
                    type = ToastState.TOAST_TYPE_WARNING
                )
            )

            else -> {
                when {
                    // The buy button opens billing, and dismissing the sheet pops back.
                    apiType == "GetDetail" && code == 400 -> {
                        showBottomSheet(
                            bottomSheetState = BottomSheetState(
                                false,
                                imageId = R.drawable.img_art_coin,
                                title = "",
                                description = getString(R.string.uh_oh_not_enough_coins_to_purchase_this_section),
                                solidButtonText = getString(R.string.buy),
                                onDismiss = { sendEffect(WritingEffect.PobBackBackScreen) },
                                onSolidClick = { sendEffect(WritingEffect.NavBilling) }
                            )
                        )
                    }

                    else -> {
                        showToast(ToastState(title = "", description = message, type = ToastState.TOAST_TYPE_WARNING))
                    }
                }
            }
        }
    }
    /**
     * After a one-second wait, the loop writes the milliseconds elapsed since startTime into
     * totalTimer once a second until it is cancelled. Each value is measured from startTime
     * instead of being added up tick by tick, so late ticks do not build up drift. Example: 90.5 s
     * after start, totalTimer is 90500.
     */
    private fun startTimer() {
        // Set the start time when this is called
        startTime = System.currentTimeMillis()

        // Start the timer in a coroutine
        timerJob = viewModelScope.launch {
            val delayedStartTime = 1000L
            delay(delayedStartTime) // Wait for 1 second

            while (true) {
                // Calculate total elapsed time since start
                val elapsedTime = System.currentTimeMillis() - startTime

                // Calculate the number of minutes (to count in minutes)
                val elapsedMinutes = elapsedTime / 1000 / 60

                // Store the elapsed time in milliseconds
                _uiState.update { it.copy(totalTimer = elapsedTime) }
                Log.e("TAG", "duration totalTimer : ${_uiState.value.totalTimer}")

                delay(1000) // Pause for 1 second
            }
        }
    }

    /**
     * Stopping the timer here ends the infinite loop together with the ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        stopTimer() // Stop the timer when ViewModel is cleared
    }

    /**
     * Cancels the ticking job, then zeroes startTime and totalTimer, and drops the job reference
     * once it reports cancelled.
     */
    private fun stopTimer() {
        timerJob?.cancel()
        startTime = 0L // Reset start time
        updateState { copy(totalTimer = 0) } // Reset duration state
        if (timerJob?.isCancelled == true) timerJob = null
    }
    /**
     * The pattern is anchored to the whole string and allows zero or more characters. In Java
     * regex, \p{Punct} and \s cover only ASCII by default, so "Hi, there!" matches while any
     * accented or non-Latin letter makes the whole text fail.
     */
    private fun isValidInput(text: String): Boolean {
        val englishRegex = Regex("^[a-zA-Z0-9\\p{Punct}\\s]*$")
        return englishRegex.matches(text)
    }

}
