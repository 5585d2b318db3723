/*
 * Holds the settings screen's UI state as one immutable value: app preferences (language, theme,
 * sound effects), toast and bottom sheet visibility, and a profile form with name and referral
 * fields, job and lifestyle choices and a save button.
 */
package com.quatarel.tellme.featureSettings.presentation

import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.domain.model.user.Job
import com.quatarel.tellme.core.domain.model.user.Lifestyle
import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.state.TextFieldState
import com.quatarel.tellme.core.presentation.ui.state.ToastState

/**
 * Every field has a default, so SettingsState() gives the initial screen with the save button
 * disabled; copy() reuses the current saveButtonState rather than calling getString again, and
 * selectedJob stays null until assigned.
 */
data class SettingsState(
    val isLoading: Boolean = false,
    val isToastVisible: Boolean = false,
    val toastState: ToastState = ToastState(),
    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState(),
    val selectedLanguageCode: String = "fa",
    val isLightMode: Boolean = true,
    val enabledSoundEffect: Boolean = true,

    val firstNameTFS: TextFieldState = TextFieldState(),
    val lastNameTFS: TextFieldState = TextFieldState(),
    val referralTFS: TextFieldState = TextFieldState(),
    val isJobBottomSheetOpen: Boolean = false,
    val isLifeStyleBottomSheetOpen: Boolean = false,
    val jobList: List<Job> = listOf(),
    val selectedJob: Job? = null,
    val lifestyleList: List<Lifestyle> = listOf(),
    val selectedLifestyleList: List<Lifestyle> = listOf(),
    val saveButtonState: ButtonState = ButtonState(getString(R.string.save), buttonStatus = ButtonStatus.DISABLE),

) : BaseState
