package app.database.user;

import kotlin.Unit;

import v5.UserPhotoEntity;

import java.util.concurrent.Callable;

/**
 * Despite the class name, this calls the DAO's update adapter, not its delete adapter.
 */
public final class DeletePhotoByUserCallable implements Callable {
    public final UserPhotoEntity photo;
    public final UserPhotoDaoImpl dao;

    public DeletePhotoByUserCallable(UserPhotoDaoImpl userPhotoDaoImpl, UserPhotoEntity photoEntity) {
        this.dao = userPhotoDaoImpl;
        this.photo = photoEntity;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            // Writes the photo entity through updateAdapter inside the transaction.
            this.dao.updateAdapter.handle(this.photo);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
