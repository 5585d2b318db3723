/*
 * Shows the language picker outside normal app flow, with fixed data: English and Persian as
 * options, a disabled button, an empty lambda, a NavController built from the current context and
 * an empty flow, so no effects arrive. Everything is rebuilt on each recomposition.
 */
package com.quatarel.tellme.featureLanguagePicker.presentation.languagePicker

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController

import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.featureLanguagePicker.presentation.utils.helper.Language

import kotlinx.coroutines.flow.emptyFlow

val languagePickerScreenContent: @Composable () -> Unit = {
    val actionButtonState = ButtonState("GET STARTED", buttonStatus = ButtonStatus.DISABLE)
    val languageList = listOf(Language.ENGLISH, Language.PERSIAN)
    val state = LanguagePickerState(languageList = languageList, actionButtonState = actionButtonState)
    LanguagePickerScreen(
        state, { }, NavController(LocalContext.current), emptyFlow()
    )
}
