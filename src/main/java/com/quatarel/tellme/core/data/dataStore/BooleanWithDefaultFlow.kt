/*
 * Non-null Boolean flow over one preference key: every collect collects the Preferences source
 * again through BooleanWithDefaultCollector, which fills in absent values.
 */
package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanWithDefaultFlow(
    private val flow: Flow<Preferences>,
    private val key: String,
    private val default: Boolean
): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(BooleanWithDefaultCollector(collector, key, default))
    }
}
