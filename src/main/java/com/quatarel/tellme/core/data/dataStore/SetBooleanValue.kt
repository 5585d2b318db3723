package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesKeys

/**
 * Stores or overwrites the Boolean under this key name, inside the caller's edit.
 */
internal suspend fun setBooleanValue(
    preferences: MutablePreferences,
    key: String,
    value: Boolean
) = preferences.set(PreferencesKeys.booleanKey(key), value)
