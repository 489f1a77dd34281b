/*
 * Supplies the insert SQL and the binding for visit rows used by InsertVisitListCallable.
 * EntityInsertionAdapter compiles createQuery's SQL once and calls bind for each Visit, filling
 * the ten placeholders in the listed column order.
 */
package app.database.user;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import visit.Visit;

public final class VisitInsertAdapter extends EntityInsertionAdapter {
    public VisitInsertAdapter(RoomDatabase roomDatabase, int i10) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // nullif maps an id of 0 to NULL so that SQLite assigns a new _id. A nonzero id such as 7
        // instead replaces any existing row with _id 7, because of OR REPLACE.
        return "INSERT OR REPLACE INTO `my_visits` (`_id`,`user_id`,`username`,`profile_photo`,`full_location`,`gender_id`,`age`,`user_partner_age`,`time_ago`,`is_new`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSqliteStatement, Object obj) {
        Visit visit = (Visit) obj;
        // Positions are numbered from 1, matching the placeholders left to right.
        supportSqliteStatement.bindLong(1, visit.id);
        supportSqliteStatement.bindLong(2, (long) visit.userId);
        String str = visit.username;
        // Each nullable string goes in as SQL NULL through bindNull rather than through
        // bindString.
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
        // isNew is stored as 1 or 0, and VisitListQuery reads it back as a nonzero test.
        supportSqliteStatement.bindLong(10, visit.isNew ? 1 : 0);
    }
}
