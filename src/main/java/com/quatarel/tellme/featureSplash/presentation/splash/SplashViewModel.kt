/*
 * Runs the splash screen's start-up decisions. On Start it reads the installed version name and
 * asks the splash use case whether an update is needed. From there it either shows a blocking or
 * an optional update sheet, or goes on to routing. Routing checks the notification permission on
 * Android 13 and later, then turns the core use case's next route into a navigation effect. Both
 * network calls share one error path: they store the code in errorCode and show a warning toast
 * plus an error button. Clicking that button replays whatever action the stored code calls for.
 */
package com.quatarel.tellme.featureSplash.presentation.splash

import android.Manifest
import android.os.Build
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.common.util.helper.openUpdateAppMarketIntent
import com.quatarel.tellme.core.data.util.DataConstant
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.useCase.CoreUseCase
import com.quatarel.tellme.core.domain.useCase.utilUseCase.AppRoute
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ToastState
import com.quatarel.tellme.core.presentation.util.helper.PermissionStatus
import com.quatarel.tellme.core.presentation.util.helper.ToastDuration
import com.quatarel.tellme.core.presentation.util.helper.hasPermission
import com.quatarel.tellme.featureSplash.domain.model.GetSplashDataModel
import com.quatarel.tellme.featureSplash.domain.useCase.SplashUseCase
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Screen state goes through updateState or _uiState, and one-off actions such as navigation,
 * permission prompts and restarts go through sendEffect. The view applies both.
 */
