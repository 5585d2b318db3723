/*
 * Stores a boolean under the caller-supplied key name, overwriting whatever that name held before.
 */
package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal suspend fun setBooleanValue(
    preferences: MutablePreferences,
    key: String,
    value: Boolean
) = preferences.set(booleanPreferencesKey(key), value)
