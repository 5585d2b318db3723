/*
 * Removes one boolean preference, named by a string key, as a suspend function object that can
 * serve as a DataStore edit block.
 */
package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

private class RemoveBooleanValue(private val key: String): suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.remove(booleanPreferencesKey(key))
    }
}
