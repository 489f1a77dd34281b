/*
 * Column indexes are looked up by name, so the order of the select list does not matter here. The
 * query is released in finally, so an instance is good for one call only.
 */
package app.database.user;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import v5.UserPhotoEntity;

import java.util.concurrent.Callable;

/**
 * Runs the query and maps at most one row to a UserPhotoEntity, returning null when the cursor is
 * empty.
 */
public final class SinglePhotoQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final UserPhotoDaoImpl dao;

    public SinglePhotoQuery(UserPhotoDaoImpl userPhotoDaoImpl, RoomSQLiteQuery query) {
        this.dao = userPhotoDaoImpl;
        this.statement = query;
    }

    @Override
    public final Object call() {
        UserPhotoEntity photoEntity;
        // false keeps the cursor as returned instead of copying it into memory; null means no
        // cancellation signal.
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // getColumnIndexOrThrow throws before any row is read if the result lacks any of these
            // eight columns.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int photoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photo_id");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int isProfilePhotoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_profile_photo");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int decencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "decency");
            int isPrivateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_private");
            // Only the first row is read; any further rows are ignored.
            if (cursor.moveToFirst()) {
                // Nullable text columns are checked with isNull first. Integer flags read as true
                // for any nonzero value, so 2 counts as true.
                photoEntity = new UserPhotoEntity(cursor.getLong(idIndex), cursor.isNull(photoIdIndex) ? null : cursor.getString(photoIdIndex), cursor.getInt(userIdIndex), cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex), cursor.getInt(isProfilePhotoIndex) != 0, cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex), cursor.isNull(decencyIndex) ? null : cursor.getString(decencyIndex), cursor.getInt(isPrivateIndex) != 0);
            } else {
                photoEntity = null;
            }
            return photoEntity;
        } finally {
            // The cursor is closed and the query released even if building the entity throws.
            cursor.close();
            this.statement.release();
        }
    }
}
