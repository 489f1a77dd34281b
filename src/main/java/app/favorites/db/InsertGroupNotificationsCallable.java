/*
 * Runs a batch insert for FavoritesNotificationDaoImpl through its insertIgnoreAdapter as one Room
 * transaction, so a failure part way through leaves none of the list stored.
 */
package app.favorites.db;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertGroupNotificationsCallable implements Callable {

    public final List notifications;

    public final FavoritesNotificationDaoImpl repository;

    public InsertGroupNotificationsCallable(FavoritesNotificationDaoImpl repository, List notifications) {
        this.repository = repository;
        this.notifications = notifications;
    }

    @Override
    public final Object call() {

        RoomDatabase database = repository.database;
        database.beginTransaction();
        try {
            repository.insertIgnoreAdapter.insert(notifications);
            // Marking success before endTransaction is what lets the finally block commit, and
            // kotlin.Unit is returned only on this path.
            database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
