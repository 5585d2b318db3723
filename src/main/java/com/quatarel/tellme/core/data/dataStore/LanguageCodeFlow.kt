/*
 * Presents a Preferences flow as a flow of language codes: every collect subscribes to the source
 * and translates each snapshot through LanguageCodeCollector.
 */
package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LanguageCodeFlow(
    private val source: Flow<Preferences>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(LanguageCodeCollector(collector))
    }
}
