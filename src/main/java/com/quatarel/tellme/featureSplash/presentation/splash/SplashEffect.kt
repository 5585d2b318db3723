/*
 * Defines the closed set of effects, each a BaseEffect, that the splash screen code can emit.
 * Because the class is sealed, a when over SplashEffect can list every case without an else
 * branch.
 */
package com.quatarel.tellme.featureSplash.presentation.splash

import com.quatarel.tellme.core.domain.model.gamificationModal.GamificationItemModel
import com.quatarel.tellme.core.presentation.base.BaseEffect
import com.quatarel.tellme.core.presentation.ui.route.TypeFrom

sealed class SplashEffect : BaseEffect() {
    /**
     * Data objects are singletons with a generated toString that prints their own name.
     */
    data object NavToHome : SplashEffect()
    data object NavToAssessmentGraph : SplashEffect()
    data object NavToAuthGraph : SplashEffect()
    data object NavToProfileInfo : SplashEffect()
    data object NavToOnBoarding : SplashEffect()
    data object NavToAssessmentOption : SplashEffect()
    data object NavToChooseLevel : SplashEffect()
    data object NavToSetupProfile : SplashEffect()
    /**
     * This is the only effect that carries data. Built with no arguments, it holds an empty list
     * and TypeFrom.SPLASH.
     */
    data class NavToGamificationModal(
        val gamificationData: List<GamificationItemModel> = emptyList(),
        val typeFrom: TypeFrom = TypeFrom.SPLASH,
    ) : SplashEffect()

    data object RestartApp : SplashEffect()
    data object UpdateApp : SplashEffect()
    data object NavBack : SplashEffect()
    data object LaunchNotifPermission : SplashEffect()
    data object NavToLanguagePicker : SplashEffect()
    data object OpenAppSettings : SplashEffect()
}
