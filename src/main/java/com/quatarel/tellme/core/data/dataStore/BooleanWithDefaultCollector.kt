/*
 * Collector that reduces each Preferences snapshot to a non-null Boolean, using default when key
 * is absent.
 */
package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

import kotlinx.coroutines.flow.FlowCollector

class BooleanWithDefaultCollector(
    private val collector: FlowCollector<Boolean>,
    private val key: String,
    private val default: Boolean
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A stored false passes through unchanged; only a missing entry becomes default.
        collector.emit(value[booleanPreferencesKey(key)] ?: default)
    }
}
