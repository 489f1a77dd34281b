/*
 * Runs, as a Callable, one request entity through the DAO's delete adapter inside a Room
 * transaction and returns Kotlin's Unit as the result.
 */
package app.database.user;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;
import zensaza.ZensaZaRequestEntity;

public final class ItemInsertTask implements Callable {
    public final ZensaZaRequestDao database;
    public final ZensaZaRequestEntity entity;

    public ItemInsertTask(ZensaZaRequestDao zensaZaRequestDao, ZensaZaRequestEntity zensaZaRequestEntity) {
        this.database = zensaZaRequestDao;
        this.entity = zensaZaRequestEntity;
    }

    public final Object call() {
        ZensaZaRequestDao zensaZaRequestDao = this.database;
        RoomDatabase roomDatabase = zensaZaRequestDao.database;
        roomDatabase.beginTransaction();
        try {
            zensaZaRequestDao.deleteAdapter.handle(this.entity);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // endTransaction runs in finally, so the transaction is closed on every path; if
            // handle throws, setTransactionSuccessful is skipped, Room rolls the change back and
            // the exception propagates.
            roomDatabase.endTransaction();
        }
    }
}
