/*
 * Drives the profile setup screen. Each event updates the screen state through copy. Name edits
 * also recompute whether the start button is enabled. A create click reads the stored language
 * into state and then calls the setup use case. Its flow is collected in viewModelScope: Loading
 * sets the loading flag, Error opens an error bottom sheet, and Success stores the user, persists
 * a completion flag and sends a navigation effect. On create the order matters, because
 * setupProfile reads userLang back from uiState rather than taking it as an argument.
 */
package com.quatarel.tellme.featureProfile.presentation.setupProfile

import android.util.Log

import androidx.lifecycle.viewModelScope

import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.util.helper.createResErrorBSS
import com.quatarel.tellme.featureProfile.domain.useCase.ProfileUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class SetupProfileViewModel @Inject constructor(
    app: App,
    private val profileUseCase: ProfileUseCase,
    private val dataStoreUser: DataStoreUser,
) : BaseViewModel<SetupProfileState, SetupProfileEffect>(app, SetupProfileState()) {

    /**
     * Set from the Success result of the setup flow.
     */
    private var userData: UserData? = null

    fun onEvent(event: SetupProfileEvent) {
        when (event) {
            // Start and BackClick are accepted but change nothing here.
            SetupProfileEvent.Start -> Unit

            SetupProfileEvent.BottomSheetDismiss -> hideBottomSheet()

            SetupProfileEvent.BackClick -> Unit

            SetupProfileEvent.CreateClick -> {

                // Defaults to 0 when no language has been stored; the elvis below also turns a
                // null result into 0.
                val userLang = dataStoreUser.getInt("language", 0)

                Log.d("Lang", "USER_LANG: $userLang")
                // Written to state first because setupProfile reads userLang from uiState, not
                // from this local.
                updateState { copy(userLang = userLang?:0) }

                setupProfile()
            }

            is SetupProfileEvent.FirstNameValueChange -> {
                val newValue = event.newValue
                val lastNameValue = uiState.value.lastNameTFS.value
                // Input over 50 characters is dropped, so the field keeps its previous value; for
                // example, a 51-character paste changes nothing.
                if (newValue.length > 50) return

                // The button is enabled only when both names are non-empty; for example, first
                // name "A" with an empty stored last name gives DISABLE.
                updateState {
                    copy(
                        firstNameTFS = firstNameTFS.copy(value = newValue),
                        startBT = startBT.copy(
                            buttonStatus = if (isSetupFormValid(
                                    newValue,
                                    lastNameValue
                                )
                            ) ButtonStatus.ENABLE
                            else ButtonStatus.DISABLE
                        )
                    )
                }
            }

            is SetupProfileEvent.LastNameValueChange -> {
                val firstNameValue = uiState.value.firstNameTFS.value
                val newValue = event.newValue
                if (newValue.length > 50) return

                // Same as the first-name case, pairing the stored first name with the new last
                // name.
                updateState {
                    copy(
                        lastNameTFS = lastNameTFS.copy(value = newValue),
                        startBT = startBT.copy(
                            buttonStatus = if (isSetupFormValid(
                                    firstNameValue,
                                    newValue
                                )
                            ) ButtonStatus.ENABLE
                            else ButtonStatus.DISABLE
                        )
                    )
                }
            }

            is SetupProfileEvent.OnReferralValueChange -> {
                val newValue = event.newValue
                // The referral has the same 50-character cap but plays no part in enabling the
                // button.
                if (newValue.length > 50) return

                updateState {
                    copy(
                        referralTFS = referralTFS.copy(value = newValue),
                    )
                }
            }
        }
    }

    private fun setupProfile() {
        val firstName = uiState.value.firstNameTFS.value
        val lastName = uiState.value.lastNameTFS.value
        val referral = uiState.value.referralTFS.value
        val userLang = uiState.value.userLang

        // Each call starts a new collection in viewModelScope, which ends when the flow completes
        // or the ViewModel is cleared.
        profileUseCase.setupProfileUserUseCase.execute(firstName, lastName, referral, userLang)
            .onEach { dataState ->
                when (dataState) {
                    DataState.Loading -> showLoading()

                    is DataState.Error -> {
                        hideLoading()
                        // The form values stay as they were, and the message is shown in a sheet
                        // that BottomSheetDismiss closes.
                        showBottomSheet(createResErrorBSS(dataState.message))
                    }

                    is DataState.Success -> {
                        userData = dataState.data

                        // The completion flag is persisted before navigation is signalled, and
                        // loading is cleared last.
                        setSetupProfileStatus()
                        sendEffect(SetupProfileEffect.NavToAssessment)
                        hideLoading()
                    }
                }
            }.launchIn(viewModelScope)
    }

    override fun showLoading() {
        updateState { copy(isLoading = true) }
    }

    override fun hideLoading() {
        updateState { copy(isLoading = false) }
    }

    private fun showBottomSheet(bottomSheetState: BottomSheetState) {
        updateState { copy(isBottomSheetOpen = true, bottomSheetState = bottomSheetState) }
    }

    /**
     * Only the open flag is reset; bottomSheetState keeps its last content until the next show
     * replaces it.
     */
    private fun hideBottomSheet() {
        updateState { copy(isBottomSheetOpen = false) }
    }

    /**
     * Returns true only when both strings are non-empty; a whitespace-only name such as " " still
     * counts as valid.
     */
    private fun isSetupFormValid(firstName: String, lastName: String): Boolean {
        var isValid = true

        if (firstName.isEmpty()) isValid = false
        if (lastName.isEmpty()) isValid = false

        return isValid
    }

    /**
     * Marks setup as done in persisted user storage, so the flag outlives this ViewModel.
     */
    private fun setSetupProfileStatus() {
        dataStoreUser.setValue("is_profile_info_completed", true)
    }
}
