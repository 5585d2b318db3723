/*
 * Lists the selectable languages, pairing each stored code string with the string resource used as
 * its label.
 */
package com.quatarel.tellme.featureLanguagePicker.presentation.utils.helper

import androidx.annotation.StringRes
import com.quatarel.tellme.R

enum class Language(
    val code: String,
    @StringRes val labelResId: Int,
) {
    ENGLISH(
        code = "en",
        labelResId = R.string.language_picker_label_language_english,
    ),
    PERSIAN(
        code = "fa",
        labelResId = R.string.language_picker_label_language_persian,
    ),
}
