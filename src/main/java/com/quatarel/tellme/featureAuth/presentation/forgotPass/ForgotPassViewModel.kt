/*
 * Turns screen events into state changes and one-off effects for requesting a password reset by
 * email. onEvent dispatches each event. Field edits and the stored-email prefill rewrite the email
 * value and the button status together. ContinueClick collects the use case flow and maps Loading,
 * Success and Error to the loading flag, a NavToOTP effect or an error bottom sheet. Every change
 * goes through updateState with a copy of the current ForgotPassState.
 */
package com.quatarel.tellme.featureAuth.presentation.forgotPass

import androidx.lifecycle.viewModelScope
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.common.util.helper.isValidEmail
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.util.helper.createResErrorBSS
import com.quatarel.tellme.featureAuth.domain.useCase.AuthUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ForgotPassViewModel @Inject constructor(
    app: App,
    private val authUseCase: AuthUseCase,
    private val dataStoreUser: DataStoreUser
) : BaseViewModel<ForgotPassState, ForgotPassEffect>(
    app,
    ForgotPassState()
) {

    fun onEvent(event: ForgotPassEvent) {
        when (event) {
            // Start and BackClick are accepted here but leave the state unchanged.
            ForgotPassEvent.Start -> Unit
            ForgotPassEvent.BackClick -> Unit

            ForgotPassEvent.ContinueClick -> forgotPass()
            ForgotPassEvent.BottomSheetDismiss -> hideBottomSheet()

            // The button is enabled for any non-empty stored value, without the isValidEmail check
            // used on EmailChange. A missing key falls back to "" and leaves the button disabled.
            ForgotPassEvent.GetEmail -> {
                // Prefill with the email saved for the user, if any
                val email: String = dataStoreUser.getString("user_email") ?: ""

                updateState {
                    copy(
                        emailTFS = emailTFS.copy(
                            value = email
                        ),
                        continueButtonBT = continueButtonBT.copy(
                            buttonStatus = if (email.isEmpty()) ButtonStatus.DISABLE else ButtonStatus.ENABLE
                        )
                    )
                }
            }

            is ForgotPassEvent.EmailChange -> {
                // The status is recomputed from the new text on every change, in the same copy as
                // the value, so the field and the button always update together.
                updateState {
                    copy(
                        emailTFS = emailTFS.copy(
                            value = event.newValue
                        ),
                        continueButtonBT = continueButtonBT.copy(
                            buttonStatus = if (isValidEmail(event.newValue)) ButtonStatus.ENABLE else ButtonStatus.DISABLE
                        )
                    )
                }
            }
        }
    }
    private fun forgotPass() {
        // The email is read once at click time, so NavToOTP carries the address actually submitted
        // even if the field is edited while the request runs.
        val email = uiState.value.emailTFS.value

        // Each call starts a new collection in viewModelScope, which ends when the flow completes
        // or the view model is cleared.
        authUseCase.forgotPassUseCase.execute(
            email = email
        ).onEach {
            when (it) {
                is DataState.Loading -> {
                    showLoading()
                }

                is DataState.Success -> {
                    // The effect is sent before loading is cleared, so navigation is requested
                    // while isLoading is still true.
                    sendEffect(
                        ForgotPassEffect.NavToOTP(
                            email = email
                        )
                    )
                    hideLoading()
                }

                is DataState.Error -> {
                    hideLoading()
                    showBottomSheet(createResErrorBSS(it.message))
                }
            }
        }.launchIn(viewModelScope)
    }

    override fun showLoading() {
        updateState {
            copy(
                isLoading = true
            )
        }
    }

    override fun hideLoading() {
        updateState {
            copy(
                isLoading = false
            )
        }
    }

    private fun showBottomSheet(
        bottomSheetState: BottomSheetState
    ) {
        updateState {
            copy(
                isBottomSheetOpen = true,
                bottomSheetState = bottomSheetState
            )
        }
    }

    /**
     * Only the open flag is reset; the previous bottomSheetState stays in the state until the next
     * showBottomSheet replaces it.
     */
    private fun hideBottomSheet() {
        updateState {
            copy(
                isBottomSheetOpen = false
            )
        }
    }
}
