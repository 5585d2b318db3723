/*
 * Exposes the Long stored under one key as a Flow, collecting the Preferences upstream through a
 * fresh LongMapCollector on each collection.
 */
package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LongMap
(private val upstream: Flow<Preferences>,
 private val key: String)
    : Flow<Long?
> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        upstream.collect(LongMapCollector(collector, key))
    }
}
