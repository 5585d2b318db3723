package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspendable function reference which emits a default value if an exception occurs.
 *
 * @property defaultValue the default value to emit if an exception occurs.
 */
internal class StringFlowCatch(
    /**
     * The flow to emit to if exception occurs.
     */
    private val downstream: FlowCollector<String?>,
    /**
     * The default value that will be emitted if exception occurs.
     */
    private val defaultValue: String?
) : suspend (FlowCollector<Preferences>, Throwable) -> Unit {
    /**
     * Emit the default value.
     *
     * @param collector FlowCollector that we are collecting from.
     * @param e Throwable exception that was thrown.
     */
    override suspend fun invoke(collector: FlowCollector<Preferences>, e: Throwable) {
        // The default goes to the downstream String collector, not to the Preferences collector
        // passed in. The exception is not rethrown, so subscribers receive defaultValue instead,
        // which may be null.
        downstream.emit(defaultValue)
    }
}
