/*
 * Nullable Float flow for one preference key; each collect wraps the downstream collector in
 * FloatKeyCollector and collects the source Preferences flow.
 */
package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FloatKeyFlow(
    private val flow: Flow<Preferences>,
    private val key: String
): Flow<Float?> {
    override suspend fun collect(collector: FlowCollector<Float?>) {
        flow.collect(FloatKeyCollector(collector, key))
    }
}
