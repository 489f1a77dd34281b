/*
 * Executes a Room query on MyMatchesNotificationDaoImpl's database and builds one
 * EventNotificationRecord per row, in the order the cursor yields them. Each of the eleven columns
 * is fetched by its index, which ties this mapping to the exact column order of the query. The
 * enum columns for status and gender are decoded inline and fail hard on unexpected text, while
 * the type column uses the repository's converter. call() may run repeatedly because only the
 * cursor, not the query, is closed per run.
 */
package app.favorites.db;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import com.jalriza.soltalia.database.Converters;
import androidx.room.RoomSQLiteQuery;

import app.favorites.entity.EventNotificationRecord;

import com.jalriza.soltalia.android.database.model.notifications.enums.EntityGender;
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationStatus;
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QueryEventNotificationsCallable implements Callable {

    /**
     * This query stays valid until finalize releases it.
     */
    public final RoomSQLiteQuery query;

    public final MyMatchesNotificationDaoImpl repository;

    public QueryEventNotificationsCallable(MyMatchesNotificationDaoImpl repository, RoomSQLiteQuery query) {
        this.query = query;
        this.repository = repository;
    }

    @Override
    public final Object call() {

        // The cursor is used uncopied and cannot be cancelled, since the signal is null.
        Cursor cursor = DBUtil.query(repository.database, query, false, null);

        try {
            // Capacity comes from getCount, so adding rows never triggers a resize. An empty
            // result yields an empty list.
            List<? super EventNotificationRecord> arr = new ArrayList<EventNotificationRecord>(cursor.getCount());

            EventNotificationRecord record;
            while (true) {
                if (!cursor.moveToNext())
                    return arr;
                String id = cursor.isNull(0) ? null : cursor.getString(0);
                int priority = cursor.getInt(1);
                int sortOrder = cursor.getInt(2);
                String title = cursor.isNull(3) ? null : cursor.getString(3);
                String message = cursor.isNull(4) ? null : cursor.getString(4);
                MyMatchesNotificationDaoImpl impl = repository;
                // The type text is passed to the repository's converter even when the column is
                // NULL.
                EntityNotificationType fetch = impl.__EntityNotificationType_stringToEnum(cursor.getString(5));
                String statusValue = cursor.getString(6);
                EntityNotificationStatus fetch2;
                // Only the two exact strings "UNREAD" and "READ" are accepted. For example,
                // "Unread" falls to the else branch and throws IllegalArgumentException.
                if (statusValue == null) {
                    fetch2 = null;
                } else if (statusValue.equals("UNREAD")) {
                    fetch2 = EntityNotificationStatus.UNREAD;
                } else if (statusValue.equals("READ")) {
                    fetch2 = EntityNotificationStatus.READ;
                } else {
                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                            .concat(statusValue));
                }
                String fetch3 = cursor.isNull(7) ? null : cursor.getString(7);
                String genderValue = cursor.getString(8);
                EntityGender fetch4;
                if (genderValue == null) {
                    fetch4 = null;
                } else {
                    switch (genderValue) {
                        case "MALE":
                            fetch4 = EntityGender.MALE;
                            break;
                        case "TRANS":
                            fetch4 = EntityGender.TRANS;
                            break;
                        case "COUPLE":
                            fetch4 = EntityGender.COUPLE;
                            break;
                        case "FEMALE":
                            fetch4 = EntityGender.FEMALE;
                            break;
                        default:
                            // Throwing here discards the records already built. The cursor is
                            // still closed by the finally block.
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                                    .concat(genderValue));
                    }
                }
                String whoId = cursor.isNull(9) ? null : cursor.getString(9);
                String fetch351 = cursor.isNull(10) ? null : cursor.getString(10);
                // fetch, fetch2, fetch3 and fetch4 hold the type, status, column 7 text and
                // gender. Column 10 is converted to a list by Converters.
                record = new EventNotificationRecord(id, priority, sortOrder, title, message, fetch, fetch2, fetch3, fetch4, whoId, Converters.stringToStringList(fetch351));
                arr.add(record);
            }

        } finally {
            // The cursor is closed on every exit, including the normal return from inside the
            // loop.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the query to Room only once this object is finalized, so repeated call() runs
        // share it.
        query.release();
    }

}
