/*
 * Drives the onboarding pager. Scroll events store the visible page, and the button moves forward
 * one page until the last page. On the last page, the button records completion in the user data
 * store and emits an effect that leads to the auth graph. Every state change goes through
 * updateState with a copy of OnboardingState.
 */
package com.quatarel.tellme.featureSplash.presentation.onboarding

import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.presentation.base.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    app: App,
    private val dataStoreUser: DataStoreUser
) : BaseViewModel<OnboardingState, OnboardingEffect>(app, OnboardingState()) {
    fun onEvent(event: OnboardingEvent) {
        when (event) {
            OnboardingEvent.Start -> null

            is OnboardingEvent.PageScrolled -> updateState {
                copy(pageIndex = event.pageIndex)
            }

            OnboardingEvent.OnBackClick -> null
            OnboardingEvent.ButtonClick ->{
                val pageIndex = uiState.value.pageIndex
                // Page index 2 is treated as the last page. For example, from page 1 the button
                // moves to page 2, and the next press finishes onboarding.
                if (pageIndex == 2){
                    isOnboardingCompleted()
                    sendEffect(OnboardingEffect.NavToAuthGraph) // to get out of onboarding
                }
                else{
                    updateState { copy(pageIndex = pageIndex + 1) }
                }
            }

        }
    }

    override fun showLoading() {
        updateState { copy(isLoading = true) }
    }

    override fun hideLoading() {
        updateState { copy(isLoading = false) }
    }


    private fun isOnboardingCompleted() {
        dataStoreUser.setValue("hasSeenOnboarding", true)
    }
}
