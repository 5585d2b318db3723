/*
 * Stores a string under the caller-supplied key name, overwriting whatever that name held before.
 */
package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal suspend fun setStringValue(
    preferences: MutablePreferences,
    key: String,
    value: String
) = preferences.set(stringPreferencesKey(key), value)
