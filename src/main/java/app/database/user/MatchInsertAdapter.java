/*
 * Supplies the insert SQL and the binding for match rows on the insert path of MyMatchesDaoImpl.
 * EntityInsertionAdapter compiles createQuery's SQL and calls bind once per entity. bind fills the
 * ten placeholders in the listed column order, so the SQL and bind must change together.
 */
package app.database.user;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import match.MatchEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class MatchInsertAdapter extends EntityInsertionAdapter {
    public MatchInsertAdapter(RoomDatabase roomDatabase, int i10) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL so that SQLite assigns a new _id. For example, id 0
        // adds a fresh row, while id 42 replaces any existing row with _id 42 because of OR
        // REPLACE.
        return "INSERT OR REPLACE INTO `my_matches` (`_id`,`user_id`,`username`,`profile_photo`,`full_location`,`gender_id`,`age`,`user_partner_age`,`time_ago`,`is_new`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSqliteStatement, Object obj) {
        MatchEntity matchEntity = (MatchEntity) obj;
        // SQLite parameters are numbered from 1; this one feeds nullif.
        supportSqliteStatement.bindLong(1, matchEntity.id);
        supportSqliteStatement.bindLong(2, (long) matchEntity.userId);
        String str = matchEntity.username;
        // Each nullable string goes in as SQL NULL through bindNull rather than through
        // bindString.
        if (str == null) {
            supportSqliteStatement.bindNull(3);
        } else {
            supportSqliteStatement.bindString(3, str);
        }
        String str2 = matchEntity.profilePhoto;
        if (str2 == null) {
            supportSqliteStatement.bindNull(4);
        } else {
            supportSqliteStatement.bindString(4, str2);
        }
        String str3 = matchEntity.fullLocation;
        if (str3 == null) {
            supportSqliteStatement.bindNull(5);
        } else {
            supportSqliteStatement.bindString(5, str3);
        }
        supportSqliteStatement.bindLong(6, (long) matchEntity.genderId);
        supportSqliteStatement.bindLong(7, (long) matchEntity.age);
        supportSqliteStatement.bindLong(8, (long) matchEntity.userPartnerAge);
        String str4 = matchEntity.timeAgo;
        if (str4 == null) {
            supportSqliteStatement.bindNull(9);
        } else {
            supportSqliteStatement.bindString(9, str4);
        }
        // SQLite has no boolean type, so isNew is stored as 1 or 0.
        supportSqliteStatement.bindLong(10, matchEntity.isNew ? 1 : 0);
    }
}
