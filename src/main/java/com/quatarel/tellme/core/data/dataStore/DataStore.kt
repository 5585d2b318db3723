/*
 * Wraps an AndroidX Preferences DataStore, named by the subclass, in typed getters, setters and
 * observed flags keyed by string. Each blocking getter uses runBlocking to read the first snapshot
 * of the store's data flow. It falls back to the default when the key is absent or the read throws
 * IOException. The matching Flow getters do the same lazily, emitting once when collected. Writes
 * go through edit, blocking in setValue, clear and removeValue but suspending in the two custom
 * setters, and every call fetches the store via getDataStore(app).
 */
package com.quatarel.tellme.core.data.dataStore

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.quatarel.tellme.core.common.App
import java.io.IOException
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * Each instance owns its own preferencesDataStore delegate, so the store it builds is tied to that
 * instance and to dataStoreName.
 */
abstract class DataStore(val app: App, dataStoreName: String) {

    // DataStore Variable
    private val dataStoreDelegate: ReadOnlyProperty<Context, androidx.datastore.core.DataStore<Preferences>> =
        preferencesDataStore(name = dataStoreName)

    fun getDataStore(context: Context): androidx.datastore.core.DataStore<Preferences> {
        // Calls the delegate directly instead of through "by", so any Context can be passed; the
        // first call builds the store and later calls return the cached one.
        return dataStoreDelegate.getValue(context, ::dataStoreDelegate)
    }

    // -----------------------------------------------------------------------------------------
    // GETTER
    // -----------------------------------------------------------------------------------------

    // String
    fun getString(key: String, defaultValue: String? = null): String? {
        // Blocks the calling thread until the first snapshot is read. For example,
        // getString("name", "x") with no "name" key maps to null and returns "x".
        return runBlocking {
            getDataStore(app).data
                .catch { exception ->
                    if (exception is IOException) emit(emptyPreferences()) else throw exception
                }
                .map { preferences -> preferences[stringPreferencesKey(key)] }
                .first() ?: defaultValue
        }
    }

    /**
     * The flow builder is cold: nothing is read until collection, then exactly one value is
     * emitted and the flow completes, so later writes are not seen.
     */
    fun getStringFlow(key: String, defaultValue: String? = null): Flow<String?> {
        return flow {
            getDataStore(app).data.catch { exception ->
                // On a read I/O error the default is emitted to the caller
                if (exception is IOException) emit(emptyPreferences()) else throw exception
            }
                .map { preferences -> preferences[stringPreferencesKey(key)] }
                .let { emit(it.first() ?: defaultValue) }
        }
    }

    // Boolean
    fun getBoolean(key: String, defaultValue: Boolean? = null): Boolean? {
        // Only null triggers the fallback, so a stored false is returned as false, not as
        // defaultValue.
        return runBlocking {
            getDataStore(app).data
                .catch { exception ->
                    if (exception is IOException) emit(emptyPreferences()) else throw exception
                }
                .map { preferences -> preferences[booleanPreferencesKey(key)] }
                .first() ?: defaultValue
        }
    }

    /**
     * Unlike the String, Int, Long and Float flows, this applies the default inside map. Other
     * exceptions reach the collector.
     */
    fun getBooleanFlow(key: String, defaultValue: Boolean? = null): Flow<Boolean?> {
        // Like the other get*Flow methods, this emits a single value and completes.
        return flow {
            getDataStore(app).data.catch { exception ->
                if (exception is IOException) emit(emptyPreferences()) else throw exception
            }
                .map { preferences -> preferences[booleanPreferencesKey(key)] ?: defaultValue }
                .let { emit(it.first()) }
        }
    }

    // Integer
    fun getInt(key: String, defaultValue: Int? = null): Int? {
        // A stored 0 is returned as 0; the default applies only when the key is missing or the
        // read hit IOException.
        return runBlocking {
            getDataStore(app).data
                .catch { exception ->
                    if (exception is IOException) emit(emptyPreferences()) else throw exception
                }
                .map { preferences -> preferences[intPreferencesKey(key)] }
                .first() ?: defaultValue
        }
    }

    /**
     * Emits one Int per collection; collect again to see a value written after the first read.
     */
    fun getIntFlow(key: String, defaultValue: Int? = null): Flow<Int?> {
        return flow {
            getDataStore(app).data.catch { exception ->
                if (exception is IOException) emit(emptyPreferences()) else throw exception
            }
                .map { preferences -> preferences[intPreferencesKey(key)] }
                .let { emit(it.first() ?: defaultValue) }
        }
    }

    // Long
    fun getLong(key: String, defaultValue: Long? = null): Long? {
        // Values written by setValue with an Int are stored under an Int key, so they should be
        // read back with getInt rather than here.
        return runBlocking {
            getDataStore(app).data
                .catch { exception ->
                    if (exception is IOException) emit(emptyPreferences()) else throw exception
                }
                .map { preferences -> preferences[longPreferencesKey(key)] }
                .first() ?: defaultValue
        }
    }

