/*
 * Inserts the given notifications with the repository's insertionAdapter inside a single Room
 * transaction, committing only if the whole insert completes.
 */
package app.favorites.db;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertNotificationsCallable implements Callable {

    public final List notifications;

    public final NotificationDaoImpl repository;

    public InsertNotificationsCallable(NotificationDaoImpl repositoryIn, List notifications) {
        this.repository = repositoryIn;
        this.notifications = notifications;
    }

    @Override
    public final Object call() {

        RoomDatabase db = repository.database;
        db.beginTransaction();
        try {
            repository.insertionAdapter.insert(notifications);
            db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            // Ends the transaction on both return and exception, so the database is never left
            // inside an open transaction after call().
            db.endTransaction();
        }
    }
}
