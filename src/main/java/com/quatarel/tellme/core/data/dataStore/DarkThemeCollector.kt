/*
 * Turns each Preferences snapshot into the dark-theme flag and passes it downstream, one value per
 * snapshot.
 */
package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

import kotlinx.coroutines.flow.FlowCollector

internal class DarkThemeCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // When the key has never been written, dark theme counts as selected.
        val isDark = value[booleanPreferencesKey("is_dark_theme_selected")] ?: true
        collector.emit(isDark)
    }
}
