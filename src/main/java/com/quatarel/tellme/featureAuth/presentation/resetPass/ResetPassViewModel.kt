/*
 * Drives the reset-password screen: onEvent turns UI events into ResetPassState updates via
 * updateState, and ContinueClick runs the reset use case with the route's email and the entered
 * password. The returned flow moves the state through loading, then either an error sheet or a
 * success sheet whose button sends a navigation effect. Start must come before ContinueClick
 * because it sets args, and userData is set by a successful result before the success button can
 * read it.
 */
package com.quatarel.tellme.featureAuth.presentation.resetPass

import androidx.lifecycle.viewModelScope
import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.common.util.helper.isPasswordsMatch
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.route.ResetPassRoute
import com.quatarel.tellme.core.presentation.ui.route.SettingsResetPasswordRoute
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.util.helper.createResErrorBSS
import com.quatarel.tellme.featureAuth.domain.useCase.AuthUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class ResetPassViewModel @Inject constructor(
    application: App,
    private val authUseCase: AuthUseCase,
) : BaseViewModel<ResetPassState, ResetPassEffect>(
    app = application,
    initialState = ResetPassState(),
) {
    /**
     * Set only by the Start event; reading it before that, as resetPass does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var args: ResetPassRoute
    /**
     * Filled from the success result and read later by the success sheet's button to pick the
     * destination.
     */
    private lateinit var userData: UserData

    fun onEvent(event: ResetPassEvent) = when (event) {
        is ResetPassEvent.Start -> {
            args = event.args
        }
        ResetPassEvent.BottomSheetDismiss -> hideBottomSheet()

        is ResetPassEvent.PassValueChanged -> updateState {
            // The button is enabled only while isPasswordsMatch accepts the new password together
            // with the confirm value already in state, so every keystroke re-evaluates it.
            copy(
                passTFS = passTFS.copy(value = event.newValue),
                continueButtonBT = continueButtonBT.copy(
                    buttonStatus = if (isPasswordsMatch(event.newValue, uiState.value.confirmPassTFS.value)) {
                        ButtonStatus.ENABLE
                    } else {
                        ButtonStatus.DISABLE
                    },
                ),
            )
        }

        is ResetPassEvent.ConfirmPassValueChanged -> updateState {
            // Mirrors the password case: the stored password is checked against the new confirm
            // value, so a change in either field can enable or disable the button.
            copy(
                confirmPassTFS = confirmPassTFS.copy(value = event.newValue),
                continueButtonBT = continueButtonBT.copy(
                    buttonStatus = if (isPasswordsMatch(uiState.value.passTFS.value, event.newValue)) {
                        ButtonStatus.ENABLE
                    } else {
                        ButtonStatus.DISABLE
                    },
                ),
            )
        }

        ResetPassEvent.BackClick -> Unit
        ResetPassEvent.ContinueClick -> resetPass()
    }

    private fun resetPass() {
        // Collected in viewModelScope, so collection is cancelled with the ViewModel; each click
        // launches a new collection.
        authUseCase.resetPassUseCase.execute(
            email = args.email,
            pass = uiState.value.passTFS.value,
        ).onEach { state ->
            when (state) {
                is DataState.Loading -> showLoading()
                is DataState.Error -> {
                    hideLoading()
                    showBottomSheet(createResErrorBSS(state.message))
                }

                is DataState.Success<*> -> {
                    // The cast relies on the use case emitting UserData on success; any other type
                    // throws ClassCastException.
                    userData = state.data as UserData
                    showBottomSheet(
                        BottomSheetState(
                            isCancellable = false,
                            imageId = R.drawable.img_success,
                            title = getString(R.string.reset_pass_title_success_message),
                            description = getString(R.string.reset_pass_description_success_message),
                            solidButtonText = getString(R.string.login),
                            onSolidClick = {
                                if (args.fromRoute == SettingsResetPasswordRoute.toString()) {
                                    sendEffect(ResetPassEffect.NavToSettings)
                                } else {
                                    when {
                                        !userData.isFullNameEntered -> sendEffect(ResetPassEffect.NavToSetupProfile)
                                        !userData.isAssessmentCompleted -> sendEffect(ResetPassEffect.NavToAssessment)
                                        else -> sendEffect(ResetPassEffect.NavToHome)
                                    }
                                }
                            },
                        ),
                    )
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    override fun showLoading() = updateState { copy(isLoading = true) }
    override fun hideLoading() = updateState { copy(isLoading = false) }

    private fun showBottomSheet(bottomSheetState: BottomSheetState) = updateState {
        copy(isBottomSheetOpen = true, bottomSheetState = bottomSheetState)
    }

    /**
     * Only the open flag is cleared; the last bottomSheetState stays in state until the next
     * showBottomSheet replaces it.
     */
    private fun hideBottomSheet() = updateState {
        copy(isBottomSheetOpen = false)
    }
}
