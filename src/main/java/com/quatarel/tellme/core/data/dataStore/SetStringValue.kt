package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesKeys

/**
 * Stores or overwrites the String under this key name, inside the caller's edit.
 */
internal suspend fun setStringValue(
    preferences: MutablePreferences,
    key: String,
    value: String
) = preferences.set(PreferencesKeys.stringKey(key), value)
