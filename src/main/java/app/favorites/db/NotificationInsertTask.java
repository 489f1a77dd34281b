/*
 * Inserts the given notifications through the DAO's insert adapter inside one Room transaction and
 * returns kotlin.Unit when done.
 */
package app.favorites.db;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class NotificationInsertTask implements Callable {
  public final ViewNotificationDao repository;
  public final List notifications;

  public NotificationInsertTask(ViewNotificationDao repository, List notifications) {
    this.repository = repository;
    this.notifications = notifications;
  }

  @Override
  public final Object call() {
    final RoomDatabase _db = repository.database;
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the whole batch back.
    _db.beginTransaction();
    try {
      repository.insertIgnoreAdapter.insert((List)notifications);
      _db.setTransactionSuccessful();
      return kotlin.Unit.INSTANCE;
    } finally {
      _db.endTransaction();
    }
  }
}
