/*
 * Deletes one match row inside a database transaction. MyMatchesDaoImpl.deleteMatches passes it to
 * CoroutinesRoom.execute, and call returns Unit as the suspending call's result.
 */
package app.database.user;

import kotlin.Unit;

import match.MatchEntity;

import java.util.concurrent.Callable;

public final class DeleteMatchCallable implements Callable {
    public final MatchEntity match;
    public final MyMatchesDaoImpl dao;

    public DeleteMatchCallable(MyMatchesDaoImpl myMatchesDaoImpl, MatchEntity matchEntity) {
        this.dao = myMatchesDaoImpl;
        this.match = matchEntity;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.deleteAdapter.handle(this.match);
            // Reached only if handle returned normally; otherwise endTransaction in finally rolls
            // the delete back.
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