class SplashViewModel @Inject constructor(
    app: App,
    private val splashUseCase: SplashUseCase,
    private val coreUseCase: CoreUseCase
) : BaseViewModel<SplashState, SplashEffect>(
    app = app, initialState = SplashState()
) {

    /**
     * Holds the last error code from getSplash or createSplash. It stays null until the first
     * error and is never cleared on success. ErrorButtonClick reads it to pick the recovery
     * action.
     */
    private var errorCode: Int? = null

    fun onEvent(event: SplashEvent) {
        when (event) {

            SplashEvent.Start -> {
                // Reads this app's own package info; if versionName is null, "1.0.0" is sent to
                // the version check instead.
                val versionName: String = app.packageManager.getPackageInfo(
                    app.packageName, 0
                ).versionName ?: "1.0.0"
                getSplash(versionName)
            }

            is SplashEvent.BottomSheetDismiss -> {
                // When isFind is true, routing starts before the sheet is hidden. With false, the
                // sheet only closes.
                if (event.isFind) findRoute()
                hideBottomSheet()
            }

            is SplashEvent.NotifPermissionResult -> {
                when (event.permissionStatus) {

                    // Only a granted result leads on to a destination. The other two results just
                    // show a sheet and wait for another permission result.
                    PermissionStatus.GRANTED -> selectNextRoute()
                    PermissionStatus.NOT_GRANTED -> {
                        // This sheet can't be dismissed, and Allow asks for the permission again.
                        // So the prompt repeats until the result is GRANTED or DO_NOT_ASK_AGAIN.
                        showBottomSheet(
                            BottomSheetState(
                                isCancellable = false,
                                imageId = R.drawable.img_bell,
                                title = "Enable Notifications",
                                description = "Stay on track with reminders and exclusive updates. Tap 'Allow' to continue",
                                solidButtonText = "Allow",
                                onSolidClick = {
                                    sendEffect(SplashEffect.LaunchNotifPermission)
                                }
                            )
                        )
                    }

                    // The system will no longer show the prompt, so the button opens app settings
                    // instead. No route effect is sent here.
                    PermissionStatus.DO_NOT_ASK_AGAIN -> {
                        showBottomSheet(
                            BottomSheetState(
                                isCancellable = false,
                                imageId = R.drawable.img_bell,
                                title = "Enable Notifications in Settings",
                                description = "Go to settings and turn on notifications to stay ahead in your learning journey",
                                solidButtonText = "Go to Settings",
                                onSolidClick = {
                                    sendEffect(SplashEffect.OpenAppSettings)
                                }
                            )
                        )
                    }
                }
            }

            // The button is hidden before acting, so a retry that fails again shows a fresh button
            // from its own error handling.
            SplashEvent.ErrorButtonClick -> {
                hideButtonMessage()
                handelErrorBasedOnErrorCode()
            }

            SplashEvent.OnContinue -> {
                // Clears gamificationData and rewards before routing, so the next screen does not
                // reuse them.
                _uiState.update { oldState ->
                    oldState.copy(
                        gamificationData = emptyList(),
                        rewards = null
                    )
                }
                findRoute()
            }

            SplashEvent.SetIsGamification -> {
                // Turns gamification off and clears gamificationData and rewards, but sends no route
                // effect.
                _uiState.update { oldState ->
                    oldState.copy(
                        gamificationData = emptyList(),
                        rewards = null,
                        isGamificationEnabled = false
                    )
                }

            }

        }
    }

    private fun getSplash(appVersion: String) {
        // Each call launches a new collection in viewModelScope. A retry therefore starts a
        // separate flow rather than restarting the old one.
        splashUseCase.getSplashUseCase.execute(
            appVersion = appVersion
        ).onEach {
            when (it) {
                is DataState.Error -> {
                    errorCode = it.code
                    // A code that matches none of these branches shows no toast and no button.
                    // Only hideLoading below still runs.
                    when (it.code) {

                        DataConstant.ERROR_CODE_UNKNOWN -> {
                            showToast(
                                ToastState(
                                    type = ToastState.TOAST_TYPE_WARNING,
                                    title = getString(R.string.splash_error_title_unknown),
                                    description = it.message,
                                )
                            )
                            // For this code, handelErrorBasedOnErrorCode sends RestartApp when the
                            // button is clicked.
                            showErrorButton(R.string.splash_error_button_force_unknown)
                        }

                        DataConstant.ERROR_CODE_SERVICE_UNAVAILABLE -> {
                            showToast(
                                ToastState(
                                    type = ToastState.TOAST_TYPE_WARNING,
                                    title = getString(R.string.splash_error_title_server_unavailable),
                                    description = it.message,
                                )
                            )
                            // The same retry text is used for service-unavailable, no-internet and
                            // unauthorized. All three re-run getSplash when clicked.
                            showErrorButton(R.string.common_try_again)
                        }

                        DataConstant.ERROR_CODE_NO_INTERNET -> {
                            showToast(
                                ToastState(
                                    type = ToastState.TOAST_TYPE_WARNING,
                                    title = getString(R.string.splash_error_title_no_internet),
                                    description = it.message,
                                )
                            )
                            showErrorButton(R.string.common_try_again)
                        }

                        DataConstant.ERROR_CODE_UNAUTHORIZED -> {
                            showToast(
                                ToastState(
                                    type = ToastState.TOAST_TYPE_WARNING,
                                    title = getString(R.string.splash_error_title_unauthorized),
                                    description = it.message,
                                )
                            )
                            showErrorButton(R.string.common_try_again)
                        }


                        // An error carrying the force-update code leads to the UpdateApp effect on
                        // click. This is separate from the isForceUpdate flag in a successful
                        // response.
                        DataConstant.ERROR_CODE_FORCE_UPDATE -> {
                            showToast(
                                ToastState(
                                    type = ToastState.TOAST_TYPE_WARNING,
                                    title = getString(R.string.splash_error_title_force_update),
                                    description = it.message
                                )
                            )
                            showErrorButton(R.string.splash_error_button_force_update)
                        }

                    }
                    // Runs after every error, whichever branch matched, so the spinner set by
                    // Loading is always cleared.
                    hideLoading()
                }

                DataState.Loading -> showLoading()

                is DataState.Success<GetSplashDataModel> -> {
                    hideLoading()
                    // The comparison with true treats a null flag as false. A response without
                    // isForceUpdate is handled like a non-forced one.
                    if (it.data.isForceUpdate == true) {
                        // Both dismissing and the stroke action send NavBack, and the solid button
                        // opens the store. None of its actions calls findRoute, so the user can't
                        // move past the splash while an update is forced.
                        showBottomSheet(
                            BottomSheetState(
                                isCancellable = false,
                                imageId = R.drawable.ic_badge_man,
                                title = getString(R.string.mandatory_update_title),
                                description = getString(R.string.mandatory_update_description),
                                solidButtonText = getString(R.string.update),
                                onDismiss = { sendEffect(SplashEffect.NavBack) },
                                onSolidClick = { openUpdateAppMarketIntent() },
                                onStrokeClick = { sendEffect(SplashEffect.NavBack) }
                            )
                        )
                    } else {
                        // As above, null counts as no update available.
                        if (it.data.isUpdateAvailable == true) {
                            // The optional update sheet can be dragged away. Choosing "later"
                            // calls createSplash, which routes on once it succeeds.
                            showBottomSheet(
                                BottomSheetState(
                                    isCancellable = true,
                                    imageId = R.drawable.update,
                                    title = getString(R.string.update_available),
                                    description = getString(R.string.update_available_description),
                                    solidButtonText = getString(R.string.update),
                                    onSolidClick = { openUpdateAppMarketIntent() },
                                    strokeButtonText = getString(R.string.later),
                                    onStrokeClick = { createSplash() }
                                )
                            )
                        } else {
                            // With no update pending, routing happens straight away and
                            // createSplash is never called. Only the optional sheet's later button
                            // calls createSplash.
                            findRoute()
                        }
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun createSplash() {
        // Takes no arguments and shares getSplash's error handling and errorCode. A button click
        // after a failure here still re-runs getSplash, per handelErrorBasedOnErrorCode.
        splashUseCase.createSplashUseCase.execute(

        ).onEach {
            when (it) {
                is DataState.Error -> {
                    errorCode = it.code
                    when (it.code) {
                        DataConstant.ERROR_CODE_UNKNOWN -> {
                            showToast(
                                ToastState(
                                    type = ToastState.TOAST_TYPE_WARNING,
                                    title = getString(R.string.splash_error_title_unknown),
                                    description = it.message,
                                )
                            )
                            showErrorButton(R.string.splash_error_button_force_unknown)
                        }

                        DataConstant.ERROR_CODE_SERVICE_UNAVAILABLE -> {
                            showToast(
                                ToastState(
                                    type = ToastState.TOAST_TYPE_WARNING,
                                    title = getString(R.string.splash_error_title_server_unavailable),
                                    description = it.message,
                                )
                            )
                            showErrorButton(R.string.common_try_again)
                        }

                        DataConstant.ERROR_CODE_NO_INTERNET -> {
                            showToast(
                                ToastState(
                                    type = ToastState.TOAST_TYPE_WARNING,
                                    title = getString(R.string.splash_error_title_no_internet),
                                    description = it.message,
                                )
                            )
                            showErrorButton(R.string.common_try_again)
                        }

                        DataConstant.ERROR_CODE_UNAUTHORIZED -> {
                            showToast(
                                ToastState(
                                    type = ToastState.TOAST_TYPE_WARNING,
                                    title = getString(R.string.splash_error_title_unauthorized),
                                    description = it.message,
                                )
                            )
                            showErrorButton(R.string.common_try_again)
                        }


                        DataConstant.ERROR_CODE_FORCE_UPDATE -> {
                            showToast(
                                ToastState(
                                    type = ToastState.TOAST_TYPE_WARNING,
                                    title = getString(R.string.splash_error_title_force_update),
                                    description = it.message
                                )
                            )
                            showErrorButton(R.string.splash_error_button_force_update)
                        }

                    }
                    hideLoading()
                }

                // Loading and error handling match getSplash, so the spinner and error button look
                // the same whichever call failed.
                DataState.Loading -> showLoading()

                is DataState.Success<*> -> {
                    hideLoading()
                    findRoute()
                }
            }
        }.launchIn(viewModelScope)
    }


    /**
     * Overrides the base class hooks so loading is shown through the isLoading flag in
     * SplashState.
     */
    override fun showLoading() {
        updateState { copy(isLoading = true) }
    }

    override fun hideLoading() {
        updateState { copy(isLoading = false) }
    }


    private fun findRoute() {
        // POST_NOTIFICATIONS is only a runtime permission from API 33 (TIRAMISU). Below that,
        // routing goes straight on. On 33 and later, a missing grant asks the view to launch the
        // prompt, whose result comes back as NotifPermissionResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) hasPermission(
            Manifest.permission.POST_NOTIFICATIONS
        ).also {
            if (it) selectNextRoute() else sendEffect(SplashEffect.LaunchNotifPermission)
        } else selectNextRoute()
    }

    private fun showToast(toastState: ToastState) {

        // Runs as a coroutine so the hide can wait without blocking the caller.
        viewModelScope.launch {

            // While a toast is showing, a new one is dropped, not queued. For example, an error
            // toast at 0 s and another at 1 s: the second is discarded and the first hides at
            // about 3 s.
            if (uiState.value.isToastVisible) return@launch

            updateState {
                copy(
                    isToastVisible = true, toastState = toastState
                )
            }

            // The hide runs after ToastDuration.DURATION_3_SECONDS. If viewModelScope is cancelled
            // first, the flag is left as it was.
            delay(ToastDuration.DURATION_3_SECONDS)
            hideToast()
        }
    }

    /**
     * Only the visibility flag changes. toastState keeps the last content until the next showToast
     * replaces it.
     */
    private fun hideToast() {
        updateState {
            copy(isToastVisible = false)
        }
    }

    /**
     * The whole sheet content is replaced, including its click lambdas. Whichever sheet was shown
     * last decides what its buttons do.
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
     * Keeps bottomSheetState so the closed sheet's content stays in state. The next
     * showBottomSheet overwrites it.
     */
    private fun hideBottomSheet() {
        updateState { copy(isBottomSheetOpen = false) }
    }

    /**
     * The string resource is resolved now, and the stored ButtonState holds the plain text.
     */
    private fun showErrorButton(@StringRes errorButtonTextId: Int) {
        updateState {
            copy(
                isErrorButtonVisible = true, errorButtonState = ButtonState(
                    text = getString(errorButtonTextId)
                )
            )
        }
    }

    /**
     * Only the flag changes, and errorButtonState keeps its text.
     */
    private fun hideButtonMessage() {
        _uiState.update { oldState ->
            oldState.copy(isErrorButtonVisible = false)
        }
    }

    /**
     * If errorCode is null, or holds a code not listed here, the click does nothing after the
     * button has been hidden.
     */
    private fun handelErrorBasedOnErrorCode() {
        when (errorCode) {

            DataConstant.ERROR_CODE_UNKNOWN -> {
                sendEffect(SplashEffect.RestartApp)
            }

            //for these errors retrying the splash api is useful
            DataConstant.ERROR_CODE_NO_INTERNET, DataConstant.ERROR_CODE_UNAUTHORIZED, DataConstant.ERROR_CODE_SERVICE_UNAVAILABLE -> {
                // The version is read again, so every retry starts over from the version check,
                // even when the failure came from createSplash.
                val versionName: String = app.packageManager.getPackageInfo(
                    app.packageName, 0
                ).versionName ?: "1.0.0"
                getSplash(versionName)
            }

            // Not a retry: only the UpdateApp effect is sent. Any further step is left to whoever
            // handles that effect.
            DataConstant.ERROR_CODE_FORCE_UPDATE -> {
                sendEffect(SplashEffect.UpdateApp)
            }

        }
    }

    /**
     * getNextAppRouteUseCase is asked at each routing. Each AppRoute maps to one matching
     * navigation effect, and the when lists every value once.
     */
    private fun selectNextRoute() {
        when (coreUseCase.getNextAppRouteUseCase()) {
            AppRoute.LANGUAGE_PICKER -> sendEffect(SplashEffect.NavToLanguagePicker)
            AppRoute.ONBOARDING -> sendEffect(SplashEffect.NavToOnBoarding)
            AppRoute.AUTH_GRAPH -> sendEffect(SplashEffect.NavToAuthGraph)
            AppRoute.SETUP_PROFILE -> sendEffect(SplashEffect.NavToSetupProfile)
            AppRoute.ASSESSMENT_OPTION -> sendEffect(SplashEffect.NavToAssessmentOption)
            AppRoute.ASSESSMENT_GRAPH -> sendEffect(SplashEffect.NavToAssessmentGraph)
            AppRoute.PROFILE_INFO -> sendEffect(SplashEffect.NavToProfileInfo)
            AppRoute.HOME -> sendEffect(SplashEffect.NavToHome)
        }
    }


}
