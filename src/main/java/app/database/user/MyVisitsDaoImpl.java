/*
 * Implements VisitsDao on a RoomDatabase. insertVisitList and deleteAll run through
 * CoroutinesRoom.execute in a transaction, using the insert adapter or the delete-all statement
 * built in the constructor. observeVisits returns a Flow that re-runs VisitListQuery whenever
 * my_visits changes, yielding the full list each time.
 */
package app.database.user;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class MyVisitsDaoImpl extends VisitsDao {
    /**
     * MyVisitsDaoImpl's Callables and VisitListQuery reach the database through this field.
     */
    public final RoomDatabase database;
    public final VisitDeleteAllStatement deleteAllStatement;
    public final VisitInsertAdapter insertAdapter;

    public MyVisitsDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new VisitInsertAdapter(roomDatabase, 1);
        new VisitDeleteAdapter(roomDatabase, 0);
        new VisitUpdateAdapter(roomDatabase, 0);
        this.deleteAllStatement = new VisitDeleteAllStatement(roomDatabase);
    }

    @Override
    public final Object deleteAll(kotlin.coroutines.Continuation<? super Unit> continuation) {
        Callable deleteAllCallable = new Callable() {
            @Override
            public final Object call() {
                SharedSQLiteStatement sharedStatement = MyVisitsDaoImpl.this.deleteAllStatement;
                // The compiled DELETE is reused; release in finally returns it even when execute
                // throws.
                SupportSQLiteStatement statement = sharedStatement.acquire();
                RoomDatabase roomDatabase = MyVisitsDaoImpl.this.database;
                roomDatabase.beginTransaction();
                try {
                    statement.execute();
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                    sharedStatement.release(statement);
                }
            }
        };
        // true makes Room run the delete in a transaction on its executor; the caller suspends
        // until the table is empty.
        return CoroutinesRoom.execute(this.database, true, deleteAllCallable, continuation);
    }

    @Override
    public final kotlinx.coroutines.flow.Flow observeVisits() {
        // The select lists _id through is_new in positions 0 to 9, the positions VisitListQuery
        // reads, so reordering it breaks the mapping.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `my_visits`.`_id` AS `_id`, `my_visits`.`user_id` AS `user_id`, `my_visits`.`username` AS `username`, `my_visits`.`profile_photo` AS `profile_photo`, `my_visits`.`full_location` AS `full_location`, `my_visits`.`gender_id` AS `gender_id`, `my_visits`.`age` AS `age`, `my_visits`.`user_partner_age` AS `user_partner_age`, `my_visits`.`time_ago` AS `time_ago`, `my_visits`.`is_new` AS `is_new` FROM my_visits", 0);
        // Room invalidates the Flow when my_visits changes, and VisitListQuery then runs again to
        // emit a new list.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"my_visits"}, new VisitListQuery(this, query));
    }

    @Override
    public final Object insertVisitList(java.util.List<visit.Visit> visits, kotlin.coroutines.Continuation<? super Unit> continuation) {
        // The whole list is written in one transaction, so a failure on any visit leaves the table
        // unchanged.
        return CoroutinesRoom.execute(this.database, true, new InsertVisitListCallable(this, visits), continuation);
    }
}
