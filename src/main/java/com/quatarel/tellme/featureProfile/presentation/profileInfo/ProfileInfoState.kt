/*
 * Holds the profile-info screen's UI state: the loading flag, which bottom sheet is open, the job
 * and lifestyle options with their current selections, and the save button.
 */
package com.quatarel.tellme.featureProfile.presentation.profileInfo

import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.domain.model.user.Job
import com.quatarel.tellme.core.domain.model.user.Lifestyle
import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus

data class ProfileInfoState(
    val isLoading: Boolean = false,
    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState(),
    val isJobBottomSheetOpen: Boolean = false,
    val isLifeStyleBottomSheetOpen: Boolean = false,
    val jobList: List<Job> = emptyList(),
    val selectedJob: Job? = null,
    val lifestyleList: List<Lifestyle> = emptyList(),
    val selectedLifestyleList: List<Lifestyle> = listOf(),
    val saveButtonState: ButtonState = ButtonState(
        getString(R.string.profile_info_btn_save),
        buttonStatus = ButtonStatus.DISABLE
    )
) : BaseState
