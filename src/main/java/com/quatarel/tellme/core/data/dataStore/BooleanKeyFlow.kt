/*
 * Flow of one Boolean preference: each collect subscribes to the wrapped Preferences flow again
 * and forwards its values through BooleanKeyCollector.
 */
package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanKeyFlow(
    private val flow: Flow<Preferences>,
    private val key: String
): Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        flow.collect(BooleanKeyCollector(collector, key))
    }
}
