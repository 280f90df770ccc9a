/*
 * Lets a DataStore recover from unreadable data by returning whatever the supplied function builds
 * from the CorruptionException, which DataStore then uses as replacement data.
 */
package app.store

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class NewDataCorruptionHandler<T>(
    private val produceNewData: (ex: CorruptionException) -> T
) : CorruptionHandler<T> {

    override suspend fun handleCorruption(ex: CorruptionException): T =
        this@NewDataCorruptionHandler.produceNewData(ex)
}
