/*
 * Receives each Preferences snapshot, reads the sound-effect key defined in DataStoreUser and
 * forwards one Boolean per snapshot, so downstream emissions match upstream emissions one to one.
 */
package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

import kotlinx.coroutines.flow.FlowCollector

class DataStoreSpecialMap3Collector<T>(
    private val downstream: FlowCollector<Boolean>
): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Sound effects count as enabled until a value has been stored
        val isSoundEffectEnabled = value[booleanPreferencesKey(DataStoreUser.IS_SOUND_EFFECT_ENABLED)] ?: true
        downstream.emit(isSoundEffectEnabled)
    }

}
