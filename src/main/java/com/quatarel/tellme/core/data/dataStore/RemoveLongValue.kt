/*
 * Deletes the long saved under the given key name from the mutable preferences it is handed.
 */
package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

internal suspend fun removeLongValue(
    preferences: MutablePreferences,
    key: String
) = preferences.remove(longPreferencesKey(key))
