/*
 * Persists ChatNotificationRecord rows in matches_received_notifications through Room. Writes go
 * through insertAdapter, which binds a record's eleven fields in column order, storing enums as
 * their constant names and relatedIds as one converted string. Reads come back as a Flow that
 * queries the table again each time Room reports a change to it. Each delete uses a
 * SharedSQLiteStatement in the same order: acquire it, bind it, execute it inside a transaction on
 * CoroutinesRoom's executor, then release it in finally so the compiled statement can be reused.
 * The enum helpers set the exact text stored in the enum columns.
 */
package app.favorites.db

import com.jalriza.soltalia.database.Converters
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.favorites.entity.ChatNotificationRecord
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityGender
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationStatus
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationType
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * Subclasses FavoritesNotificationDao. Every statement and adapter below is built on the
 * RoomDatabase passed in here.
 */
class MatchesReceivedDaoImpl(
    @JvmField val database: RoomDatabase
) : FavoritesNotificationDao() {
    val converters = Converters()

    /**
     * Typed as Any, so bind casts each value to ChatNotificationRecord. Any other type fails with
     * ClassCastException before any column is bound.
     */
    @JvmField val insertAdapter = object : EntityInsertionAdapter<Any>(database) {
        override fun createQuery(): String {
            // With OR REPLACE, a row that conflicts with an existing row on a primary or unique
            // key replaces that row instead of aborting the insert.
            return "INSERT OR REPLACE INTO `matches_received_notifications` (`_id`,`user_id`,`related_user_id`,`username`,`profile_photo`,`entity_notification_type`,`status`,`user_partner_age`,`gender`,`count_unread`,`related_ids`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        }

        override fun bind(stmt: SupportSQLiteStatement, value: Any) {
            val entity = value as ChatNotificationRecord
            // Nullable columns follow one pattern: null binds SQL NULL and anything else binds as
            // text. userId and relatedUserId at indices 2 and 3 are bound as longs with no null
            // branch.
            if (entity.id == null) {
                stmt.bindNull(1)
            } else {
                stmt.bindString(1, entity.id)
            }
            stmt.bindLong(2, entity.userId)
            stmt.bindLong(3, entity.relatedUserId)
            if (entity.username == null) {
                stmt.bindNull(4)
            } else {
                stmt.bindString(4, entity.username)
            }
            if (entity.profilePhoto == null) {
                stmt.bindNull(5)
            } else {
                stmt.bindString(5, entity.profilePhoto)
            }
            val _tmp = entity.entityNotificationType
            if (_tmp == null) {
                stmt.bindNull(6)
            } else {
                // _tmp is non-null here, so typeToString returns the constant's name and the !!
                // cannot fail. A constant that typeToString does not list throws before anything
                // is bound.
                stmt.bindString(6, _tmp?.let { typeToString(it) }!!)
            }
            val _tmp_1 = entity.status
            if (_tmp_1 == null) {
                stmt.bindNull(7)
            } else {
                stmt.bindString(7, _tmp_1?.let { statusToString(it) }!!)
            }
            if (entity.userPartnerAge == null) {
                stmt.bindNull(8)
            } else {
                stmt.bindString(8, entity.userPartnerAge)
            }
            val _tmp_2 = entity.gender
            if (_tmp_2 == null) {
                stmt.bindNull(9)
            } else {
                stmt.bindString(9, _tmp_2?.let { genderToString(it) }!!)
            }
            if (entity.countUnread == null) {
                stmt.bindNull(10)
            } else {
                stmt.bindString(10, entity.countUnread)
            }
            // relatedIds always goes through the converter and is bound with bindString. Unlike
            // the other columns, it has no bindNull branch.
            val _tmp_3 = Converters.stringListToString(entity.relatedIds)
            stmt.bindString(11, _tmp_3)
        }
    }

    // The delete and update adapters are built but never kept or used.
    init {
        object : androidx.room.EntityDeletionOrUpdateAdapter<Any>(database) {
            override fun createQuery(): String {
                return "DELETE FROM `matches_received_notifications` WHERE `user_id` = ? AND `related_user_id` = ?"
            }

            override fun bind(stmt: SupportSQLiteStatement, value: Any) {
                val entity = value as ChatNotificationRecord
                stmt.bindLong(1, entity.userId)
                stmt.bindLong(2, entity.relatedUserId)
            }
        }

        object : androidx.room.EntityDeletionOrUpdateAdapter<Any>(database) {
            override fun createQuery(): String {
                return "UPDATE OR ABORT `matches_received_notifications` SET `_id` = ?,`user_id` = ?,`related_user_id` = ?,`username` = ?,`profile_photo` = ?,`entity_notification_type` = ?,`status` = ?,`user_partner_age` = ?,`gender` = ?,`count_unread` = ?,`related_ids` = ? WHERE `user_id` = ? AND `related_user_id` = ?"
            }

            override fun bind(stmt: SupportSQLiteStatement, value: Any) {
                val entity = value as ChatNotificationRecord
                if (entity.id == null) {
                    stmt.bindNull(1)
                } else {
                    stmt.bindString(1, entity.id)
                }
                stmt.bindLong(2, entity.userId)
                stmt.bindLong(3, entity.relatedUserId)
                if (entity.username == null) {
                    stmt.bindNull(4)
                } else {
                    stmt.bindString(4, entity.username)
                }
                if (entity.profilePhoto == null) {
                    stmt.bindNull(5)
                } else {
                    stmt.bindString(5, entity.profilePhoto)
                }
                val _tmp = entity.entityNotificationType
                if (_tmp == null) {
                    stmt.bindNull(6)
                } else {
                    stmt.bindString(6, _tmp?.let { typeToString(it) }!!)
                }
                val _tmp_1 = entity.status
                if (_tmp_1 == null) {
                    stmt.bindNull(7)
                } else {
                    stmt.bindString(7, _tmp_1?.let { statusToString(it) }!!)
                }
                if (entity.userPartnerAge == null) {
                    stmt.bindNull(8)
                } else {
                    stmt.bindString(8, entity.userPartnerAge)
                }
                val _tmp_2 = entity.gender
                if (_tmp_2 == null) {
                    stmt.bindNull(9)
                } else {
                    stmt.bindString(9, _tmp_2?.let { genderToString(it) }!!)
                }
                if (entity.countUnread == null) {
                    stmt.bindNull(10)
                } else {
                    stmt.bindString(10, entity.countUnread)
                }
                val _tmp_3 = Converters.stringListToString(entity.relatedIds)
                stmt.bindString(11, _tmp_3)
                stmt.bindLong(12, entity.userId)
                stmt.bindLong(13, entity.relatedUserId)
            }
        }
    }

    /**
     * Each SharedSQLiteStatement compiles its SQL once and hands it out through acquire. Every
     * acquire below is paired with a release in a finally block.
     */
    val deleteAllStatement = DeleteAllStatement(database)

    val deleteByIdStatement = DeleteByIdStatement(database)

    val deleteRelatedStatement = DeleteRelatedStatement(database)

    /**
     * null maps to null, and each listed constant maps to its own name. Any other constant reaches
     * else and throws IllegalArgumentException. The returned text is what the gender column
     * stores.
     */
    fun genderToString(_value: EntityGender?): String? {
        when (_value) {
            null -> return null
            EntityGender.FEMALE -> return "FEMALE"
            EntityGender.MALE -> return "MALE"
            EntityGender.COUPLE -> return "COUPLE"
            EntityGender.TRANS -> return "TRANS"
            else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $_value")
        }
    }

    /**
     * Only READ and UNREAD are stored. null passes through as null, and any other constant throws
     * IllegalArgumentException.
     */
    fun statusToString(_value: EntityNotificationStatus?): String? {
        when (_value) {
            null -> return null
            EntityNotificationStatus.READ -> return "READ"
            EntityNotificationStatus.UNREAD -> return "UNREAD"
            else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $_value")
        }
    }

    /**
     * Maps each of the eight listed notification types to its exact constant name, for example
     * PHOTOS_LOCKED to "PHOTOS_LOCKED". null yields null, and an unlisted constant throws.
     */
    fun typeToString(_value: EntityNotificationType?): String? {
        when (_value) {
            null -> return null
            EntityNotificationType.VISIT -> return "VISIT"
            EntityNotificationType.MATCH_REQUEST -> return "MATCH_REQUEST"
            EntityNotificationType.MATCH -> return "MATCH"
            EntityNotificationType.FAVORITE -> return "FAVORITE"
            EntityNotificationType.PHOTO_REQUEST -> return "PHOTO_REQUEST"
            EntityNotificationType.PHOTOS_UNLOCKED -> return "PHOTOS_UNLOCKED"
            EntityNotificationType.PHOTOS_LOCKED -> return "PHOTOS_LOCKED"
            EntityNotificationType.SYSTEM_SPEED_MATCH -> return "SYSTEM_SPEED_MATCH"
            else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $_value")
        }
    }

    /**
     * Reverses typeToString by exact, case-sensitive match: "MATCH" gives MATCH, but "match" or
     * any unknown text throws IllegalArgumentException. null stays null.
     */
    fun stringToType(_value: String?): EntityNotificationType? {
        when (_value) {
            null -> return null
            "VISIT" -> return EntityNotificationType.VISIT
            "MATCH_REQUEST" -> return EntityNotificationType.MATCH_REQUEST
            "MATCH" -> return EntityNotificationType.MATCH
            "FAVORITE" -> return EntityNotificationType.FAVORITE
            "PHOTO_REQUEST" -> return EntityNotificationType.PHOTO_REQUEST
            "PHOTOS_UNLOCKED" -> return EntityNotificationType.PHOTOS_UNLOCKED
            "PHOTOS_LOCKED" -> return EntityNotificationType.PHOTOS_LOCKED
            "SYSTEM_SPEED_MATCH" -> return EntityNotificationType.SYSTEM_SPEED_MATCH
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
        }
    }

    /**
     * Clears the whole table. The second argument, true, makes CoroutinesRoom run the callable as
     * a transaction off the caller's thread, and the suspend call resumes once the callable
     * returns.
     */
    override suspend fun deleteAll() {
        return CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                val _stmt = deleteAllStatement.acquire()
                database.beginTransaction()
                try {
                    // setTransactionSuccessful runs only if the delete did not throw. If the
                    // delete fails, endTransaction rolls the change back.
                    _stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    // The transaction ends before the statement is released, and both steps run
                    // even if executeUpdateDelete throws.
                    database.endTransaction()
                    deleteAllStatement.release(_stmt)
                }
            }
        })
    }

    /**
     * Runs DeleteByIdStatement, so it removes the matches_received_notifications row whose _id
     * equals id. Matching no row is not an error.
     */
    override suspend fun deleteByRelatedId(id: String) {
        return CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                val _stmt = deleteByIdStatement.acquire()
                if (id == null) {
                    _stmt.bindNull(1)
                } else {
                    _stmt.bindString(1, id)
                }
                database.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                    deleteByIdStatement.release(_stmt)
                }
            }
        })
    }

    /**
     * Runs DeleteRelatedStatement against all_notifications, so the delete uses a substring match
     * on related_ids, not an equality check on _id.
     */
    override suspend fun deleteById(id: String) {
        return CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                val _stmt = deleteRelatedStatement.acquire()
                if (id == null) {
                    _stmt.bindNull(1)
                } else {
                    _stmt.bindString(1, id)
                }
                database.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                    deleteRelatedStatement.release(_stmt)
                }
            }
        })
    }

    override fun getAll(): Flow<List<ChatNotificationRecord>> {
        val _sql = "SELECT `matches_received_notifications`.`_id` AS `_id`, `matches_received_notifications`.`user_id` AS `user_id`, `matches_received_notifications`.`related_user_id` AS `related_user_id`, `matches_received_notifications`.`username` AS `username`, `matches_received_notifications`.`profile_photo` AS `profile_photo`, `matches_received_notifications`.`entity_notification_type` AS `entity_notification_type`, `matches_received_notifications`.`status` AS `status`, `matches_received_notifications`.`user_partner_age` AS `user_partner_age`, `matches_received_notifications`.`gender` AS `gender`, `matches_received_notifications`.`count_unread` AS `count_unread`, `matches_received_notifications`.`related_ids` AS `related_ids` FROM matches_received_notifications"
        // The query takes no bind arguments, so 0 is passed as the argument count.
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        // The false argument means no transaction is used for the read. The table array tells
        // Room's invalidation tracker which table's changes make the Flow run
        // QueryChatNotificationsCallable again and emit a new list.
        return CoroutinesRoom.createFlow(database, false, arrayOf("matches_received_notifications"), QueryChatNotificationsCallable(this, _statement)) as Flow<List<ChatNotificationRecord>>
    }

    /**
     * The write work is done by InsertUserNotificationsCallable, which receives this instance and
     * the list. execute runs it with inTransaction set to true.
     */
    override suspend fun insertAll(list: List<ChatNotificationRecord>) {
        CoroutinesRoom.execute(database, true, InsertUserNotificationsCallable(this, list))
    }

    public class DeleteAllStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
        public override fun createQuery(): String {
            // Has no WHERE clause, so every row in the table is removed.
            val query = "DELETE FROM matches_received_notifications"
            return query
        }
    }

    public class DeleteByIdStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
        public override fun createQuery(): String {
            // The single placeholder is bound to the id passed to deleteByRelatedId.
            val query = "DELETE FROM matches_received_notifications WHERE _id = ?"
            return query
        }
    }

    public class DeleteRelatedStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
        public override fun createQuery(): String {
            // The bound id is placed between two % wildcards, so any related_ids value that
            // contains it matches. For example, id 12 also matches text that contains 312 or 120.
            // Any % or _ inside id acts as a wildcard too.
            val query = "DELETE FROM all_notifications WHERE related_ids LIKE '%' ||?||'%'"
            return query
        }
    }
}
