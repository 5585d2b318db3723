/*
 * Runs the login screen. onEvent takes UI events, updates the immutable LoginState through
 * updateState, and sends one-shot LoginEffect values for navigation. Email/password login and
 * Google login each collect a DataState flow from AuthUseCase in viewModelScope: Loading sets the
 * loading flag, and Error clears it and opens an error bottom sheet. On Success, the returned
 * UserData picks the next screen and completion flags are written to DataStoreUser. Google login
 * takes two steps: googleAuthLogin yields a client id for the UI to open, and the UI's resulting
 * credential comes back as VerifyGoogleLogin.
 */
package com.quatarel.tellme.featureAuth.presentation.login

import androidx.lifecycle.viewModelScope
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.common.util.helper.isValidEmail
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.util.helper.createResErrorBSS
import com.quatarel.tellme.featureAuth.domain.useCase.AuthUseCase
import com.google.android.gms.auth.api.identity.SignInCredential
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LoginViewModel @Inject constructor(
    app: App,
    private val authUseCase: AuthUseCase,
    private val dataStoreUser: DataStoreUser,
) : BaseViewModel<LoginState, LoginEffect>(app, LoginState()) {

    /**
     * Set only in the Success branches of the two login flows, which read it right after assigning
     * it.
     */
    private lateinit var userData: UserData

    fun onEvent(event: LoginEvent) {
        when (event) {
            LoginEvent.OnStart -> {
            }

            LoginEvent.BottomSheetDismiss -> {
                // Only the open flag is cleared, so the last bottomSheetState stays in state until
                // the next showBottomSheet replaces it.
                hideBottomSheet()
            }

            LoginEvent.OnBackClick -> {
            }

            LoginEvent.OnForgotPassClick -> sendEffect(LoginEffect.NavToForgotPass)

            LoginEvent.OnContinueClick -> login()

            LoginEvent.OnLoginWithGoogleClick -> googleAuthLogin()
            is LoginEvent.VerifyGoogleLogin -> googleAuthLoginToken(event.signInCredential)

            is LoginEvent.OnEmailValueChange -> {
                val newValue = event.newValue
                val passVal = uiState.value.passTFS.value
                // The return leaves onEvent entirely, so input over 50 characters is dropped and
                // the field keeps its old value. For example, pasting 51 characters leaves the
                // state unchanged.
                if (newValue.length > 50) return
                // The button status is recomputed from the new email and the password already in
                // state, so the button enables only when both fields pass isLoginFormValid
                // together.
                updateState {
                    copy(
                        emailTFS = emailTFS.copy(value = newValue),
                        continueBS = continueBS.copy(
                            buttonStatus = if (isLoginFormValid(newValue, passVal)) {
                                ButtonStatus.ENABLE
                            } else {
                                ButtonStatus.DISABLE
                            },
                        ),
                    )
                }
            }

            is LoginEvent.OnPassValueChange -> {
                val emailVal = uiState.value.emailTFS.value
                val newValue = event.newValue
                if (newValue.length > 50) return
                // This mirrors the email branch, with the roles swapped: the new password is
                // checked against the email currently stored in state.
                updateState {
                    copy(
                        passTFS = passTFS.copy(value = newValue),
                        continueBS = continueBS.copy(
                            buttonStatus = if (isLoginFormValid(emailVal, newValue)) {
                                ButtonStatus.ENABLE
                            } else {
                                ButtonStatus.DISABLE
                            },
                        ),
                    )
                }
            }

            LoginEvent.OnSignupClick -> sendEffect(LoginEffect.NavToSignup)
        }
    }

    fun googleAuthLogin() {
        // Each DataState is handled as it arrives. launchIn starts a new coroutine on every call,
        // so a second click begins another collection alongside any earlier one.
        authUseCase.googleAuthLoginUseCase.execute().onEach {
            when (it) {
                is DataState.Error -> {
                    hideLoading()
                    showBottomSheet(createResErrorBSS(it.message))
                }

                DataState.Loading -> showLoading()

                is DataState.Success -> {
                    hideLoading()
                    // The UI opens Google sign-in with this client id and reports the resulting
                    // credential back through LoginEvent.VerifyGoogleLogin.
                    sendEffect(LoginEffect.OpenGoogleAuthUrl(it.data.clientId))
                }
            }
        }.launchIn(viewModelScope)
    }

    fun googleAuthLoginToken(signInCredential: SignInCredential) {
        authUseCase.googleAuthLoginTokenUseCase.execute(signInCredential.googleIdToken ?: "")
            .onEach {
                when (it) {
                    is DataState.Error -> {
                        hideLoading()
                        showBottomSheet(createResErrorBSS(it.message))
                    }

                    DataState.Loading -> showLoading()

                    is DataState.Success -> {
                        userData = it.data
                        when {
                            // Elvis binds tighter than ==, so this reads (overallLevel ?: 0) == 0.
                            // A null or 0 level goes to profile setup with the Google given and
                            // family names, level 3 goes home, and level -1 falls through to
                            // assessment.
                            userData.overallLevel ?: 0 == 0 -> {
                                sendEffect(
                                    LoginEffect.NavToSetupProfile(
                                        firstName = signInCredential.givenName,
                                        lastName = signInCredential.familyName
                                    )
                                )
                            }

                            (userData.overallLevel ?: 0) > 0 -> {
                                // The branch condition has already proven the level non-null and
                                // positive, so the !! cannot throw here.
                                setOverallLevelStatus(userData.overallLevel!!)

                                sendEffect(LoginEffect.NavToHome)
                            }

                            else -> {
                                sendEffect(LoginEffect.NavToAssessment)
                            }
                        }
                        // Runs after every successful Google login that does not route to
                        // profile setup.
                        if ((userData.overallLevel ?: 0) != 0) setSetupProfileStatus()
                        // Loading is cleared only after the navigation effect is sent and the
                        // flags are stored.
                        hideLoading()
                    }
                }
            }.launchIn(viewModelScope)
    }

    private fun login() {
        val emailVal = uiState.value.emailTFS.value
        val passVal = uiState.value.passTFS.value

        // The flow is built from a snapshot of both fields taken when the click arrives; later
        // edits do not change the request in flight.
        authUseCase.loginUseCase.execute(emailVal, passVal).onEach {
            when (it) {
                is DataState.Error -> {
                    hideLoading()
                    showBottomSheet(createResErrorBSS(it.message))
                }

                DataState.Loading -> showLoading()

                is DataState.Success -> {
                    userData = it.data
                    when {
                        // Email login routes on isFullNameEntered first, not on the level. A user
                        // with a full name but a null or zero level goes to assessment.
                        !userData.isFullNameEntered -> {
                            sendEffect(LoginEffect.NavToSetupProfile())
                        }

                        (userData.overallLevel ?: 0) > 0 -> {
                            setOverallLevelStatus(userData.overallLevel!!)

                            sendEffect(LoginEffect.NavToHome)
                        }

                        else -> {
                            sendEffect(LoginEffect.NavToAssessment)
                        }
                    }
                    // Same as the Google flow: the profile flag is stored only when profile setup
                    // is not the next screen.
                    if (userData.isFullNameEntered) setSetupProfileStatus()
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Both loading overrides only flip isLoading; the Success branches call hideLoading themselves
     * once routing is done.
     */
    override fun showLoading() {
        updateState {
            copy(isLoading = true)
        }
    }

    override fun hideLoading() {
        updateState {
            copy(isLoading = false)
        }
    }

    /**
     * Each call replaces the sheet content, so a newer error overwrites an older one that is still
     * showing.
     */
    private fun showBottomSheet(bottomSheetState: BottomSheetState) {
        updateState {
            copy(
                isBottomSheetOpen = true,
                bottomSheetState = bottomSheetState,
            )
        }
    }

    private fun hideBottomSheet() {
        updateState {
            copy(
                isBottomSheetOpen = false,
            )
        }
    }

    /**
     * Any non-empty password passes, even a single space; only the email gets a format check,
     * through isValidEmail.
     */
    private fun isLoginFormValid(email: String, pass: String): Boolean {
        if (!isValidEmail(email)) return false
        if (pass.isEmpty()) return false
        return true
    }

    private fun setSetupProfileStatus() {
        dataStoreUser.setValue("is_profile_info_completed", true)
    }

    /**
     * Marks the profile, assessment and level-choice steps as done and stores the numeric level.
     * It is called only from branches where the level is above zero.
     */
    private fun setOverallLevelStatus(overalLevel: Int) {
        dataStoreUser.setValue("is_profile_info_completed", true)
        dataStoreUser.setValue("is_assessment_completed", true)
        dataStoreUser.setValue("is_choose_level", true)
        dataStoreUser.setValue("is_profile_info_completed", true)
        dataStoreUser.setValue("overal_level", overalLevel)
    }
}
