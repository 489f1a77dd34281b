/*
 * Defines an update of a whole my_matches row selected by _id. It binds the same ten columns as
 * MatchInsertAdapter, plus the key a second time for the WHERE clause. OR ABORT makes a constraint
 * failure stop the statement and undo its changes. MyMatchesDaoImpl constructs it together with
 * its other adapters.
 */
package app.database.user;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import match.MatchEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class MatchUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public MatchUpdateAdapter(RoomDatabase roomDatabase, int i10) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `my_matches` SET `_id` = ?,`user_id` = ?,`username` = ?,`profile_photo` = ?,`full_location` = ?,`gender_id` = ?,`age` = ?,`user_partner_age` = ?,`time_ago` = ?,`is_new` = ? WHERE `_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSqliteStatement, Object obj) {
        MatchEntity matchEntity = (MatchEntity) obj;
        // Parameter 1 sets _id and parameter 11 selects the row; both take the same id, so the key
        // is rewritten with its own value.
        supportSqliteStatement.bindLong(1, matchEntity.id);
        supportSqliteStatement.bindLong(2, (long) matchEntity.userId);
        String str = matchEntity.username;
        // A null string is bound as SQL NULL, which clears that column in the matched row.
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
        // true is stored as 1 and false as 0.
        supportSqliteStatement.bindLong(10, matchEntity.isNew ? 1 : 0);
        // If no row has this _id, the update changes nothing and raises no error.
        supportSqliteStatement.bindLong(11, matchEntity.id);
    }
}
