/*
 * Drives the one-time-code screen shared by signup, password reset and account deletion, and picks
 * the backend calls from the route passed in OnStart. onEvent receives every UI event, and OnStart
 * must come first because resend and confirm read args. Each request collects a DataState flow in
 * viewModelScope: Loading sets the loading flag, Success moves on or navigates, and Error opens a
 * bottom sheet. A countdown coroutine sets isCountDownOver, which controls when a resend is
 * accepted. A successful deletion overwrites the stored user values before navigating to splash.
 */
package com.quatarel.tellme.featureAuth.presentation.otp

import androidx.lifecycle.viewModelScope
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.route.ForgotPassRoute
import com.quatarel.tellme.core.presentation.ui.route.OTPRoute
import com.quatarel.tellme.core.presentation.ui.route.SettingsResetPasswordRoute
import com.quatarel.tellme.core.presentation.ui.route.SignupRoute
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.util.extension.isNotDigitsOnly
import com.quatarel.tellme.core.presentation.util.helper.createResErrorBSS
import com.quatarel.tellme.featureAuth.domain.useCase.AuthUseCase
import com.quatarel.tellme.featureBilling.data.remote.dto.DeleteAccountResultDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject

class OTPViewModel @Inject constructor(
    app: App,
    private val authUseCase: AuthUseCase,
    private val dataStoreUser: DataStoreUser
) : BaseViewModel<OTPState, OTPEffect>(app, OTPState()) {

    /**
     * Set only by OnStart; reading it before that event throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var args: OTPRoute

    private var userData: UserData? = null

    fun onEvent(event: OTPEvent) {
        when (event) {
            is OTPEvent.OnStart -> {
                args = event.args
                // On the "DeleteAccount" route the screen requests the code itself; the countdown
                // below starts at once and is restarted when the request succeeds.
                if (args.fromRoute == "DeleteAccount")
                    requestOtpDeleteAccount()
                startCountdownTimer()
            }

            OTPEvent.BottomSheetDismiss -> {
                hideBottomSheet()
            }

            is OTPEvent.OnOtpCodeValueChange -> {
                // Invalid input is dropped whole, so the previous value stays; typing "12a" or
                // "123456" leaves otpCode unchanged.
                if (event.otpCode.isNotDigitsOnly() || event.otpCode.length > 5)
                    return

                // Confirm is enabled only at exactly five digits: "1234" disables it and "12345"
                // enables it.
                updateState {
                    copy(
                        otpCode = event.otpCode,
                        confirmationButtonState = confirmationButtonState.copy(
                            buttonStatus =
                            if (event.otpCode.length == 5) ButtonStatus.ENABLE
                            else ButtonStatus.DISABLE
                        )
                    )
                }
            }

            OTPEvent.OnBackClick -> {}

            OTPEvent.OnResendClick -> {
                // Resend taps made while the countdown is running are ignored.
                if(uiState.value.isCountDownOver){
                    // The old code is cleared and confirm disabled before the new request, so a
                    // stale code cannot be confirmed.
                    removeCurrentOTP()
                    if (args.fromRoute == "DeleteAccount")
                        requestOtpDeleteAccount()
                    else
                        resendOTP()
                }
            }

            is OTPEvent.OnConfirmClick -> {
                // Routes are matched by their toString() text or the literal "DeleteAccount"; a
                // route matching no branch makes confirm do nothing.
                when(args.fromRoute){
                    SignupRoute.toString() -> {validateSignupOTP()}
                    ForgotPassRoute.toString(), SettingsResetPasswordRoute.toString() ->{ validateForgotPassOTP()}
                    "DeleteAccount" ->{ deleteAccount()}
                }
            }

            OTPEvent.OnEditEmailClick -> sendEffect(OTPEffect.NavBack)
        }
    }

    private fun resendOTP() {
        val email = args.email
        // Every call starts a new collector. On error the countdown is not restarted, so
        // isCountDownOver stays true and the user can retry at once.
        authUseCase.resendOTPUseCase.execute(email).onEach {
            when(it){
                is DataState.Success -> {
                    hideLoading()
                    startCountdownTimer()
                }
                is DataState.Error -> {
                    hideLoading()
                    showBottomSheet(createResErrorBSS(it.message))
                }
                DataState.Loading -> showLoading()
            }
        }.launchIn(viewModelScope)
    }

    private fun validateSignupOTP(){
        val email = args.email
        val otpCode = uiState.value.otpCode

        // On success the same email and entered code are passed on to the create-password screen
        // through the effect.
        authUseCase.validateSignupOTPUseCase.execute(email, otpCode).onEach{
            when(it){
                is DataState.Success -> {
                    userData = it.data
                    sendEffect(OTPEffect.NavToCreatePass(email, otpCode))
                    hideLoading()
                }
                is DataState.Error -> {
                    hideLoading()
                    showBottomSheet(createResErrorBSS(it.message))
                }
                DataState.Loading -> showLoading()
            }
        }.launchIn(viewModelScope)
    }

    private fun validateForgotPassOTP(){
        val email = args.email
        val otpCode = uiState.value.otpCode

        // Same flow as signup validation, but success carries Unit and leads to the reset-password
        // screen.
        authUseCase.validateForgetPassOTPUseCase.execute(email, otpCode).onEach{
            when(it){
                is DataState.Success<Unit> -> {
                    sendEffect(OTPEffect.NavToResetPass(email, otpCode))
                    hideLoading()
                }
                is DataState.Error -> {
                    hideLoading()
                    showBottomSheet(createResErrorBSS(it.message))
                }
                DataState.Loading -> showLoading()
            }
        }.launchIn(viewModelScope)
    }

    private fun deleteAccount(){
        val otpCode = uiState.value.otpCode

        // Here the real entered code is sent, unlike the "0" used to request one.
        authUseCase.deleteAccountUseCase.execute(otpCode).onEach{
            when(it){
                is DataState.Success<DeleteAccountResultDto> -> {
                    hideLoading()
                    // Reset the locally stored user session
                    viewModelScope.launch {
                        // These twelve writes run in order in one coroutine, and NavToSplash is
                        // sent only after the last one returns. The stored session is emptied, but
                        // isSoundEffectEnabled is set back to true rather than false.
                        dataStoreUser.setValue("user_email", "")
                        dataStoreUser.setValue("user_avatar", "")
                        dataStoreUser.setValue("user_first_name", "")
                        dataStoreUser.setValue("user_last_name", "")
                        dataStoreUser.setValue("user_date_joined", "")
                        dataStoreUser.setValue("is_assessment_completed", false)
                        dataStoreUser.setValue("is_authenticated", false)
                        dataStoreUser.setValue("is_profile_info_completed", false)
                        dataStoreUser.setValue("hasSeenOnboarding", false)
                        dataStoreUser.setValue("user_access_token", "")
                        dataStoreUser.setValue("user_refresh_token", "")
                        dataStoreUser.setValue("isSoundEffectEnabled", true)
                        sendEffect(OTPEffect.NavToSplash)
                    }
                }
                is DataState.Error -> {
                    hideLoading()
                    showBottomSheet(createResErrorBSS(it.message))
                }
                DataState.Loading -> showLoading()
            }
        }.launchIn(viewModelScope)
    }

    // Calling the delete endpoint with "0" asks the server to send the OTP
    private fun requestOtpDeleteAccount() {
        authUseCase.deleteAccountUseCase.execute("0").onEach{
            when(it){
                is DataState.Success<DeleteAccountResultDto> -> {
                    hideLoading()
                    startCountdownTimer()
                }
                is DataState.Error -> {
                    hideLoading()
                    showBottomSheet(createResErrorBSS(it.message))
                }
                DataState.Loading -> showLoading()
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Overrides the base hooks so that loading is shown through isLoading in OTPState.
     */
    override fun showLoading() {
        updateState { copy( isLoading = true) }
    }

    override fun hideLoading() {
        updateState { copy(isLoading = false) }
    }

    /**
     * An error sheet replaces any bottom sheet state already held.
     */
    private fun showBottomSheet(bottomSheetState: BottomSheetState) {
        updateState { copy(isBottomSheetOpen = true, bottomSheetState = bottomSheetState) }
    }

    private fun hideBottomSheet() {
        updateState { copy(isBottomSheetOpen = false) }
    }

    /**
     * Holds the running countdown so startCountdownTimer can cancel it before starting another.
     */
    private var countdownJob: Job? = null

    // Counts down 120 seconds, updating the mm:ss text every second
    private fun startCountdownTimer(){
        // Each call cancels an earlier countdown and starts a new one. OnStart, a successful
        // resend and a delivered delete-account code start one.
        countdownJob?.cancel()
        // Runs on Dispatchers.Default, so the state updates are made off the main thread.
        countdownJob = viewModelScope.launch(Dispatchers.Default) {
            var counter = 120
            // isCountDownOver is reset first, which blocks resend until this countdown finishes.
            updateState { copy(isCountDownOver = false) }
            // The bound is inclusive, so the text goes from 02:00 down to 00:00 in 121 updates,
            // about 121 seconds in total. For example, counter 75 gives 75/60 = 1 and 75%60 = 15,
            // shown as "01:15".
            while (counter >= 0){
                val minutes = counter / 60
                val seconds = counter % 60
                updateState { copy(remainingTime = String.format(Locale.US, "%02d:%02d", minutes, seconds)) }
                delay(1000)
                counter -= 1
            }
            // This is reached only if the loop finishes; a cancelled job never sets the flag, and
            // the new countdown controls it instead.
            updateState { copy(isCountDownOver = true) }
        }
    }

    /**
     * Called only before a resend, so the confirm button stays disabled until five new digits are
     * entered.
     */
    private fun removeCurrentOTP() {
        updateState { copy(otpCode = "",confirmationButtonState = confirmationButtonState.copy(buttonStatus = ButtonStatus.DISABLE)) }
    }
}
