/*
 * Inserts a notification list via MatchesReceivedDaoImpl's insertAdapter in one Room transaction,
 * and returns kotlin.Unit once it is committed.
 */
package app.favorites.db;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertUserNotificationsCallable implements Callable {

    public final List notifications;

    public final MatchesReceivedDaoImpl repository;

    public InsertUserNotificationsCallable(MatchesReceivedDaoImpl repository, List notifications) {
        this.repository = repository;
        this.notifications = notifications;
    }

    @Override
    public final Object call() {

        RoomDatabase database = repository.database;
        // The transaction must begin before the insert so that every row of the list commits or
        // rolls back together.
        database.beginTransaction();
        try {
            repository.insertAdapter.insert(notifications);
            database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
