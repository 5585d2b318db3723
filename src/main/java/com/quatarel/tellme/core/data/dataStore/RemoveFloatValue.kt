/*
 * Deletes the float saved under the given key name from the mutable preferences it is handed.
 */
package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.floatPreferencesKey

internal suspend fun removeFloatValue(
    preferences: MutablePreferences,
    key: String
) = preferences.remove(floatPreferencesKey(key))
