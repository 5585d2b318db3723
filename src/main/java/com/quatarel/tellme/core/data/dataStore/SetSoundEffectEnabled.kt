/*
 * Records the sound-effect switch under a fixed key name, so callers only pass the enabled flag.
 */
package com.quatarel.tellme.core.data.dataStore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal suspend fun setSoundEffectEnabled(
    preferences: MutablePreferences,
    enabled: Boolean
) = preferences.set(booleanPreferencesKey("is_sound_effect_enabled"), enabled)