    /**
     * Emits one Long per collection and then completes.
     */
    fun getLongFlow(key: String, defaultValue: Long? = null): Flow<Long?> {
        return flow {
            getDataStore(app).data.catch { exception ->
                if (exception is IOException) emit(emptyPreferences()) else throw exception
            }
                .map { preferences -> preferences[longPreferencesKey(key)] }
                .let { emit(it.first() ?: defaultValue) }
        }
    }

    // Float
    fun getFloat(key: String, defaultValue: Float? = null): Float? {
        // Same snapshot-and-fallback path as getInt, using a Float key.
        return runBlocking {
            getDataStore(app).data
                .catch { exception ->
                    if (exception is IOException) emit(emptyPreferences()) else throw exception
                }
                .map { preferences -> preferences[floatPreferencesKey(key)] }
                .first() ?: defaultValue
        }
    }

    /**
     * Emits one Float per collection; an IOException during the read yields defaultValue.
     */
    fun getFloatFlow(key: String, defaultValue: Float? = null): Flow<Float?> {
        return flow {
            getDataStore(app).data.catch { exception ->
                if (exception is IOException) emit(emptyPreferences()) else throw exception
            }
                .map { preferences -> preferences[floatPreferencesKey(key)] }
                .let { emit(it.first() ?: defaultValue) }
        }
    }

    // -----------------------------------------------------------------------------------------
    // SETTER
    // -----------------------------------------------------------------------------------------

    /**
     * Stores a preference value in DataStore, choosing the key type from the value type.
     * Values that are not a String, Boolean, Int, Long or Float are ignored.
     *
     * @param key The key to store the value under
     * @param value The value to store (String, Boolean, Int, Long, Float)
     */
    fun setValue(key: String, value: Any) {
        // The key type follows the runtime type of value, so setValue("n", 1) stores an Int. Each
        // branch blocks until its edit has been applied, and a value of any other type, such as a
        // Double, matches no branch and nothing is written.
        when (value) {
            is String -> runBlocking { getDataStore(app).edit { it[stringPreferencesKey(key)] = value } }
            is Boolean -> runBlocking { getDataStore(app).edit { it[booleanPreferencesKey(key)] = value } }
            is Int -> runBlocking { getDataStore(app).edit { it[intPreferencesKey(key)] = value } }
            is Long -> runBlocking { getDataStore(app).edit { it[longPreferencesKey(key)] = value } }
            is Float -> runBlocking { getDataStore(app).edit { it[floatPreferencesKey(key)] = value } }
        }
    }

    /**
     * Clears all preferences from DataStore.
     */
    fun clear() {
        // Removes every key in this store, including the ones read by the custom flows, which then
        // emit null.
        runBlocking {
            getDataStore(app).edit { it.clear() }
        }
    }

    /**
     * Removes a preference from DataStore.
     */
    fun removeValue(key: String) {
        // Runs five separate edits in sequence, each blocking until applied; removing a key that
        // is not present leaves the store unchanged.
        runBlocking {
            // Try to remove from all preference types
            getDataStore(app).edit { it.remove(stringPreferencesKey(key)) }
            getDataStore(app).edit { it.remove(booleanPreferencesKey(key)) }
            getDataStore(app).edit { it.remove(intPreferencesKey(key)) }
            getDataStore(app).edit { it.remove(longPreferencesKey(key)) }
            getDataStore(app).edit { it.remove(floatPreferencesKey(key)) }
        }
    }

    // -----------------------------------------------------------------------------------------
    // CUSTOM PROPERTIES
    // -----------------------------------------------------------------------------------------

    val selectedLanguageCode: Flow<String?> = getDataStore(app).data
        .map { preferences -> preferences[stringPreferencesKey("selectedLanguageCode")] }
    /**
     * Unlike the get*Flow methods, these flows stay open and emit again on every change, yielding
     * null while the key is unset. They have no IOException handling, so read errors reach the
     * collector. They are built during construction and depend on dataStoreDelegate being declared
     * above them; moving them earlier would run getDataStore before the delegate is initialised.
     */
    val isDarkThemeEnabled: Flow<Boolean?> = getDataStore(app).data
        .map { preferences -> preferences[booleanPreferencesKey("isDarkThemeEnabled")] }
    val isSoundEffectEnabled: Flow<Boolean?> = getDataStore(app).data
        .map { preferences -> preferences[booleanPreferencesKey("isSoundEffectEnabled")] }

    // -----------------------------------------------------------------------------------------
    // CUSTOM FUNCTIONS
    // -----------------------------------------------------------------------------------------

    suspend fun setDarkThemeEnabled(enabled: Boolean) {
        // Suspends instead of blocking; after the edit is applied, collectors of
        // isDarkThemeEnabled receive the new value.
        getDataStore(app).edit { it[booleanPreferencesKey("isDarkThemeEnabled")] = enabled }
    }

    suspend fun setSoundEffectEnabled(enabled: Boolean) {
        // Writes the same key that isSoundEffectEnabled observes, so collectors of that flow are
        // notified once the edit is applied.
        getDataStore(app).edit { it[booleanPreferencesKey("isSoundEffectEnabled")] = enabled }
    }
}
