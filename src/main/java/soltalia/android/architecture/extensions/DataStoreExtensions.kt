/*
 * Exposes a single preferences key as a flow, where a read failure becomes an empty preferences
 * snapshot.
 */
package soltalia.android.architecture.extensions

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import logging.AppLogger

/**
 * A missing key emits null, and repeated values are dropped, so changes to other keys produce no
 * emission.
 */
internal fun <T> DataStore<Preferences>.nullablePreference(key: Preferences.Key<T>): Flow<T?> {
    return data.catch {
        if (it is IOException) {
            // An unreadable store falls back to empty preferences
            AppLogger.d(it)
            emit(emptyPreferences())
        } else {
            // Errors other than IOException reach the collector.
            throw it
        }
    }.map { it[key] }.distinctUntilChanged()
}
