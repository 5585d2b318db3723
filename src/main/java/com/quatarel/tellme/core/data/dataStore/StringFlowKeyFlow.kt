package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Create a new [Flow] which will collect and emit the value for a [key].
 *
 * @param flow the [Flow] to get [key] from.
 * @property key the [String] value key to collect the [String] value from.
 */
class StringFlowKeyFlow(
    /**
     * The [Flow] to get [key] from.
     */
    private val flow: Flow<Preferences>,
    /**
     * String value key to collect
     */
    private val key: String
) : Flow<String?> {
    /**
     * Collect the [String] for [key] from [flow]. This will happen when [collect] is called on
     * [StringFlowKeyFlow].
     *
     * @param collector the [FlowCollector] that receives the values.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collect call subscribes to flow again. Every Preferences emission is forwarded, so
        // the same string repeats when only other keys change.
        flow.collect(StringFlowKeyCollector(collector, key))
    }
}
