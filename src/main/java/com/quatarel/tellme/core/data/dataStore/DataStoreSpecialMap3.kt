/*
 * A cold Boolean flow over DataStore preferences. Every collect call starts a new upstream
 * collection, and DataStoreSpecialMap3Collector turns each Preferences snapshot into the
 * sound-effect flag.
 */
package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DataStoreSpecialMap3(
    private val upstream: Flow<Preferences>
):Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(DataStoreSpecialMap3Collector<Preferences>(collector))
    }
}
