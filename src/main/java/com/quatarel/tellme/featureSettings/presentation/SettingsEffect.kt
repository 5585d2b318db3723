/*
 * Lists the one-off signals a settings screen reacts to: going back, opening its sub-screens,
 * splash or OTP, and restarting the app. Because the class is sealed, a when over these can be
 * exhaustive; only NavToOTP carries data.
 */
package com.quatarel.tellme.featureSettings.presentation

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class SettingsEffect : BaseEffect() {
    data object NavBack : SettingsEffect()
    data object NavToLeague : SettingsEffect()
    data object NavToProfile : SettingsEffect()
    data object NavToLanguage : SettingsEffect()
    data object NavToResetPassword : SettingsEffect()
    data object NavToSoundEffect : SettingsEffect()
    data object NavToTheme : SettingsEffect()
    data object NavToSplash : SettingsEffect()
    /**
     * Carries the stored email that the delete-account code is sent to.
     */
    data class NavToOTP(val email: String) : SettingsEffect()
    data object RestartApp : SettingsEffect()
}
