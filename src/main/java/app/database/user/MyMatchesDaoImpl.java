/*
 * Implements the matches DAO on a RoomDatabase. Writes go through CoroutinesRoom.execute with the
 * transaction flag set, running a Callable that wraps an adapter call or the shared delete-all
 * statement. Reads come back as a Flow that re-runs MatchListQuery whenever my_matches changes.
 * The constructor builds the adapters once, and the Callables reach them through these public
 * fields.
 */
package app.database.user;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class MyMatchesDaoImpl extends MatchesDao {
    public final MatchDeleteAdapter deleteAdapter;
    public final MatchDeleteAllStatement deleteAllStatement;
    public final MatchInsertAdapter insertAdapter;
    /**
     * Every Callable begins and ends its transaction on this instance.
     */
    public final RoomDatabase database;

    public MyMatchesDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Each adapter is a SharedSQLiteStatement, so its compiled SQL is reused across calls from
        // this DAO.
        this.insertAdapter = new MatchInsertAdapter(roomDatabase, 1);
        this.deleteAdapter = new MatchDeleteAdapter(roomDatabase, 0);
        new MatchUpdateAdapter(roomDatabase, 0);
        this.deleteAllStatement = new MatchDeleteAllStatement(roomDatabase);
    }

    @Override
    public final Object deleteAll(kotlin.coroutines.Continuation<? super Unit> continuation) {
        Callable deleteAllCallable = new Callable() {
            @Override
            public final Object call() {
                SharedSQLiteStatement sharedStatement = MyMatchesDaoImpl.this.deleteAllStatement;
                // acquire hands out the cached compiled statement. release in finally returns it
                // after endTransaction, even when execute throws.
                SupportSQLiteStatement statement = sharedStatement.acquire();
                RoomDatabase roomDatabase = MyMatchesDaoImpl.this.database;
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
        // true makes Room run the callable in a transaction on its own executor; the caller
        // suspends until it returns.
        return CoroutinesRoom.execute(this.database, true, deleteAllCallable, continuation);
    }

    @Override
    public final kotlinx.coroutines.flow.Flow observeMatches() {
        // The SELECT binds no arguments, hence the count of 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `my_matches`.`_id` AS `_id`, `my_matches`.`user_id` AS `user_id`, `my_matches`.`username` AS `username`, `my_matches`.`profile_photo` AS `profile_photo`, `my_matches`.`full_location` AS `full_location`, `my_matches`.`gender_id` AS `gender_id`, `my_matches`.`age` AS `age`, `my_matches`.`user_partner_age` AS `user_partner_age`, `my_matches`.`time_ago` AS `time_ago`, `my_matches`.`is_new` AS `is_new` FROM my_matches", 0);
        // Room watches my_matches and re-runs the query on each change; false means the read is
        // not wrapped in a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"my_matches"}, new MatchListQuery(this, query));
    }

    @Override
    public final Object insertMatches(java.util.List<match.MatchEntity> matches, kotlin.coroutines.Continuation<? super Unit> continuation) {
        // The list goes through InsertMatchListCallable, so every match is written in one
        // transaction.
        return CoroutinesRoom.execute(this.database, true, new InsertMatchListCallable(this, matches), continuation);
    }

    @Override
    public final Object deleteMatches(match.MatchEntity match, kotlin.coroutines.Continuation<? super Unit> continuation) {
        // DeleteMatchCallable removes the row whose _id equals the entity's id.
        return CoroutinesRoom.execute(this.database, true, new DeleteMatchCallable(this, match), continuation);
    }
}
