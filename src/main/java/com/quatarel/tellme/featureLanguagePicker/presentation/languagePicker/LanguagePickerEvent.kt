/*
 * Inputs the language picker handles: the start signal, a back click, a language picked by list
 * position, and a start click with its route.
 */
package com.quatarel.tellme.featureLanguagePicker.presentation.languagePicker

import com.quatarel.tellme.core.presentation.base.BaseEvent

sealed class LanguagePickerEvent : BaseEvent() {

    data object Start : LanguagePickerEvent()

    data object BackClick : LanguagePickerEvent()

    data class LanguageClick(val itemIndex: Int) : LanguagePickerEvent()

    data class StartClick(val route: String) : LanguagePickerEvent()

}
