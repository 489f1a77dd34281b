/*
 * Inserts a notification list through the repository's insertIgnoreAdapter inside one Room
 * transaction, and returns kotlin.Unit because the work yields no data.
 */
package app.favorites.db;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertEventNotificationsCallable implements Callable {

    public final List notifications;

    public final PrivatePhotosNotificationDao repository;

    public InsertEventNotificationsCallable(PrivatePhotosNotificationDao repository, List notifications) {
        this.repository = repository;
        this.notifications = notifications;
    }

    @Override
    public final Object call() {

        RoomDatabase database = repository.database;
        database.beginTransaction();
        try {
            repository.insertIgnoreAdapter.insert(notifications);
            database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            // setTransactionSuccessful is reached only after insert returns, so an exception from
            // the adapter ends the transaction without committing any row of the batch.
            database.endTransaction();
        }
    }
}
