package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler as a_2

class CorruptionHandler<T>(val produceNewData: (CorruptionException) -> T) : a_2<T> {
    override suspend fun handleCorruption(exception: CorruptionException): T {
        // Every corruption is turned into replacement data by produceNewData; nothing is rethrown
        // here.
        return produceNewData(exception)
    }
}
