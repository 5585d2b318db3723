package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

import kotlinx.coroutines.flow.FlowCollector

// Emits empty preferences in place of the error.
internal
/**
 * The throwable is ignored; lookups on the emitted empty preferences yield null.
 */
suspend fun FlowCollector<Preferences>.emitEmptyPreferencesForLong
            (e: Throwable) { emit(emptyPreferences()) }
