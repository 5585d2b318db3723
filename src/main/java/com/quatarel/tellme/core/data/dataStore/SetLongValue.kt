/*
 * Stores a long under the caller-supplied key name, overwriting whatever that name held before.
 */
package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

internal suspend fun setLongValue(
    preferences: MutablePreferences,
    key: String,
    value: Long
) = preferences.set(longPreferencesKey(key), value)
