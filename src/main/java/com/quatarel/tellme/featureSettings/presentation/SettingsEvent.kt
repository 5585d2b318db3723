/*
 * Defines the closed set of user actions the settings screen can emit, each a BaseEvent. Actions
 * carrying input, such as typed names, a picked job or lifestyle, toggle states or a Context, are
 * data classes, while parameterless actions are data objects, so a when over SettingsEvent can be
 * exhaustive without an else branch.
 */
package com.quatarel.tellme.featureSettings.presentation

import android.content.Context
import com.quatarel.tellme.core.domain.model.user.Job
import com.quatarel.tellme.core.domain.model.user.Lifestyle
import com.quatarel.tellme.core.presentation.base.BaseEvent

sealed class SettingsEvent : BaseEvent() {
    data class FirstNameValueChange(val newValue : String) : SettingsEvent()
    data class LastNameValueChange(val newValue : String) : SettingsEvent()

    /**
     * Pairs a list position with the chosen Job, and both count in equality.
     */
    data class JobClick(val index: Int,val job: Job) : SettingsEvent()
    data class SelectedLifeStyleClick(val index: Int,val lifestyle: Lifestyle) : SettingsEvent()
    /**
     * Carries the whole chosen list at once, unlike SelectedLifeStyleClick, which carries a single
     * item.
     */
    data class SaveLifestyleClick(val selectedLifestyleList: List<Lifestyle>) : SettingsEvent()

    data class OnThemeToggle(val isChecked: kotlin.Boolean) : SettingsEvent()
    data class OnSoundEffectToggle(val isChecked: kotlin.Boolean) : SettingsEvent()
    /**
     * As a data class property, the Context takes part in this event's equals, hashCode and
     * toString.
     */
    data class HelpCenterClick(val context: Context) : SettingsEvent()

    /**
     * Each data object has one instance, and its toString prints just its own name.
     */
    data object GetProfileData : SettingsEvent()
    data object ResetPasswordClick : SettingsEvent()
    data object DeleteAccountClick : SettingsEvent()
    data object ProfileClick : SettingsEvent()
    data object SaveClick : SettingsEvent()
    data object JobSelectorClick : SettingsEvent()
    data object AddLifeStyleClick : SettingsEvent()
    data object BottomSheetDismiss : SettingsEvent()
    data object JobBottomSheetDismiss : SettingsEvent()
    data object LifeStyleBottomSheetDismiss : SettingsEvent()
    data object SoundEffectClick : SettingsEvent()
    data object LanguageClick : SettingsEvent()
    data object ThemeClick : SettingsEvent()
    data object TermsClick : SettingsEvent()
    data object AboutUsClick : SettingsEvent()
    data object LogoutClick : SettingsEvent()
    data object BackToLeauge : SettingsEvent()

}
