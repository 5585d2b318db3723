/*
 * Collector adapter that reads the Float stored under key from each Preferences snapshot and
 * forwards it, or null when that key is unset.
 */
package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey

import kotlinx.coroutines.flow.FlowCollector

class FloatKeyCollector(private val collector: FlowCollector<Float?>, private val key: String) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[floatPreferencesKey(key)])
    }
}
