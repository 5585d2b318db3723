/*
 * Reads the Long under one string key from each Preferences value and passes it on, so a missing
 * key becomes null and a non-Preferences value throws ClassCastException.
 */
package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey

import kotlinx.coroutines.flow.FlowCollector

internal class LongMapCollector<T>
(private val downstream: FlowCollector<Long?>,
 private val key: String): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val prefs = value as Preferences
        val longValue = prefs[longPreferencesKey(key)]
        downstream.emit(longValue)
    }
}
