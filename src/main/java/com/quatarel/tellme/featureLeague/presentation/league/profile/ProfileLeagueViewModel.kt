/*
 * Drives the league profile screen by turning screen events into navigation effects or updates of
 * a single ProfileLeagueState. Starting the screen collects the user data flow from the league use
 * case. On success it caches the reward counters in DataStoreUser and puts the profile into state.
 * Errors are mapped by code to warning toasts that hide themselves after a fixed delay. Loading,
 * toast and bottom sheet changes are each written by copying the current state.
 */
package com.quatarel.tellme.featureLeague.presentation.league.profile

import androidx.lifecycle.viewModelScope

import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.data.util.DataConstant
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.RewardCount
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ToastState
import com.quatarel.tellme.core.presentation.util.helper.ToastDuration
import com.quatarel.tellme.featureLeague.domain.useCase.LeagueUseCase
import com.google.gson.Gson

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProfileLeagueViewModel @Inject constructor(
    app: App,
    private val leagueUseCase: LeagueUseCase,
    private val dataStoreUser: DataStoreUser
) : BaseViewModel<ProfileLeagueState, ProfileLeagueEffect>(app, ProfileLeagueState()) {

    /**
     * Back and settings clicks become one-shot navigation effects, start triggers loading, and the
     * two bottom sheet events only toggle its open flag.
     */
    fun onEvent(event: ProfileLeagueEvent) {
        when (event) {
            ProfileLeagueEvent.OnBackClick -> sendEffect(ProfileLeagueEffect.NavBack)
            is ProfileLeagueEvent.OnStart -> getUserData()

            ProfileLeagueEvent.BottomSheetDismiss -> {
                hideBottomSheet()
            }

            ProfileLeagueEvent.OnBottomSheetOpen -> {
                // Opens the sheet with a default BottomSheetState, replacing whatever sheet
                // content the state held before.
                showBottomSheet(BottomSheetState())
            }

            ProfileLeagueEvent.OnSettingClick -> sendEffect(ProfileLeagueEffect.NavSettingScreen)

        }
    }

    /**
     * Each call launches a new collection in viewModelScope, so every OnStart event adds another
     * collector of the use case flow; all of them are cancelled when the ViewModel is cleared.
     */
    private fun getUserData() {
        leagueUseCase.getUserDataUseCase.execute().onEach { result ->
            when (result) {
                is DataState.Loading -> showLoading()

                is DataState.Success -> {
                    // The four reward counters from the response are serialized to JSON with Gson
                    // and stored under the user_reward_count key before the profile is published
                    // to state.
                    dataStoreUser.setValue(
                        "user_reward_count",
                        Gson().toJson(
                            RewardCount(
                                heartsCount = result.data.heartsCount,
                                coinsCount = result.data.coinsCount,
                                pointsCount = result.data.pointsCount,
                                diamondsCount = result.data.diamondsCount
                            )
                        )
                    )

                    _uiState.update {
                        it.copy(
                            profileData = result.data
                        )
                    }

                    // Loading is turned off only after the profile is in state, and in the error
                    // path only after the toast has been requested.
                    hideLoading()
                }

                is DataState.Error -> {
                    errorHandler(code = result.code, message = result.message)
                    hideLoading()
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

    /**
     * If a toast is already visible, the new one is dropped, not queued; otherwise it is shown and
     * then hidden after the fixed toast duration.
     */
    private fun showToast(toastState: ToastState) {
        viewModelScope.launch {
            if (!uiState.value.isToastVisible) {
                updateState {
                    copy(
                        isToastVisible = true,
                        toastState = toastState
                    )
                }
                delay(ToastDuration.DURATION_3_SECONDS)
                hideToast()
            }
        }
    }

    /**
     * Only the visibility flag is reset; the last toast content stays in state until the next
     * toast replaces it.
     */
    private fun hideToast() {
        updateState {
            copy(
                isToastVisible = false
            )
        }
    }

    private fun showBottomSheet(bottomSheetState: BottomSheetState) {
        updateState {
            copy(
                isBottomSheetOpen = true,
                bottomSheetState = bottomSheetState
            )
        }
    }

    /**
     * Only closes the sheet; its content stays in state.
     */
    private fun hideBottomSheet() {
        updateState {
            copy(
                isBottomSheetOpen = false
            )
        }
    }

    /**
     * Known error codes get a warning toast with a matching localized title and the error message
     * as body; for example, the no-internet code gets the no-internet title.
     */
    private fun errorHandler(code: Int, message: String) {
        when (code) {
            DataConstant.ERROR_CODE_NO_INTERNET -> {
                showToast(
                    ToastState(
                        ToastState.TOAST_TYPE_WARNING,
                        getString(R.string.splash_error_title_no_internet),
                        message
                    )
                )
            }

            DataConstant.ERROR_CODE_SERVICE_UNAVAILABLE -> {
                showToast(
                    ToastState(
                        ToastState.TOAST_TYPE_WARNING,
                        getString(R.string.splash_error_title_server_unavailable),
                        message
                    )
                )
            }

            DataConstant.ERROR_CODE_UNKNOWN -> {
                showToast(
                    ToastState(
                        ToastState.TOAST_TYPE_WARNING,
                        getString(R.string.splash_error_title_unknown),
                        message
                    )
                )
            }

            else -> {
                // Any other code shows a warning toast that has only the message and no localized
                // title.
                showToast(ToastState(ToastState.TOAST_TYPE_WARNING, "", message))
            }
        }
    }
}
