/*
 * Maps the first result row to a ZensaZaRequestEntity, including a nested
 * DatabaseUserPrivatePhotosAccessMap built from the five access_map_ flag columns. All eighteen
 * column indexes are resolved by name before the cursor moves. The query is released in finally,
 * so each instance serves one call.
 */
package app.database.user;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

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
        // false keeps the cursor as returned instead of copying it into memory; null means no
        // cancellation signal.
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // A missing column throws here, before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int usernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "username");
            int fullLocationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "full_location");
            int ageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "age");
            int profilePhotoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profile_photo");
            int genderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender_id");
            int isNewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_new");
            int zensaZaCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "private_photo_count");
            // The four request counts are read as longs, while private_photo_count is read as an
            // int.
            int sentRequestsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sent_requests");
            int approvedRequestsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "approved_requests");
            int grantedRequestsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "granted_requests");
            int receivedRequestsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "received_requests");
            int accessMapBlockIndex = CursorUtil.getColumnIndexOrThrow(cursor, "access_map_block");
            int accessMapUnlockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "access_map_unlocked");
            int accessMapRequestedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "access_map_requested");
            int accessMapShareIndex = CursorUtil.getColumnIndexOrThrow(cursor, "access_map_share");
            int accessMapRequestIndex = CursorUtil.getColumnIndexOrThrow(cursor, "access_map_request");
            // moveToFirst is false on an empty cursor, which yields the null result.
            if (cursor.moveToFirst()) {
                // Arguments follow the constructor's order, not the lookup order: profile_photo
                // comes right after age, and gender_id follows it. Each flag column maps to true
                // for any nonzero value.
                zensaZaRequestEntity = new ZensaZaRequestEntity(cursor.getLong(idIndex), cursor.getInt(userIdIndex), cursor.isNull(usernameIndex) ? null : cursor.getString(usernameIndex), cursor.isNull(fullLocationIndex) ? null : cursor.getString(fullLocationIndex), cursor.getInt(ageIndex), cursor.isNull(profilePhotoIndex) ? null : cursor.getString(profilePhotoIndex), cursor.getInt(genderIdIndex), cursor.getInt(isNewIndex) != 0, cursor.getInt(zensaZaCountIndex), cursor.getLong(sentRequestsIndex), cursor.getLong(approvedRequestsIndex), cursor.getLong(grantedRequestsIndex), cursor.getLong(receivedRequestsIndex), new DatabaseUserPrivatePhotosAccessMap(cursor.getInt(accessMapBlockIndex) != 0, cursor.getInt(accessMapUnlockedIndex) != 0, cursor.getInt(accessMapRequestedIndex) != 0, cursor.getInt(accessMapShareIndex) != 0, cursor.getInt(accessMapRequestIndex) != 0));
            } else {
                zensaZaRequestEntity = null;
            }
            return zensaZaRequestEntity;
        } finally {
            // Both cleanups run even when mapping throws, so the pooled query is returned whatever
            // the outcome.
            cursor.close();
            this.statement.release();
        }
    }
}
