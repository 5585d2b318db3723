package com.quatarel.tellme.core.presentation.main

import com.quatarel.tellme.featureSettings.presentation.SettingsEvent
import com.quatarel.tellme.featureSettings.presentation.SettingsViewModel

/**
 * Forwards each settings event unchanged to the shared SettingsViewModel. It holds no state
 * itself.
 */
class SoundEffectOnEvent(
    private val receiver: SettingsViewModel
) : (SettingsEvent) -> Unit {
    override fun invoke(p1: SettingsEvent) {
        receiver.onEvent(p1)
    }
}
