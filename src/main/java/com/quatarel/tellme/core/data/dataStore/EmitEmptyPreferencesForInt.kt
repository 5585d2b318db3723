package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

import kotlinx.coroutines.flow.FlowCollector

// Emits empty preferences in place of the error.
internal  suspend
/**
 * The error is dropped; key lookups on the emitted empty preferences return null.
 */
fun FlowCollector<Preferences>.emitEmptyPreferencesForInt
            (e: Throwable) { emit(emptyPreferences()) }
