package app.database.user;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import dbutil.CursorColumns;

import zensaza.ZensaZaRequestEntity;

import com.jalriza.soltalia.android.database.model.user.DatabaseUserPrivatePhotosAccessMap;

import java.util.concurrent.Callable;

/**
 * Reads one ZensaZaRequestEntity, or null when no row is found. Unlike UserListQuery, it
 * looks columns up by name.
 */
public final class UserQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final ZensaZaRequestDao dao;

    public UserQuery(ZensaZaRequestDao zensaZaRequestDao, RoomSQLiteQuery query) {
        this.dao = zensaZaRequestDao;
        this.statement = query;
    }

    @Override
    public final Object call() {
        ZensaZaRequestEntity zensaZaRequestEntity;
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Name lookup lets the query return columns in any order, but each name must appear in
            // the result.
            int idIndex = CursorColumns.columnIndex(cursor, "_id");
            int userIdIndex = CursorColumns.columnIndex(cursor, "user_id");
            int usernameIndex = CursorColumns.columnIndex(cursor, "username");
            int fullLocationIndex = CursorColumns.columnIndex(cursor, "full_location");
            int ageIndex = CursorColumns.columnIndex(cursor, "age");
            int profilePhotoIndex = CursorColumns.columnIndex(cursor, "profile_photo");
            int genderIdIndex = CursorColumns.columnIndex(cursor, "gender_id");
            int isNewIndex = CursorColumns.columnIndex(cursor, "is_new");
            int zensaZaCountIndex = CursorColumns.columnIndex(cursor, "private_photo_count");
            int sentRequestsIndex = CursorColumns.columnIndex(cursor, "sent_requests");
            int approvedRequestsIndex = CursorColumns.columnIndex(cursor, "approved_requests");
            int grantedRequestsIndex = CursorColumns.columnIndex(cursor, "granted_requests");
            int receivedRequestsIndex = CursorColumns.columnIndex(cursor, "received_requests");
            int accessMapBlockIndex = CursorColumns.columnIndex(cursor, "access_map_block");
            int accessMapUnlockedIndex = CursorColumns.columnIndex(cursor, "access_map_unlocked");
            int accessMapRequestedIndex = CursorColumns.columnIndex(cursor, "access_map_requested");
            int accessMapShareIndex = CursorColumns.columnIndex(cursor, "access_map_share");
            int accessMapRequestIndex = CursorColumns.columnIndex(cursor, "access_map_request");
            // Only the first row is mapped. Later rows are silently dropped.
            if (cursor.moveToFirst()) {
                // The four request counts are read as long, while the user id, age, gender and
                // photo count are read as int. Each access map flag is true for any non-zero
                // value.
                zensaZaRequestEntity = new ZensaZaRequestEntity(cursor.getLong(idIndex), cursor.getInt(userIdIndex), cursor.isNull(usernameIndex) ? null : cursor.getString(usernameIndex), cursor.isNull(fullLocationIndex) ? null : cursor.getString(fullLocationIndex), cursor.getInt(ageIndex), cursor.isNull(profilePhotoIndex) ? null : cursor.getString(profilePhotoIndex), cursor.getInt(genderIdIndex), cursor.getInt(isNewIndex) != 0, cursor.getInt(zensaZaCountIndex), cursor.getLong(sentRequestsIndex), cursor.getLong(approvedRequestsIndex), cursor.getLong(grantedRequestsIndex), cursor.getLong(receivedRequestsIndex), new DatabaseUserPrivatePhotosAccessMap(cursor.getInt(accessMapBlockIndex) != 0, cursor.getInt(accessMapUnlockedIndex) != 0, cursor.getInt(accessMapRequestedIndex) != 0, cursor.getInt(accessMapShareIndex) != 0, cursor.getInt(accessMapRequestIndex) != 0));
            } else {
                zensaZaRequestEntity = null;
            }
            return zensaZaRequestEntity;
        } finally {
            cursor.close();
            // A one-shot query, so the statement is released right after the cursor, even when
            // mapping throws.
            this.statement.release();
        }
    }
}
