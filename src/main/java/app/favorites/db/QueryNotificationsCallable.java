/*
 * Maps every row of a Room query on NotificationDaoImpl's database to a NotificationEntity and
 * collects the rows in cursor order. Eleven columns are read by index, so changing the query's
 * select order would shift values into the wrong fields or the wrong enum parsing. Type text is
 * decoded through the static NotificationDaoImpl.typeFromString with the repository passed in,
 * while status and gender are decoded inline with strict matching. Each call closes its cursor;
 * the shared query is released only when the callable is finalized.
 */
package app.favorites.db;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import com.jalriza.soltalia.database.Converters;
import androidx.room.RoomSQLiteQuery;

import app.favorites.entity.NotificationEntity;

import com.jalriza.soltalia.android.database.model.notifications.enums.EntityGender;
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationStatus;
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QueryNotificationsCallable implements Callable {

    /**
     * The prepared statement is shared by all call() runs on this instance.
     */
    public final RoomSQLiteQuery query;

    public final NotificationDaoImpl repository;

    public QueryNotificationsCallable(NotificationDaoImpl repository, RoomSQLiteQuery query) {
        this.query = query;
        this.repository = repository;
    }

    @Override
    public final Object call() {

        // With maybeCopy false and a null cancellation signal, the query runs directly and cannot
        // be interrupted from here.
        Cursor cursor = DBUtil.query(repository.database, query, false, null);
        try {
            // The list starts with a capacity equal to the row count. With no rows, the first
            // moveToNext fails and this empty list comes back.
            List arr = new ArrayList(cursor.getCount());
            while (true) {
                NotificationEntity noti;
                if (!cursor.moveToNext()) {
                    return arr;
                }
                String id = cursor.isNull(0) ? null : cursor.getString(0);
                int priority = cursor.getInt(1);
                int sortOrder = cursor.getInt(2);
                String title = cursor.isNull(3) ? null : cursor.getString(3);
                String message = cursor.isNull(4) ? null : cursor.getString(4);
                // typeFromString is static and receives the repository explicitly instead of being
                // called on it.
                EntityNotificationType type = NotificationDaoImpl.typeFromString(repository, cursor.getString(5));
                String statusValue = cursor.getString(6);
                EntityNotificationStatus status;
                // NULL yields a null status. Otherwise the text must equal "UNREAD" or "READ"
                // exactly, and for example "DELETED" throws with that value appended to the
                // message.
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
                            // Any value outside the four names ends the call with
                            // IllegalArgumentException, and rows mapped so far are dropped.
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                                    .concat(genderValue));
                    }
                }
                String whoId = cursor.isNull(9) ? null : cursor.getString(9);
                String whoTags = cursor.isNull(10) ? null : cursor.getString(10);
                // Fields are passed in column order, with the column 10 text converted into a
                // string list by Converters.
                noti = new NotificationEntity(
                        id,
                        priority,
                        sortOrder,
                        title,
                        message,
                        type,
                        status,
                        photoUrl,
                        gender,
                        whoId,
                        Converters.stringToStringList(whoTags));
                arr.add(noti);
            }

        } finally {
            // Runs on both the normal return and any thrown conversion error, so the cursor never
            // outlives the call.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The query is released at finalization only, not at the end of each call().
        query.release();
    }
}
