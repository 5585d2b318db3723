/*
 * Backs the create-password screen. Edits to either field update that field in state and enable
 * the create button only when isPasswordsMatch accepts the two values. A create click sends the
 * first field's text to the create-password use case and reacts to the returned DataState stream.
 * Loading sets the loading flag. Success stores the user and emits the setup-profile navigation
 * effect. Error shows a bottom sheet with the message. Every change goes through updateState on
 * CreatePassState.
 */
package com.quatarel.tellme.featureAuth.presentation.createPass

import androidx.lifecycle.viewModelScope
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.common.util.helper.isPasswordsMatch
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.route.CreatePassRoute
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.util.helper.createResErrorBSS
import com.quatarel.tellme.featureAuth.domain.useCase.AuthUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class CreatePassViewModel @Inject constructor(
    app: App,
    private val authUseCase: AuthUseCase
) : BaseViewModel<CreatePassState, CreatePassEffect>(
    app, CreatePassState()
) {

    /**
     * Route arguments received with the Start event.
     */
    private var args: CreatePassRoute? = null
    /**
     * User returned by a successful create call.
     */
    private var userData: UserData? = null

    fun onEvent(event: CreatePassEvent) {
        when (event) {
            CreatePassEvent.BackClick -> {}

            CreatePassEvent.CreateClick -> {
                createPass()
            }

            CreatePassEvent.BottomSheetDismiss -> {
                hideBottomSheet()
            }

            is CreatePassEvent.Start -> {
                args = event.args
            }

            is CreatePassEvent.PassValueChanged -> {
                // The event carries only the new password, so the confirm value is read from the
                // current state before this update, e.g. confirm "abc" with new password "abc"
                // gives ENABLE and with "abcd" gives DISABLE.
                updateState {
                    copy(
                        passTextFieldState = passTextFieldState.copy(value = event.newValue),
                        createButtonState = createButtonState.copy(
                            buttonStatus = isPasswordsMatch(
                                event.newValue, uiState.value.confirmPassTextFieldState.value
                            ).let {
                                if (it) ButtonStatus.ENABLE else ButtonStatus.DISABLE
                            }
                        ))
                }
            }

            is CreatePassEvent.ConfirmPassValueChanged -> {
                // Mirror of the password case: the stored password is compared with the new
                // confirm value so the button tracks whichever field changed last.
                updateState {
                    copy(
                        confirmPassTextFieldState = confirmPassTextFieldState.copy(value = event.newValue),
                        createButtonState = createButtonState.copy(
                            buttonStatus = isPasswordsMatch(
                                uiState.value.passTextFieldState.value, event.newValue
                            ).let {
                                if (it) ButtonStatus.ENABLE else ButtonStatus.DISABLE
                            }
                        ))
                }
            }
        }
    }

    private fun createPass() {

        val inputPass = uiState.value.passTextFieldState.value

        // Collection runs in viewModelScope and ends when the view model is cleared; each create
        // click starts a separate collection of a new flow.
        authUseCase.createPassUseCase.execute(
            pass = inputPass,
        ).onEach {
            when (it) {
                is DataState.Success -> {
                    userData = it.data
                    // The navigation effect is sent before the loading flag is cleared.
                    sendEffect(CreatePassEffect.NavToSetupProfile)
                    hideLoading()
                }

                is DataState.Error -> {
                    // Loading is cleared first so the error sheet replaces the loading state.
                    hideLoading()
                    showBottomSheet(createResErrorBSS(it.message))
                }

                DataState.Loading -> {
                    showLoading()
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

    /**
     * Sets the open flag and the sheet content in a single state update.
     */
    private fun showBottomSheet(bottomSheetState: BottomSheetState) {
        updateState {
            copy(
                isBottomSheetOpen = true, bottomSheetState = bottomSheetState
            )
        }
    }

    private fun hideBottomSheet() {
        // Only the open flag is reset; the last bottomSheetState stays in state.
        updateState { copy(isBottomSheetOpen = false) }
    }
}
