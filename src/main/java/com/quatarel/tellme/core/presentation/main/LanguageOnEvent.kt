/*
 * Adapts LanguagePickerViewModel to a plain (LanguagePickerEvent) -> Unit function, so screens can
 * take it as a lambda; each call forwards the event unchanged.
 */
package com.quatarel.tellme.core.presentation.main

import com.quatarel.tellme.featureLanguagePicker.presentation.languagePicker.LanguagePickerEvent
import com.quatarel.tellme.featureLanguagePicker.presentation.languagePicker.LanguagePickerViewModel

class LanguageOnEvent(
    private val languagePickerViewModel: LanguagePickerViewModel
) : (LanguagePickerEvent) -> Unit {
    override fun invoke(event: LanguagePickerEvent) {
        languagePickerViewModel.onEvent(event)
    }
}
