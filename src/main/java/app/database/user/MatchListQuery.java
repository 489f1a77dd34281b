/*
 * Reads columns by fixed positions 0 to 9, so the SELECT must list them in MatchEntity's
 * constructor order. NULL text becomes null, while NULL numbers read as 0. The list goes back as
 * Object through the raw Callable.
 */
package app.database.user;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import match.MatchEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps every row of the my_matches query to a MatchEntity. It is rerun on each table change.
 */
public final class MatchListQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final MyMatchesDaoImpl dao;

    public MatchListQuery(MyMatchesDaoImpl myMatchesDaoImpl, RoomSQLiteQuery query) {
        this.dao = myMatchesDaoImpl;
        this.statement = query;
    }

    @Override
    public final Object call() {
        boolean isNew;
        // false means the cursor is read directly, not copied first.
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Sized from the row count, so the list never regrows.
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                int userId = cursor.getInt(1);
                String username = cursor.isNull(2) ? null : cursor.getString(2);
                String profilePhoto = cursor.isNull(3) ? null : cursor.getString(3);
                String fullLocation = cursor.isNull(4) ? null : cursor.getString(4);
                int genderId = cursor.getInt(5);
                int age = cursor.getInt(6);
                int userPartnerAge = cursor.getInt(7);
                String timeAgo = cursor.isNull(8) ? null : cursor.getString(8);
                // Column 9 is stored as an integer, and any nonzero value means new.
                if (cursor.getInt(9) != 0) {
                    isNew = true;
                } else {
                    isNew = false;
                }
                list.add(new MatchEntity(id, userId, username, profilePhoto, fullLocation, genderId, age, userPartnerAge, timeAgo, isNew));
            }
            // An empty table gives an empty list, never null.
            return list;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The statement is released here, not after each run, because reruns reuse it.
        this.statement.release();
    }
}
