/*
 * Handler shaped like a Flow.catch action; it ignores the cause and emits empty preferences, so
 * later key lookups read as absent.
 */
package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

import kotlinx.coroutines.flow.FlowCollector

// On a read error, continue with empty preferences
internal class BooleanDefaultCatch : suspend (FlowCollector<Preferences>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Preferences>, cause: Throwable) {
        collector.emit(emptyPreferences())
    }

}
