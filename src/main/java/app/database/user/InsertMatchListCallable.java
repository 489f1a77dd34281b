/*
 * Inserts a list of matches in one transaction for MyMatchesDaoImpl.insertMatches.
 * MatchInsertAdapter runs its INSERT OR REPLACE once per element, so the rows commit together or
 * not at all.
 */
package app.database.user;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertMatchListCallable implements Callable {
    public final List matches;
    public final MyMatchesDaoImpl dao;

    public InsertMatchListCallable(MyMatchesDaoImpl myMatchesDaoImpl, List list) {
        this.dao = myMatchesDaoImpl;
        this.matches = list;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.insertAdapter.insert(this.matches);
            // An empty list still begins and commits a transaction that writes nothing.
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
