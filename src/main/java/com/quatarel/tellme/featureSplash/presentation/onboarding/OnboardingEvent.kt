/*
 * Inputs the onboarding screen sends upward: page changes, back and button clicks, and a start
 * signal.
 */
package com.quatarel.tellme.featureSplash.presentation.onboarding

import com.quatarel.tellme.core.presentation.base.BaseEvent

sealed class OnboardingEvent : BaseEvent() {

    data class PageScrolled(val pageIndex: Int) : OnboardingEvent()

    data object OnBackClick : OnboardingEvent()
    data object Start : OnboardingEvent()
    data object ButtonClick : OnboardingEvent()

}
