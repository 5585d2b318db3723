/*
 * One-shot actions the picker sends its screen: go back, or restart the app.
 */
package com.quatarel.tellme.featureLanguagePicker.presentation.languagePicker

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class LanguagePickerEffect : BaseEffect() {

    data object NavBack : LanguagePickerEffect()

    data object RestartApp : LanguagePickerEffect()
}
