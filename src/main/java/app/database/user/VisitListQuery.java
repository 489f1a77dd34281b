/*
 * Turns every row of the observeVisits query into a Visit, reading columns by position 0 to 9 in
 * the order that select lists them. MyVisitsDaoImpl wraps this in a Room Flow, so call runs again
 * after each change to my_visits and returns a fresh list.
 */
package app.database.user;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import visit.Visit;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class VisitListQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final MyVisitsDaoImpl dao;

    public VisitListQuery(MyVisitsDaoImpl myVisitsDaoImpl, RoomSQLiteQuery query) {
        this.dao = myVisitsDaoImpl;
        this.statement = query;
    }

    @Override
    public final Object call() {
        boolean isNew;
        // false keeps the cursor as returned instead of copying it into memory; null means no
        // cancellation signal.
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // getCount sizes the list up front; an empty table gives an empty list, not null.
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
                // Any nonzero stored value counts as new.
                if (cursor.getInt(9) != 0) {
                    isNew = true;
                } else {
                    isNew = false;
                }
                list.add(new Visit(id, userId, username, profilePhoto, fullLocation, genderId, age, userPartnerAge, timeAgo, isNew));
            }
            return list;
        } finally {
            // Only the cursor is closed here, so the query can run again on the next emission.
            cursor.close();
        }
    }

    // The query stays open across flow emissions and is released with this callable.
    @Override
    public final void finalize() {
        // finalize runs only when the garbage collector reclaims this callable, so when the
        // release happens is not fixed.
        this.statement.release();
    }
}
