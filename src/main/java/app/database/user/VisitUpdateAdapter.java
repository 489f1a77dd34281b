/*
 * Defines an update of a whole my_visits row selected by _id. It binds the same ten columns as
 * VisitInsertAdapter, plus the key again for the WHERE clause. With OR ABORT, a constraint failure
 * stops the statement and undoes its changes.
 */
package app.database.user;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import visit.Visit;

public final class VisitUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public VisitUpdateAdapter(RoomDatabase roomDatabase, int i10) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `my_visits` SET `_id` = ?,`user_id` = ?,`username` = ?,`profile_photo` = ?,`full_location` = ?,`gender_id` = ?,`age` = ?,`user_partner_age` = ?,`time_ago` = ?,`is_new` = ? WHERE `_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSqliteStatement, Object obj) {
        Visit visit = (Visit) obj;
        // Parameter 1 sets _id and parameter 11 selects the row; both take the same id, so the key
        // keeps its value.
        supportSqliteStatement.bindLong(1, visit.id);
        supportSqliteStatement.bindLong(2, (long) visit.userId);
        String str = visit.username;
        // A null string is bound as SQL NULL, clearing that column in the matched row.
        if (str == null) {
            supportSqliteStatement.bindNull(3);
        } else {
            supportSqliteStatement.bindString(3, str);
        }
        String str2 = visit.profilePhoto;
        if (str2 == null) {
            supportSqliteStatement.bindNull(4);
        } else {
            supportSqliteStatement.bindString(4, str2);
        }
        String str3 = visit.fullLocation;
        if (str3 == null) {
            supportSqliteStatement.bindNull(5);
        } else {
            supportSqliteStatement.bindString(5, str3);
        }
        supportSqliteStatement.bindLong(6, (long) visit.genderId);
        supportSqliteStatement.bindLong(7, (long) visit.age);
        supportSqliteStatement.bindLong(8, (long) visit.userPartnerAge);
        String str4 = visit.timeAgo;
        if (str4 == null) {
            supportSqliteStatement.bindNull(9);
        } else {
            supportSqliteStatement.bindString(9, str4);
        }
        // true is stored as 1 and false as 0.
        supportSqliteStatement.bindLong(10, visit.isNew ? 1 : 0);
        // If no row has this _id, the update changes nothing and raises no error.
        supportSqliteStatement.bindLong(11, visit.id);
    }
}
