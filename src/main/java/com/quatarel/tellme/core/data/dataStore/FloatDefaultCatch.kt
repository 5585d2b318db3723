package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

// On a read error, emit the default value to the outer flow
internal class FloatDefaultCatch(private val flowCollector: FlowCollector<Float>, private val defaultValue: Float) :
    suspend (FlowCollector<Preferences>, Throwable) -> Unit {

    /**
     * Skips the Preferences collector and emits the default straight to the outer Float
     * collector.
     */
    override suspend fun invoke(collector: FlowCollector<Preferences>, cause: Throwable) {
        flowCollector.emit(defaultValue)
    }

}
