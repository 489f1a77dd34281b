/*
 * Pushes a batch of photo entities through the DAO's shared update statement inside one
 * transaction. The callable acquires the statement once, binds and executes it for each entity in
 * list order, and releases it. It marks the transaction successful only when every execution
 * returns without throwing.
 */
package app.database.user

import java.util.concurrent.Callable
import v5.UserPhotoEntity as PhotoEntity

class UserPhotoInsertAllCallable(
    val dao: UserPhotoDaoImpl,
    entities: ArrayList<PhotoEntity>,
) : Callable<Unit> {
    /**
     * Holds the caller's list itself, not a copy, so it reads whatever the list contains when call
     * runs.
     */
    val entities: List<PhotoEntity> = entities

    override fun call() {
        dao.database.beginTransaction()
        try {
            // binds and runs the update statement once per entity, then releases it
            val adapter = dao.updateAdapter
            // One acquired statement is rebound for each entity, so no statement is compiled
            // inside the loop.
            val statement = adapter.acquire()
            try {
                for (entity in entities) {
                    adapter.bind(statement, entity)
                    statement.executeUpdateDelete()
                }
            } finally {
                adapter.release(statement)
            }
            // Reached only when every execution finishes. An exception skips this line, so
            // endTransaction rolls back all rows changed so far.
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
        }
    }
}
