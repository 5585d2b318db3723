/*
 * Turns a SettingsViewModel into a plain (SettingsEvent) -> Unit callback that hands each event
 * unchanged to onEvent.
 */
package com.quatarel.tellme.core.presentation.main

import com.quatarel.tellme.featureSettings.presentation.SettingsEvent
import com.quatarel.tellme.featureSettings.presentation.SettingsViewModel

internal class EditProfileEventForwarder(
    private val viewModel: SettingsViewModel,
) : (SettingsEvent) -> Unit {

    override fun invoke(event: SettingsEvent) {
        viewModel.onEvent(event)
    }

}
