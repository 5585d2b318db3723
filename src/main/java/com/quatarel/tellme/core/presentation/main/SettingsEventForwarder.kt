/*
 * Adapts a SettingsViewModel into a (SettingsEvent) -> Unit callback; each call goes straight to
 * the view model's onEvent.
 */
package com.quatarel.tellme.core.presentation.main

import com.quatarel.tellme.featureSettings.presentation.SettingsEvent
import com.quatarel.tellme.featureSettings.presentation.SettingsViewModel

internal class SettingsEventForwarder(
    private val viewModel: SettingsViewModel,
) : (SettingsEvent) -> Unit {

    override fun invoke(event: SettingsEvent) {
        viewModel.onEvent(event)
    }

}
