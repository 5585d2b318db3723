/*
 * Saves the dark-theme choice under the same fixed key that DarkThemeCollector reads, so readers
 * of that flow see it.
 */
package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal suspend fun setDarkThemeEnabled(
    preferences: MutablePreferences,
    enabled: Boolean
) = preferences.set(booleanPreferencesKey("is_dark_theme_selected"), enabled)
