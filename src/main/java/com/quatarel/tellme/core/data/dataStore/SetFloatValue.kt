/*
 * Stores a float under the caller-supplied key name, overwriting whatever that name held before.
 */
package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.floatPreferencesKey

internal suspend fun setFloatValue(
    preferences: MutablePreferences,
    key: String,
    value: Float
) = preferences.set(floatPreferencesKey(key), value)
