/*
 * Maps each Preferences snapshot to the stored language code and hands it to the wrapped
 * collector.
 */
package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

import kotlinx.coroutines.flow.FlowCollector

internal class LanguageCodeCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An unset key falls back to "en".
        val code = value[stringPreferencesKey("language_code")] ?: "en"
        collector.emit(code)
    }
}
