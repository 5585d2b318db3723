/*
 * Runs the language picker screen: a LanguageClick records the chosen list index and a numeric
 * user language value and enables the action button, and a StartClick saves that choice. From the
 * settings route the value first goes through the profile update use case and is stored only on
 * success. From any other route it is stored at once. Both paths write the selected item's code
 * and the numeric value to the two data stores, then emit RestartApp.
 */
package com.quatarel.tellme.featureLanguagePicker.presentation.languagePicker

import androidx.lifecycle.viewModelScope
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.data.dataStore.DataStoreTellMe
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.route.SettingsLanguageRoute
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.featureProfile.domain.useCase.ProfileUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class LanguagePickerViewModel @Inject constructor(
    app: App,
    private val profileUseCase: ProfileUseCase,
    private val dataStoreTellMe: DataStoreTellMe,
    private val dataStoreUser: DataStoreUser,
) : BaseViewModel<LanguagePickerState, LanguagePickerEffect>(
    app = app,
    initialState = LanguagePickerState(),
) {

    fun onEvent(event: LanguagePickerEvent) {
        when (event) {
            LanguagePickerEvent.Start, LanguagePickerEvent.BackClick -> Unit
            is LanguagePickerEvent.StartClick -> {
                val userLangCode = uiState.value.userLangCode
                when (event.route) {
                    // Only a route equal to SettingsLanguageRoute's toString() takes the remote
                    // path; every other route string is saved locally.
                    SettingsLanguageRoute.toString() -> {
                        saveSelectedLanguageCode(userLangCode)
                    }

                    else -> saveLaterLanguage(userLangCode)
                }
            }

            is LanguagePickerEvent.LanguageClick -> updateState {
                copy(
                    actionButtonState = actionButtonState.copy(buttonStatus = ButtonStatus.ENABLE),
                    selectedLanguageIndex = event.itemIndex,
                    userLangCode = when (event.itemIndex) {
                        // Index 0 maps to 2 and every other index to 1, so clicking item 3 stores
                        // selectedLanguageIndex 3 and userLangCode 1.
                        0 -> 2
                        else -> 1
                    }
                )
            }
        }
    }

    override fun showLoading() {
        updateState { copy(isLoading = true) }
    }

    override fun hideLoading() {
        updateState { copy(isLoading = false) }
    }

    private fun saveLaterLanguage(language: Int) {
        // A LanguageClick must come first, since the index is read with !! and must also lie
        // within languageList.
        val code = uiState.value.languageList[uiState.value.selectedLanguageIndex!!]
        dataStoreTellMe.setValue(
            "language_code",
            code.code
        )
        dataStoreUser.setValue(
            "language",
            language
        )
        sendEffect(LanguagePickerEffect.RestartApp)
    }

    /**
     * Loading shows the spinner, Error only hides it and writes nothing, and Success stores both
     * values and then restarts.
     */
    private fun saveSelectedLanguageCode(language: Int) {
        profileUseCase.updateLanguageUseCase.execute(language).onEach { state ->
            when (state) {
                is DataState.Success -> {
                    // The index is read when Success arrives, not when StartClick was sent.
                    val code = uiState.value.languageList[uiState.value.selectedLanguageIndex!!]
                    dataStoreTellMe.setValue(
                        "language_code",
                        code.code
                    )
                    dataStoreUser.setValue(
                        "language",
                        language
                    )
                    sendEffect(LanguagePickerEffect.RestartApp)
                    hideLoading()
                }

                is DataState.Loading -> {
                    showLoading()

                }

                is DataState.Error -> {
                    hideLoading()
                }

            }
        }.launchIn(viewModelScope)
    }
}
