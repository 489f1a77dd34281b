/*
 * Turns a caller-supplied lambda into a DataStore corruption handler that builds the replacement
 * value from the exception.
 */
package app.datastore.corruption

import androidx.datastore.core.CorruptionException

class CorruptionHandler<T>(val produceNewData: (CorruptionException) -> T) : androidx.datastore.core.CorruptionHandler<T> {
    override suspend fun handleCorruption(exception: CorruptionException): T {
        return produceNewData(exception)
    }
}
