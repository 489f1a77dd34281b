package app.database.user;

import androidx.room.RoomDatabase;
import androidx.room.e_2;
import app.user.entity.UserEntity;
import sqlite.SupportSqliteStatement;

/**
 * Deletes a user row by its user_id.
 */
public final class UserDeletionAdapter extends e_2 {
    public UserDeletionAdapter(RoomDatabase db, int index) {
        super(db, index);
    }

    @Override
    public String c() {
        return "DELETE FROM `UserTable` WHERE `user_id` = ?";
    }

    @Override
    public void e(SupportSqliteStatement statement, Object entity) {
        statement.bindLong(1, ((UserEntity) entity).userId);
    }
}
