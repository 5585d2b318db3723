/*
 * Picks the screen the app should open next. It checks stored flags one at a time and returns the
 * route for the first step that is not done. Each check reads one key from one of two stores, and
 * a missing value counts as not done, so a fresh install starts at LANGUAGE_PICKER. HOME is
 * returned only when every check passes.
 */
package com.quatarel.tellme.core.domain.useCase.utilUseCase

import com.quatarel.tellme.core.data.dataStore.DataStoreTellMe
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetNextAppRouteUseCase @Inject constructor(
    private val dataStoreTellMe: DataStoreTellMe,
    private val dataStoreUser: DataStoreUser,

) {
    /**
     * The order of the branches is the order of the flow, and the first failing check wins. For
     * example, if a language is set and onboarding was seen but is_authenticated is false, the
     * result is AUTH_GRAPH whatever the later flags hold.
     */
    operator fun invoke(): AppRoute {
        return when {
            !isLanguageSelected() -> AppRoute.LANGUAGE_PICKER
            !isOnboardingCompleted() -> AppRoute.ONBOARDING
            !isAuthenticated() -> AppRoute.AUTH_GRAPH
            !isSetupProfileStatus() -> AppRoute.SETUP_PROFILE
            !isChooseLevel() -> AppRoute.ASSESSMENT_OPTION
            !isAssessmentCompleted() -> AppRoute.ASSESSMENT_GRAPH
            !isProfileInfoCompleted() -> AppRoute.PROFILE_INFO
            else -> AppRoute.HOME
        }
    }

    private fun isLanguageSelected(): Boolean {
        // A blank code such as "  " counts as not selected, the same as a missing or null one.
        return !dataStoreTellMe.getString("language_code", null)
            .isNullOrBlank()
    }

    private fun isOnboardingCompleted(): Boolean {
        // The key defaults to false when absent, and a null result also returns false, so the step
        // is treated as not done.
        return dataStoreUser.getBoolean("hasSeenOnboarding",false) ?: return false
    }

    private fun isAuthenticated(): Boolean {
        return dataStoreUser.getBoolean("is_authenticated",false) ?: return false
    }

    private fun isSetupProfileStatus(): Boolean {
        return dataStoreUser.getBoolean("is_profile_info_completed",false)
            ?: return false
    }

    private fun isAssessmentCompleted(): Boolean {
        return dataStoreUser.getBoolean("is_assessment_completed",false)
            ?: return false
    }

    private fun isChooseLevel(): Boolean {
        return dataStoreUser.getBoolean("is_choose_level",false)
            ?: return false
    }
    private fun isProfileInfoCompleted(): Boolean {
        return dataStoreUser.getBoolean("is_profile_info_completed",false)
            ?: return false
    }
}
