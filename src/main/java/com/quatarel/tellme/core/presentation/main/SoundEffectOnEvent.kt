/*
 * Wraps SettingsViewModel as a (SettingsEvent) -> Unit function; invoke forwards each event
 * unchanged to onEvent.
 */
package com.quatarel.tellme.core.presentation.main

import com.quatarel.tellme.featureSettings.presentation.SettingsEvent
import com.quatarel.tellme.featureSettings.presentation.SettingsViewModel

class SoundEffectOnEvent(
    private val settingsViewModel: SettingsViewModel
) : (SettingsEvent) -> Unit {
    override fun invoke(event: SettingsEvent) {
        settingsViewModel.onEvent(event)
    }
}
