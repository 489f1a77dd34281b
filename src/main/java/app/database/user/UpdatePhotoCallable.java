/*
 * Runs begin, update, mark successful, then end. A throw from handle skips the success mark, so
 * endTransaction rolls the update back and the exception propagates.
 */
package app.database.user;

import kotlin.Unit;

import v5.UserPhotoEntity;

import java.util.concurrent.Callable;

/**
 * Updates the photo through the DAO's update adapter, in a transaction.
 */
public final class UpdatePhotoCallable implements Callable {
    public final UserPhotoEntity photo;
    public final UserPhotoDaoImpl dao;

    public UpdatePhotoCallable(UserPhotoDaoImpl userPhotoDaoImpl, UserPhotoEntity photoEntity) {
        this.dao = userPhotoDaoImpl;
        this.photo = photoEntity;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            // Writes the photo entity through updateAdapter inside the transaction.
            this.dao.updateAdapter.handle(this.photo);
            // Reached only when handle returned normally.
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Always runs, committing or rolling back.
            this.dao.database.endTransaction();
        }
    }
}
