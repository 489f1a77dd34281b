/*
 * Deletes one user photo inside a database transaction, using the delete adapter held by
 * UserPhotoDaoImpl, and returns Unit as the result of a suspending Room call.
 */
package app.database.user;

import kotlin.Unit;

import v5.UserPhotoEntity;

import java.util.concurrent.Callable;

public final class DeletePhotoCallable implements Callable {
    public final UserPhotoEntity photo;
    public final UserPhotoDaoImpl dao;

    public DeletePhotoCallable(UserPhotoDaoImpl userPhotoDaoImpl, UserPhotoEntity photoEntity) {
        this.dao = userPhotoDaoImpl;
        this.photo = photoEntity;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.deleteAdapter.handle(this.photo);
            // Marked successful only after handle returns; an exception skips this line and
            // endTransaction discards the delete.
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
