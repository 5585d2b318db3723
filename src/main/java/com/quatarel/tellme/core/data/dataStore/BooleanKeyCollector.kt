/*
 * Collector adapter that reduces each Preferences snapshot to the Boolean stored under key and
 * passes it on, or null when that key is missing.
 */
package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

import kotlinx.coroutines.flow.FlowCollector

class BooleanKeyCollector(private val collector: FlowCollector<Boolean?>, private val key: String) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[booleanPreferencesKey(key)])
    }
}
