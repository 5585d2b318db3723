/*
 * Immutable onboarding screen state: a loading flag and the current pager page, starting at page
 * zero.
 */
package com.quatarel.tellme.featureSplash.presentation.onboarding

import com.quatarel.tellme.core.presentation.base.BaseState

data class OnboardingState(
    val isLoading: Boolean = false,
    val pageIndex: Int = 0,
)
    : BaseState
