/*
 * One-shot navigation signals for onboarding: leaving backwards or moving into the auth graph.
 */
package com.quatarel.tellme.featureSplash.presentation.onboarding

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class OnboardingEffect : BaseEffect() {

    data object NavBack : OnboardingEffect()

    data object NavToAuthGraph : OnboardingEffect()
}
