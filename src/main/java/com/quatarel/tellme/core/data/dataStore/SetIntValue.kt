/*
 * Stores an int under the caller-supplied key name, overwriting whatever that name held before.
 */
package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

internal suspend fun setIntValue(
    preferences: MutablePreferences,
    key: String,
    value: Int
) = preferences.set(intPreferencesKey(key), value)
