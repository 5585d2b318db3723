/*
 * Holds the screen state for a listening lesson as one immutable value implementing BaseState, so
 * each change is made with copy. It covers loading and waiting flags, the bottom sheet, toast,
 * action and send buttons, the microphone button, voice upload status, the fetched lesson detail,
 * and recording and playback values such as timers, progress, the audio file and the recording
 * duration.
 */
package com.quatarel.tellme.featureLesson.listening.presentation.contract

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonMediaStatus
import com.quatarel.tellme.core.presentation.ui.state.ButtonMusicState
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.state.ToastState
import com.quatarel.tellme.featureLesson.common.data.UploadStatus
import com.quatarel.tellme.featureLesson.listening.domain.model.GetDetailListeningModel
import com.quatarel.tellme.featureLesson.speaking.presentation.model.AudioRecord
import java.io.File

/**
 * A fresh state starts with the next button enabled, the send button disabled until there is
 * something to send, the microphone idle and the upload status Idle. Button labels come from
 * getString each time a default is built. The amplitudes list is a SnapshotStateList, so Compose
 * can observe changes to its contents without a new state. The amplitude field is the only var, so
 * it can be reassigned without copy. The recording duration is kept as text and starts at "0".
 */
data class ListeningState(
    val isLoading: Boolean = false,
    val showWaitingScreen: Boolean = false,
    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState(),
    val amplitudes: SnapshotStateList<Int>? = null,
    val actionButtonState: ButtonState = ButtonState(
        text = getString(R.string.next),
        buttonStatus = ButtonStatus.ENABLE
    ),
    val actionSendButtonState: ButtonState = ButtonState(
        text = getString(R.string.send),
        buttonStatus = ButtonStatus.DISABLE
    ),

    val actionButtonMediaState: ButtonMusicState = ButtonMusicState(
        imageId = R.drawable.ic_microphone,
        buttonStatus = ButtonMediaStatus.IDLE
    ),
    val isAudioLoading: Boolean = false,
    val isSendingVoice: UploadStatus = UploadStatus.Idle,
    val lessonId: Int? = null,
    val data: GetDetailListeningModel? = null,

    val isToastVisible: Boolean = false,
    val toastState: ToastState = ToastState(),
    var amplitude: List<Float>? = null,
    val record: AudioRecord? = null,
    val isRecording: Boolean = false,
    val isStop: Boolean = false,
    val isReset: Boolean = false,
    val timerValue: Long = 0L,
    val totalTimer: Long = 0L,
    val threeMinuteTimer: Long = 0L,
    val progress: Float = 0f,
    val isPlaying: Boolean = false,
    val audioFile: File? = null,
    val fileName: String? = null,
    val recordingDuration: String = "0"
): BaseState
