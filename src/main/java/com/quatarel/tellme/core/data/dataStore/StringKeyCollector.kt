package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] which will only collect the value for the given [key].
 *
 * @param collector the [FlowCollector] that receives the [String] values.
 * @property key the key to collect respective value from
 */
class StringKeyCollector(
    /**
     * The [FlowCollector] of type [String] that receives the values
     */
    private val collector: FlowCollector<String?>,
    /**
     * String value key to collect
     */
    private val key: String
) : FlowCollector<Preferences> {
    /**
     * Collects only a single [String] value for [key] from a set of [Preferences]
     *
     * @param value the [Preferences] to collect a [String] for a specific [key] from.
     */
    override suspend fun emit(value: Preferences) {
        // A missing key yields null rather than throwing, so an absent value reaches the collector
        // as null. A fresh key each call still matches, because keys compare by name.
        collector.emit(value[stringPreferencesKey(key)])
    }
}
