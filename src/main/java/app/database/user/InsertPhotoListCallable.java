/*
 * Inserts a list of user photos through the insert adapter of UserPhotoDaoImpl, all inside one
 * transaction.
 */
package app.database.user;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertPhotoListCallable implements Callable {
    public final List photos;
    public final UserPhotoDaoImpl dao;

    public InsertPhotoListCallable(UserPhotoDaoImpl userPhotoDaoImpl, List list) {
        this.dao = userPhotoDaoImpl;
        this.photos = list;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            // Elements are inserted in turn; a failure partway leaves the transaction unmarked, so
            // rows already written from this list are rolled back as well.
            this.dao.insertAdapter.insert(this.photos);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
