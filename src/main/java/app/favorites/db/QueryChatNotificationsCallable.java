/*
 * Runs a prepared Room query against MatchesReceivedDaoImpl's database and maps each cursor row
 * into a ChatNotificationRecord, returning the records as a list in cursor order. Columns are read
 * by fixed position 0 to 10, so the query's select list must keep that order. Status and gender
 * text is matched to enum constants here, while the type goes through the repository's
 * stringToType. The cursor is closed after every call, but the query itself is released only at
 * finalization.
 */
package app.favorites.db;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import com.jalriza.soltalia.database.Converters;
import androidx.room.RoomSQLiteQuery;

import app.favorites.entity.ChatNotificationRecord;

import com.jalriza.soltalia.android.database.model.notifications.enums.EntityGender;
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationStatus;
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QueryChatNotificationsCallable implements Callable {

    /**
     * The query is held for the callable's whole life so that call() can run it more than once.
     */
    public final RoomSQLiteQuery query;

    public final MatchesReceivedDaoImpl repository;

    public QueryChatNotificationsCallable(MatchesReceivedDaoImpl repository, RoomSQLiteQuery query) {
        this.query = query;
        this.repository = repository;
    }

    @Override
    public final Object call() {

        // maybeCopy is false and no cancellation signal is passed, so rows are read straight from
        // this cursor.
        Cursor cursor = DBUtil.query(repository.database, query, false, null);

        try {
            // The list is presized to the row count. With no rows, the loop exits at once and this
            // empty list is returned.
            List arr = new ArrayList(cursor.getCount());

            ChatNotificationRecord record;
            while (true) {
                if (!cursor.moveToNext())
                    return arr;
                String id = cursor.isNull(0) ? null : cursor.getString(0);
                int priority = cursor.getInt(1);
                int sortOrder = cursor.getInt(2);
                String title = cursor.isNull(3) ? null : cursor.getString(3);
                String message = cursor.isNull(4) ? null : cursor.getString(4);
                MatchesReceivedDaoImpl impl = repository;
                // Unlike status and gender, converting the type column is delegated to the
                // repository.
                EntityNotificationType type = impl.stringToType(cursor.getString(5));
                String statusValue = cursor.getString(6);
                EntityNotificationStatus status;
                // A NULL status maps to a null field. Matching is exact and case-sensitive, so
                // "read" throws just as "ARCHIVED" would, with the message ending in that value.
                if (statusValue == null) {
                    status = null;
                } else if (statusValue.equals("UNREAD")) {
                    status = EntityNotificationStatus.UNREAD;
                } else if (statusValue.equals("READ")) {
                    status = EntityNotificationStatus.READ;
                } else {
                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                            .concat(statusValue));
                }
                String photoUrl = cursor.isNull(7) ? null : cursor.getString(7);
                String genderValue = cursor.getString(8);
                EntityGender gender;
                if (genderValue == null) {
                    gender = null;
                } else {
                    switch (genderValue) {
                        case "MALE":
                            gender = EntityGender.MALE;
                            break;
                        case "TRANS":
                            gender = EntityGender.TRANS;
                            break;
                        case "COUPLE":
                            gender = EntityGender.COUPLE;
                            break;
                        case "FEMALE":
                            gender = EntityGender.FEMALE;
                            break;
                        default:
                            // An unknown gender value aborts the whole call. The exception passes
                            // through finally, so no partial list is returned.
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                                    .concat(genderValue));
                    }
                }
                String whoId = cursor.isNull(9) ? null : cursor.getString(9);
                String whoTags = cursor.isNull(10) ? null : cursor.getString(10);
                // Arguments follow column order, except that column 10's text is first turned into
                // a string list by Converters.
                record = new ChatNotificationRecord(id, priority, sortOrder, title, message, type, status, photoUrl, gender, whoId, Converters.stringToStringList(whoTags));
                arr.add(record);
            }

        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Releases the query when the callable is garbage collected, not after each call().
        query.release();
    }

}
