/*
 * Exposes SettingsViewModel as a (SettingsEvent) -> Unit for ThemeScreen; each invoke forwards the
 * event to onEvent as is.
 */
package com.quatarel.tellme.core.presentation.main

import com.quatarel.tellme.featureSettings.presentation.SettingsEvent
import com.quatarel.tellme.featureSettings.presentation.SettingsViewModel

class ThemeOnEvent(
    private val settingsViewModel: SettingsViewModel
) : (SettingsEvent) -> Unit {
    override fun invoke(event: SettingsEvent) {
        settingsViewModel.onEvent(event)
    }
}
