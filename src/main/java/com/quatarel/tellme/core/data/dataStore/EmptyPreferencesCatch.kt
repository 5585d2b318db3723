package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handle an exception by emitting empty preferences.
 */
internal class EmptyPreferencesCatch : suspend (FlowCollector<Preferences>, Throwable) -> Unit {
    /**
     * Emit an empty preferences object to indicate a failure to read preferences.
     *
     * @param collector FlowCollector that we are collecting from.
     * @param e Throwable exception that was thrown.
     */
    override suspend fun invoke(collector: FlowCollector<Preferences>, e: Throwable) {
        // After this fallback every key reads as null, so key collectors further downstream emit
        // null rather than any default value.
        collector.emit(emptyPreferences())
    }
}
