/*
 * Immutable snapshot the setup screen renders: loading, bottom sheet, three text fields, language
 * value and start button; since every field is a val, changes go through copy.
 */
package com.quatarel.tellme.featureProfile.presentation.setupProfile

import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.state.TextFieldState

/**
 * Defaults leave fields empty, the sheet closed and start disabled; the label resolves via
 * getString at construction.
 */
data class SetupProfileState(
    val isLoading: Boolean = false,
    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState(),
    val firstNameTFS: TextFieldState = TextFieldState(),
    val lastNameTFS: TextFieldState = TextFieldState(),
    val referralTFS: TextFieldState = TextFieldState(),
    val userLang: Int = 0,
    val startBT : ButtonState = ButtonState(getString(R.string.btn_start), buttonStatus = ButtonStatus.DISABLE),
) : BaseState
