/*
 * Holds the writing lesson screen's state as an immutable value, implementing BaseState. It covers
 * page and upload progress, the fetched lesson detail, the lesson id, three action buttons, the
 * bottom sheet and the toast. Changes are made by producing new instances with copy().
 */
package com.quatarel.tellme.featureLesson.writing.presentation.contract

import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.state.ToastState
import com.quatarel.tellme.featureLesson.common.data.UploadStatus
import com.quatarel.tellme.featureLesson.writing.domain.model.GetDetailWritingModel

/**
 * Button labels in the defaults come from getString only when an instance is built without those
 * arguments. copy() reuses the current values, so defaults are not applied again. The submit
 * button starts disabled, and the other two start enabled.
 */
data class WritingState(
    val isLoading: Boolean = false,
    val isUploadLoading: UploadStatus = UploadStatus.Idle,
    val data: GetDetailWritingModel? = null,
    val lessonId: Int? = null,
    val showWaitingScreen: Boolean = false,
    val note : String? = null,
    val actionButtonState: ButtonState = ButtonState(
        text = getString(R.string.submit_answer),
        buttonStatus = ButtonStatus.DISABLE
    ),
    val totalTimer : Long = 0,
    val actionButtonStateResul: ButtonState =  ButtonState(
        text =  getString(R.string.let_s_see_some_points),
        buttonStatus = ButtonStatus.ENABLE
    ),
    val actionButtonStatePoints: ButtonState =  ButtonState(
        text = getString(R.string.btn_continue),
        buttonStatus = ButtonStatus.ENABLE
    ),
    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState(),
    val isToastVisible: Boolean = false,
    val toastState: ToastState = ToastState(),
) : BaseState
