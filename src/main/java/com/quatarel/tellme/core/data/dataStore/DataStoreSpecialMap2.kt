/*
 * Adapts a Preferences flow into a Boolean flow. Each collection wraps the downstream collector in
 * DataStoreSpecialMap2Collector and collects the upstream through it.
 */
package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DataStoreSpecialMap2(
    private val unsafeTransform: Flow<Preferences>
):Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        unsafeTransform.collect(DataStoreSpecialMap2Collector<Preferences>(collector))
    }
}
