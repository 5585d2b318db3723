/*
 * Turns a stream of Preferences into a stream of the Float stored under one key, wrapping each new
 * collector in a FloatFlowMapCollector.
 */
package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FloatFlowMap(
    private val
    upstream: Flow<Preferences>,
    private val key: String)  : Flow<Float?
    > {
    override suspend fun collect(collector: FlowCollector<Float?>) {
        upstream.collect(FloatFlowMapCollector(collector, key))
    }
}
