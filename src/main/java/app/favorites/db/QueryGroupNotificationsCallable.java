/*
 * Turns the rows of a Room query on FavoritesNotificationDaoImpl's database into
 * FavoriteNotificationEntity objects, one per row, and returns them as a list in cursor order.
 * Positional column reads mean the query must select id, two ints, title, message, type, status, a
 * string column, gender, whoId and tags in that order. Type decoding is delegated to the
 * repository, while status and gender are decoded in place. The cursor is closed each time call()
 * finishes, and the query lives until finalization.
 */
package app.favorites.db;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import com.jalriza.soltalia.database.Converters;
import androidx.room.RoomSQLiteQuery;

import app.favorites.entity.FavoriteNotificationEntity;

import com.jalriza.soltalia.android.database.model.notifications.enums.EntityGender;
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationStatus;
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QueryGroupNotificationsCallable implements Callable {

    /**
     * The query is reused across calls; finalize is the only place it is released.
     */
    public final RoomSQLiteQuery query;

    public final FavoritesNotificationDaoImpl repository;

    public QueryGroupNotificationsCallable(FavoritesNotificationDaoImpl repository, RoomSQLiteQuery query) {
        this.query = query;
        this.repository = repository;
    }

    @Override
    public final Object call() {

        // DBUtil.query runs the statement on the repository's database with maybeCopy false and no
        // cancellation signal.
        Cursor cursor = DBUtil.query(repository.database, query, false, null);

        try {
            // The list is sized to the cursor's row count up front. Zero rows give an empty list
            // returned on the first moveToNext check.
            List arr = new ArrayList(cursor.getCount());

            FavoriteNotificationEntity fetch1;
            while (true) {
                if (!cursor.moveToNext()) {
                    return arr;

                }
                String id = cursor.isNull(0) ? null : cursor.getString(0);
                int priority = cursor.getInt(1);
                int sortOrder = cursor.getInt(2);
                String title = cursor.isNull(3) ? null : cursor.getString(3);
                String message = cursor.isNull(4) ? null : cursor.getString(4);
                // The repository converts the raw type text; its handling of odd values is decided
                // there, not here.
                EntityNotificationType type = repository.__EntityNotificationType_stringToEnum(cursor.getString(5));
                String statusValue = cursor.getString(6);
                EntityNotificationStatus status;
                // The check for null comes first so that equals is never called on a null value.
                // Any text other than "UNREAD" or "READ" stops the query with an exception.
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
                            // The switch matches four exact upper-case names, so "male" or an
                            // empty string lands here and fails the whole query.
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                                    .concat(genderValue));
                    }
                }
                String whoId = cursor.isNull(9) ? null : cursor.getString(9);
                String whoTags = cursor.isNull(10) ? null : cursor.getString(10);
                // The constructor arguments are given in the same order as the columns read above.
                // The tags text from column 10 becomes a list through
                // Converters.stringToStringList.
                fetch1 = new FavoriteNotificationEntity(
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
                arr.add(fetch1);
            }

        } finally {
            // Closing in finally frees the cursor whether the loop returned normally or a
            // conversion threw.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The query is kept for repeated runs and handed back only when the callable is garbage
        // collected.
        query.release();
    }

}
