/*
 * Deletes one user row by its user_id, binding the entity's id as the single parameter.
 */
package app.database.user;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import app.user.entity.UserEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    public UserDeletionAdapter(RoomDatabase db, int index) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `UserTable` WHERE `user_id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        // Reads only userId from the entity; an argument that is not a UserEntity fails the cast.
        statement.bindLong(1, ((UserEntity) entity).userId);
    }
}
