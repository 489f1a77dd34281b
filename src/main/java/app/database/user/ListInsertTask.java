/*
 * Runs, as a Callable, a batch insert of the whole list through the DAO's insert adapter inside
 * one Room transaction and returns Kotlin's Unit.
 */
package app.database.user;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ListInsertTask implements Callable {
    public final ZensaZaRequestDao database;
    public final List items;

    public ListInsertTask(ZensaZaRequestDao zensaZaRequestDao, List list) {
        this.database = zensaZaRequestDao;
        this.items = list;
    }

    public final Object call() {
        ZensaZaRequestDao zensaZaRequestDao = this.database;
        RoomDatabase roomDatabase = zensaZaRequestDao.database;
        roomDatabase.beginTransaction();
        try {
            zensaZaRequestDao.insertAdapter.insert((List) this.items);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // All rows share one transaction, so a failure on any item skips
            // setTransactionSuccessful and endTransaction rolls back every row of the list.
            roomDatabase.endTransaction();
        }
    }
}
