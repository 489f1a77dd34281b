/*
 * Writes a list of visits in one transaction for MyVisitsDaoImpl.insertVisitList, using
 * VisitInsertAdapter, which replaces any row whose _id already exists.
 */
package app.database.user;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertVisitListCallable implements Callable {
    public final List visits;
    public final MyVisitsDaoImpl dao;

    public InsertVisitListCallable(MyVisitsDaoImpl myVisitsDaoImpl, List list) {
        this.dao = myVisitsDaoImpl;
        this.visits = list;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            // A failure on any element rolls back the whole list.
            this.dao.insertAdapter.insert(this.visits);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
