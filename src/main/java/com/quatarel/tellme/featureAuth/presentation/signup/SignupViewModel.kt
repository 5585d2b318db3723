/*
 * Drives the signup screen: onEvent sends each UI event to a state update, a bottom sheet, a
 * navigation effect or one of three auth flows. Each flow collects a use-case flow in
 * viewModelScope. Loading becomes showLoading, Error becomes an error bottom sheet built from its
 * message, and Success becomes an effect. Google sign-in takes two steps: googleAuthLogin hands a
 * client id to the screen, and a credential that later arrives as VerifyGoogleLogin goes to
 * googleAuthLoginToken. Onboarding flags are written to DataStoreUser.
 */
package com.quatarel.tellme.featureAuth.presentation.signup

import androidx.lifecycle.viewModelScope
import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.common.util.helper.getString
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

class SignupViewModel @Inject constructor(
    app: App,
    private val authUseCase: AuthUseCase,
    private val dataStoreUser: DataStoreUser
) : BaseViewModel<SignupState, SignupEffect>(
    app = app,
    initialState = SignupState(),
) {

    /**
     * Assigned only in the Success branch of googleAuthLoginToken and read only there, so it is
     * never read uninitialized.
     */
    private lateinit var userData: UserData

    fun onEvent(event: SignupEvent) {
        when (event) {
            is SignupEvent.OnEmailChanged -> {
                // Each keystroke stores the text and runs isValidEmail again, so Continue always
                // matches the current value rather than an earlier one.
                updateState { copy(
                    emailState = emailState.copy(value = event.newValue),
                    continueButtonState = continueButtonState.copy(buttonStatus = if(isValidEmail(event.newValue)) ButtonStatus.ENABLE else ButtonStatus.DISABLE)
                ) }
            }
            is SignupEvent.BottomSheetDismiss -> {
                hideBottomSheet()
            }
            is SignupEvent.BackClick -> {

            }
            SignupEvent.TermsClick -> {
                // On the terms sheet, the solid button hides it and the onDismiss callback does
                // nothing. A BottomSheetDismiss event still closes it through hideBottomSheet.
                showBottomSheet(BottomSheetState(
                    false,
                    title = getString(R.string.term),
                    subTitle = getString(R.string.terms_of_service),
                    solidButtonText = getString(R.string.readed),
                    onSolidClick = {
                        hideBottomSheet()
                    },
                    onDismiss = {},
                ))
            }
            SignupEvent.Start -> {

            }
            SignupEvent.ContinueClick -> {
                signup()
            }
            SignupEvent.ContinueWithGoogleClick -> {
                googleAuthLogin()
            }
            SignupEvent.IHaveAccountClick -> {
                sendEffect(SignupEffect.NavToLogin)
            }
            is SignupEvent.VerifyGoogleLogin -> {
                googleAuthLoginToken(event.signInCredential)
            }
        }
    }

    fun googleAuthLogin() {
        // Success passes the use case's client id to the screen as an OpenGoogleAuthUrl effect. A
        // credential arriving later through VerifyGoogleLogin continues in googleAuthLoginToken.
        authUseCase.googleAuthLoginUseCase.execute().onEach { state ->
            when (state) {
                is DataState.Success -> {
                    hideLoading()
                    sendEffect(SignupEffect.OpenGoogleAuthUrl(state.data.clientId))
                }

                is DataState.Error -> {
                    hideLoading()
                    showBottomSheet(createResErrorBSS(state.message))
                }

                DataState.Loading -> {
                    showLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    fun googleAuthLoginToken(signInCredential: SignInCredential) {
        // A null id token is replaced with an empty string, so the request still runs and its
        // outcome arrives as a DataState.
        authUseCase.googleAuthLoginTokenUseCase.execute(signInCredential.googleIdToken ?: "")
            .onEach { state ->
                when (state) {
                    is DataState.Success -> {
                        userData = state.data
                        // A null overallLevel counts as 0. Level 0 leads to profile setup with the
                        // account's names. A positive level, e.g. 3, stores flags with
                        // overal_level 3 and goes home. A negative level leads to login.
                        if ((userData.overallLevel ?: 0) == 0) {
                            sendEffect(
                                SignupEffect.NavToSetupProfile(
                                    firstName = userData.firstName,
                                    lastName = userData.lastName
                                )
                            )
                        } else if ((userData.overallLevel ?: 0) > 0) {
                            setOverallLevelStatus((userData.overallLevel ?: 0))
                            sendEffect(SignupEffect.NavToHome)
                        } else {
                            sendEffect(SignupEffect.NavToLogin)
                        }
                        // The profile flag is set for every level except 0, which still needs
                        // profile setup.
                        if ((userData.overallLevel ?: 0) != 0) {
                            setSetupProfileStatus()
                        }
                        hideLoading()
                    }

                    is DataState.Error -> {
                        hideLoading()
                        showBottomSheet(createResErrorBSS(state.message))
                    }

                    DataState.Loading -> {
                        showLoading()
                    }
                }
            }.launchIn(viewModelScope)
    }

    private fun signup() {
        // The email is read once when Continue is clicked, so NavToOTP carries the submitted
        // address even if the field changes during the request.
        val email = uiState.value.emailState.value
        authUseCase.signupUseCase.execute(
            email = email
        ).onEach { state ->
            when (state) {
                DataState.Loading -> {
                    showLoading()
                }

                is DataState.Success -> {
                    hideLoading()
                    sendEffect(SignupEffect.NavToOTP(email = email))
                }

                is DataState.Error -> {
                    hideLoading()
                    showBottomSheet(createResErrorBSS(state.message))
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun setSetupProfileStatus() {
        dataStoreUser.setValue("is_profile_info_completed", true)
    }

    private fun setOverallLevelStatus(overalLevel: Int) {
        // Marks the profile, assessment and level-choice steps as done and stores the numeric
        // level, for Google users whose level is positive.
        dataStoreUser.apply {
            setValue("is_profile_info_completed", true)
            setValue("is_assessment_completed", true)
            setValue("is_choose_level", true)
            setValue("is_profile_info_completed", true)
            setValue("overal_level", overalLevel)
        }
    }

    /**
     * These overrides of the base hooks only toggle isLoading in SignupState.
     */
    override fun showLoading() {
        updateState { copy(isLoading = true) }
    }

    override fun hideLoading() {
        updateState { copy(isLoading = false) }
    }

    /**
     * Sets the content and the open flag in one state update, so they change together.
     */
    private fun showBottomSheet(bottomSheetState: BottomSheetState) {
        updateState {
            copy(
                isBottomSheetOpen = true,
                bottomSheetState = bottomSheetState
            )
        }
    }

    /**
     * Clears only the open flag, so the last content stays in state until the next showBottomSheet
     * replaces it.
     */
    private fun hideBottomSheet() {
        updateState { copy(isBottomSheetOpen = false) }
    }

}
