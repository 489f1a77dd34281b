/*
 * Inserts a single user photo through the insert adapter of UserPhotoDaoImpl inside a transaction,
 * and returns Unit as the result of a suspending Room call.
 */
package app.database.user;

import kotlin.Unit;

import v5.UserPhotoEntity;

import java.util.concurrent.Callable;

public final class InsertPhotoCallable implements Callable {
    public final UserPhotoEntity photo;
    public final UserPhotoDaoImpl dao;

    public InsertPhotoCallable(UserPhotoDaoImpl userPhotoDaoImpl, UserPhotoEntity photoEntity) {
        this.dao = userPhotoDaoImpl;
        this.photo = photoEntity;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.insertAdapter.insert(this.photo);
            // Commits only when insert returns normally; on an exception, endTransaction in
            // finally discards the write.
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
