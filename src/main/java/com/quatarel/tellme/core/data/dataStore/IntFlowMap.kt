/*
 * Exposes the Int stored under one key as a Flow, collecting the Preferences upstream through a
 * fresh IntFlowMapCollector on each collection.
 */
package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IntFlowMap(
    private val upstream: Flow<Preferences>,
    private val key: String,
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(IntFlowMapCollector(collector, key))
    }
}
