/*
 * Holds the picker screen's state as a data class, so copy() can derive changed states. The
 * defaults offer English and Persian, with no selection and the button disabled.
 */
package com.quatarel.tellme.featureLanguagePicker.presentation.languagePicker

import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.featureLanguagePicker.presentation.utils.helper.Language

data class LanguagePickerState(
    val isLoading: Boolean = false,
    val languageList: List<Language> = listOf(Language.ENGLISH, Language.PERSIAN),
    val actionButtonState: ButtonState = ButtonState(
        getString(R.string.language_picker_btn_get_started),
        buttonStatus = ButtonStatus.DISABLE
    ),
    val selectedLanguageIndex: Int? = null,
    val userLangCode: Int = 0

) : BaseState
