/*
 * One-shot navigation effects from GamificationModalViewModel: NavBack closes a modal opened
 * elsewhere, and each other effect matches one AppRoute the startup flow can pick when the modal
 * came from splash.
 */
package com.quatarel.tellme.core.presentation.ui.common.contract

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class GamificationModalEffect: BaseEffect() {
    data object NavToOnBoarding: GamificationModalEffect()
    data object NavBack: GamificationModalEffect()
    data object NavToHome: GamificationModalEffect()
    data object NavToSetupProfile: GamificationModalEffect()
    data object NavToLanguagePicker: GamificationModalEffect()
    data object NavToAssessmentGraph: GamificationModalEffect()
    data object NavToAuthGraph: GamificationModalEffect()
    data object NavToAssessmentOption: GamificationModalEffect()
    data object NavToProfileInfo: GamificationModalEffect()
}
