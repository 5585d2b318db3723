/*
 * Keeps the screen state for the waiting-response page in a BaseViewModel. It turns back-click
 * events into a one-off navigation effect, and its loading hooks toggle isLoading.
 */
package com.quatarel.tellme.featureLesson.common

import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.featureLesson.common.contract.WaitingResponseEffect
import com.quatarel.tellme.featureLesson.common.contract.WaitingResponseEvent
import com.quatarel.tellme.featureLesson.common.contract.WaitingResponseState

import javax.inject.Inject

class WaitingResponseViewModel @Inject constructor(
    app: App
) : BaseViewModel<WaitingResponseState, WaitingResponseEffect>(
    app = app,
    initialState = WaitingResponseState()
) {
    /**
     * OnBackClick is the only event handled, and it changes no state, only emitting NavBack.
     */
    fun onEvent(event: WaitingResponseEvent) {
        when (event) {
            is WaitingResponseEvent.OnBackClick -> {
                sendEffect(WaitingResponseEffect.NavBack)
            }
        }
    }

    /**
     * copy replaces only isLoading and leaves every other state field as it was.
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
}
