package app.database.user;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import zensaza.ZensaZaRequestEntity;

import com.jalriza.soltalia.android.database.model.user.DatabaseUserPrivatePhotosAccessMap;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps each row to a ZensaZaRequestEntity by fixed column position, so it depends on the
 * exact select list order.
 */
public final class UserListQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final ZensaZaRequestDao dao;

    public UserListQuery(ZensaZaRequestDao zensaZaRequestDao, RoomSQLiteQuery query) {
        this.dao = zensaZaRequestDao;
        this.statement = query;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // An empty result gives an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Entity fields start at column 5.
                long id = cursor.getLong(5);
                int userId = cursor.getInt(6);
                String username = cursor.isNull(7) ? null : cursor.getString(7);
                String fullLocation = cursor.isNull(8) ? null : cursor.getString(8);
                int age = cursor.getInt(9);
                // Columns 11 to 17 follow, in order: gender id, new flag, photo count, then four
                // request counts.
                String profilePhoto = cursor.isNull(10) ? null : cursor.getString(10);
                // Columns 0 to 4 hold the access map flags.
                arrayList.add(new ZensaZaRequestEntity(id, userId, username, fullLocation, age, profilePhoto, cursor.getInt(11), cursor.getInt(12) != 0, cursor.getInt(13), cursor.getLong(14), cursor.getLong(15), cursor.getLong(16), cursor.getLong(17), new DatabaseUserPrivatePhotosAccessMap(cursor.getInt(0) != 0, cursor.getInt(1) != 0, cursor.getInt(2) != 0, cursor.getInt(3) != 0, cursor.getInt(4) != 0)));
            }
            return arrayList;
        } finally {
            // Only the cursor is closed here. The statement stays alive for re-runs until
            // finalize.
            cursor.close();
        }
    }

    // The query stays open across flow emissions and is released with this callable.
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
