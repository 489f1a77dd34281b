/*
 * Wraps one batch insert of a notification list in a Room transaction, so the rows are written
 * together or not at all when call() runs.
 */
package app.favorites.db;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertChatNotificationsCallable implements Callable {

    public final List notifications;

    public final MyMatchesNotificationDaoImpl repository;

    public InsertChatNotificationsCallable(MyMatchesNotificationDaoImpl repository, List notifications) {
        this.repository = repository;
        this.notifications = notifications;
    }

    @Override
    public final Object call() {

        RoomDatabase database = repository.database;
        database.beginTransaction();
        try {
            repository.insertAdapter.insert(notifications);
            database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            // This runs even when insert throws. The success mark is then unset, so ending the
            // transaction rolls the whole batch back.
            database.endTransaction();
        }
    }
}
