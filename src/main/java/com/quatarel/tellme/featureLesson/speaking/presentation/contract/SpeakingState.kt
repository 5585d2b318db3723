/*
 * Describes everything the speaking lesson screen shows as one BaseState value: loading and error
 * flags, recording and playback flags, bottom sheet and toast content, timer and progress numbers,
 * the upload status, the fetched lesson detail and the recorded audio file. Every field has a
 * default, so a bare SpeakingState() is the idle starting screen, and changes are made by building
 * a new value, usually with the data class copy().
 */
package com.quatarel.tellme.featureLesson.speaking.presentation.contract

import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.state.ToastState
import com.quatarel.tellme.featureLesson.common.data.UploadStatus
import com.quatarel.tellme.featureLesson.speaking.domain.model.GetDetailSpeakingDataModel
import java.io.File

/**
 * The default send button is built through getString each time a SpeakingState is created without
 * an explicit actionButtonState, so it starts disabled. Unlike the other fields, amplitude is
 * declared var and can be reassigned on an existing instance.
 */
data class SpeakingState(

    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isPlaying: Boolean = false,
    val isRecording: Boolean = false,
    val isStop: Boolean = false,
    val isReset: Boolean = false,
    val showWaitingScreen: Boolean = false,
    val isFirstSetupSign: Boolean = false,
    val lessonId: Int? = null,

    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState(),

    val isToastVisible: Boolean = false,
    val toastState: ToastState = ToastState(),

    val timerValue: Long = 0,
    val totalTimer: Long = 0,
    val threeMinuteTimer: Long = 0,
    val progress: Float = 0f,
    val isAudioLoading: Boolean = false,

    val isSendingVoice: UploadStatus = UploadStatus.Idle,
    var amplitude: List<Float>? = null,
    val detailSpeaking: GetDetailSpeakingDataModel? = null,
    val actionButtonState: ButtonState = ButtonState(
        text = getString(R.string.send),
        buttonStatus = ButtonStatus.DISABLE
    ),

    val audioFile: File? = null,
    val fileName: String? = null,
    val recordingDuration: String = "0",


    ) : BaseState
