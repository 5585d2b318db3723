/*
 * Flow.catch-shaped handler that ignores the cause and emits one empty Preferences; the upstream
 * has already failed, so nothing follows it.
 */
package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

import kotlinx.coroutines.flow.FlowCollector

// On a read error, continue with empty preferences
internal class BooleanFlowCatch: suspend (FlowCollector<Preferences>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Preferences>, cause: Throwable) {
        collector.emit(emptyPreferences())
    }

}
