/*
 * Declares a suspend lookup by id, a flow of all rows, and clearing them.
 */
package app.database.user

import kotlinx.coroutines.flow.Flow

abstract class ProfileDao {
    abstract suspend fun getById(id: Int): Any?

    abstract fun observeAll(): Flow<Any?>

    abstract suspend fun clearAll()
}
