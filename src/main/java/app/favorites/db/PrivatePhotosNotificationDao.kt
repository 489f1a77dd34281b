/*
 * Implements the notification DAO by hand over a RoomDatabase, reading and writing the
 * private_photos_notifications table. Insertion, deletion and update adapters flatten each entity
 * into bound columns, and the string helpers below store enum fields as their constant names.
 * Every write runs through CoroutinesRoom.execute, and each of the three shared delete statements
 * also runs inside an explicit transaction that releases the statement afterwards. observeAll
 * returns a Flow that re-runs its SELECT whenever Room reports a change to the table. insertAll
 * hands the list to a callable that reads this object's exposed fields.
 */
package app.favorites.db

import com.jalriza.soltalia.database.Converters
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.favorites.entity.ZensaZaNotificationEntity
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityGender
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationStatus
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationType
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * Build this with the RoomDatabase that owns the table, because every adapter and shared statement
 * below is created from it at construction.
 */
class PrivatePhotosNotificationDao(
    @JvmField val database: RoomDatabase,
) : MyMatchesNotificationDao() {

    /**
     * A single Converters instance, which __converter also exposes.
     */
    val converter = Converters()

    /**
     * Binds one entity into an INSERT OR REPLACE, so a new row that clashes on a unique key
     * replaces the existing row instead of failing.
     */
    private val insertAdapter: androidx.room.EntityInsertionAdapter<Any> =
        object : androidx.room.EntityInsertionAdapter<Any>(database) {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `private_photos_notifications` (`_id`,`user_id`," +
                        "`related_user_id`,`username`,`profile_photo`,`entity_notification_type`," +
                        "`status`,`user_partner_age`,`gender`,`count_unread`,`related_ids`)" +
                        " VALUES (?,?,?,?,?,?,?,?,?,?,?)"

            // Parameter positions 1 to 11 follow the column order in createQuery. Changing one
            // list without the other shifts every later value into the wrong column.
            override fun bind(stmt: SupportSQLiteStatement, o: Any) {
                // Room hands each item over as Any. A value that is not a
                // ZensaZaNotificationEntity fails this cast with ClassCastException before
                // anything is bound.
                val entity = o as ZensaZaNotificationEntity
                if (entity.id == null) {
                    stmt.bindNull(1)
                } else {
                    stmt.bindString(1, entity.id)
                }
                // userId and relatedUserId are widened to Long and bound unconditionally, so these
                // two columns never receive NULL from this adapter.
                stmt.bindLong(2, entity.userId.toLong())
                stmt.bindLong(3, entity.relatedUserId.toLong())
                if (entity.username == null) stmt.bindNull(4) else stmt.bindString(4, entity.username)
                if (entity.profilePhoto == null) stmt.bindNull(5) else stmt.bindString(5, entity.profilePhoto)
                val entityNotificationType = entity.entityNotificationType
                if (entityNotificationType == null) {
                    stmt.bindNull(6)
                } else {
                    // The !! cannot fire here: typeToString returns null only for a null argument,
                    // and a non-null type either maps to its name or throws
                    // IllegalArgumentException.
                    stmt.bindString(6, typeToString(entityNotificationType)!!)
                }
                val status = entity.status
                if (status == null) stmt.bindNull(7) else stmt.bindString(7, statusToString(status)!!)
                if (entity.userPartnerAge == null) stmt.bindNull(8) else stmt.bindString(8, entity.userPartnerAge)
                val gender = entity.gender
                if (gender == null) stmt.bindNull(9) else stmt.bindString(9, genderToString(gender)!!)
                // count_unread, like username and user_partner_age, is stored as text and written
                // as NULL when the field is null.
                if (entity.countUnread == null) stmt.bindNull(10) else stmt.bindString(10, entity.countUnread)
                // related_ids is always bound as a string produced by Converters.k, never as NULL;
                // deleteByRelatedIds later matches against this stored text with LIKE.
                stmt.bindString(11, Converters.stringListToString(entity.relatedIds))
            }
        }

    /**
     * Binds columns the same way as insertAdapter, but INSERT OR IGNORE keeps the existing row and
     * silently skips the new one when keys clash.
     */
    @JvmField val insertIgnoreAdapter: androidx.room.EntityInsertionAdapter<Any> =
        object : androidx.room.EntityInsertionAdapter<Any>(database) {
            override fun createQuery(): String =
                "INSERT OR IGNORE INTO `private_photos_notifications` (`_id`,`user_id`," +
                        "`related_user_id`,`username`,`profile_photo`,`entity_notification_type`," +
                        "`status`,`user_partner_age`,`gender`,`count_unread`,`related_ids`)" +
                        " VALUES (?,?,?,?,?,?,?,?,?,?,?)"

            override fun bind(stmt: SupportSQLiteStatement, o: Any) {
                val entity = o as ZensaZaNotificationEntity
                if (entity.id == null) {
                    stmt.bindNull(1)
                } else {
                    stmt.bindString(1, entity.id)
                }
                stmt.bindLong(2, entity.userId.toLong())
                stmt.bindLong(3, entity.relatedUserId.toLong())
                if (entity.username == null) stmt.bindNull(4) else stmt.bindString(4, entity.username)
                if (entity.profilePhoto == null) stmt.bindNull(5) else stmt.bindString(5, entity.profilePhoto)
                val entityNotificationType = entity.entityNotificationType
                if (entityNotificationType == null) {
                    stmt.bindNull(6)
                } else {
                    stmt.bindString(6, typeToString(entityNotificationType)!!)
                }
                val status = entity.status
                if (status == null) stmt.bindNull(7) else stmt.bindString(7, statusToString(status)!!)
                if (entity.userPartnerAge == null) stmt.bindNull(8) else stmt.bindString(8, entity.userPartnerAge)
                val gender = entity.gender
                if (gender == null) stmt.bindNull(9) else stmt.bindString(9, genderToString(gender)!!)
                if (entity.countUnread == null) stmt.bindNull(10) else stmt.bindString(10, entity.countUnread)
                stmt.bindString(11, Converters.stringListToString(entity.relatedIds))
            }
        }

    /**
     * Matches rows only on the user_id, related_user_id and entity_notification_type triple, so no
     * other field of the entity is read.
     */
    private val deleteAdapter: androidx.room.EntityDeletionOrUpdateAdapter<Any> =
        object : androidx.room.EntityDeletionOrUpdateAdapter<Any>(database) {
            override fun createQuery(): String =
                "DELETE FROM `private_photos_notifications` WHERE `user_id` = ? AND" +
                        " `related_user_id` = ? AND `entity_notification_type` = ?"

            override fun bind(stmt: SupportSQLiteStatement, o: Any) {
                val entity = o as ZensaZaNotificationEntity
                stmt.bindLong(1, entity.userId.toLong())
                stmt.bindLong(2, entity.relatedUserId.toLong())
                val entityNotificationType = entity.entityNotificationType
                // With a null type the WHERE clause compares against NULL, which is never true in
                // SQL, so no row is deleted for such an entity.
                if (entityNotificationType == null) {
                    stmt.bindNull(3)
                } else {
                    stmt.bindString(3, typeToString(entityNotificationType)!!)
                }
            }
        }

    /**
     * UPDATE OR ABORT rewrites all eleven columns of the row found by the three key columns. A
     * constraint violation aborts the statement and undoes its changes.
     */
    private val updateAdapter: androidx.room.EntityDeletionOrUpdateAdapter<Any> =
        object : androidx.room.EntityDeletionOrUpdateAdapter<Any>(database) {
            override fun createQuery(): String =
                "UPDATE OR ABORT `private_photos_notifications` SET `_id` = ?,`user_id` = ?,`related_user_id`" +
                        " = ?,`username` = ?,`profile_photo` = ?,`entity_notification_type` = ?,`status` = ?," +
                        "`user_partner_age` = ?,`gender` = ?,`count_unread` = ?,`related_ids` = ?" +
                        " WHERE `user_id` = ? AND `related_user_id` = ? AND" +
                        " `entity_notification_type` = ?"

            // Positions 1 to 11 carry the new values and 12 to 14 the WHERE keys, all read from
            // the same entity, so the key columns are written back with the values they were
            // matched on.
            override fun bind(stmt: SupportSQLiteStatement, o: Any) {
                val entity = o as ZensaZaNotificationEntity
                if (entity.id == null) {
                    stmt.bindNull(1)
                } else {
                    stmt.bindString(1, entity.id)
                }
                stmt.bindLong(2, entity.userId.toLong())
                stmt.bindLong(3, entity.relatedUserId.toLong())
                if (entity.username == null) stmt.bindNull(4) else stmt.bindString(4, entity.username)
                if (entity.profilePhoto == null) stmt.bindNull(5) else stmt.bindString(5, entity.profilePhoto)
                val entityNotificationType = entity.entityNotificationType
                if (entityNotificationType == null) {
                    stmt.bindNull(6)
                } else {
                    stmt.bindString(6, typeToString(entityNotificationType)!!)
                }
                val status = entity.status
                if (status == null) stmt.bindNull(7) else stmt.bindString(7, statusToString(status)!!)
                if (entity.userPartnerAge == null) stmt.bindNull(8) else stmt.bindString(8, entity.userPartnerAge)
                val gender = entity.gender
                if (gender == null) stmt.bindNull(9) else stmt.bindString(9, genderToString(gender)!!)
                if (entity.countUnread == null) stmt.bindNull(10) else stmt.bindString(10, entity.countUnread)
                stmt.bindString(11, Converters.stringListToString(entity.relatedIds))
                // WHERE clause: match on the same key columns
                stmt.bindLong(12, entity.userId.toLong())
                stmt.bindLong(13, entity.relatedUserId.toLong())
                // A null type binds NULL here, and `= NULL` matches nothing, so the update touches
                // no row rather than failing.
                if (entityNotificationType == null) {
                    stmt.bindNull(14)
                } else {
                    stmt.bindString(14, typeToString(entityNotificationType)!!)
                }
            }
        }

    /**
     * Room compiles these shared statements on first use and reuses them, so each must be taken
     * with acquire and handed back with release.
     */
    val deleteAllStatement = DeleteAllPrivatePhotosStatement(database)
    val deleteByIdStatement = DeletePrivatePhotoByIdStatement(database)
    /**
     * DeleteByRelatedIdsStatement's query targets the all_notifications table.
     */
    val deleteByRelatedIdsStatement: DeleteByRelatedIdsStatement = DeleteByRelatedIdsStatement(database)

    /**
     * Stores each gender as the exact name of its constant, for example EntityGender.COUPLE
     * becomes "COUPLE". A null argument gives null, and any constant not listed throws
     * IllegalArgumentException.
     */
    fun genderToString(value: EntityGender?): String? = when (value) {
        null -> null
        EntityGender.FEMALE -> "FEMALE"
        EntityGender.MALE -> "MALE"
        EntityGender.COUPLE -> "COUPLE"
        EntityGender.TRANS -> "TRANS"
        else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $value")
    }

    /**
     * Maps READ and UNREAD to their names. A status constant added without a branch here makes
     * every bind of that status throw.
     */
    fun statusToString(value: EntityNotificationStatus?): String? = when (value) {
        null -> null
        EntityNotificationStatus.READ -> "READ"
        EntityNotificationStatus.UNREAD -> "UNREAD"
        else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $value")
    }

    /**
     * Writes the text form of eight notification types. Keep this in step with typeFromString,
     * which must read back every string written here.
     */
    fun typeToString(value: EntityNotificationType?): String? = when (value) {
        null -> null
        EntityNotificationType.VISIT -> "VISIT"
        EntityNotificationType.MATCH_REQUEST -> "MATCH_REQUEST"
        EntityNotificationType.MATCH -> "MATCH"
        EntityNotificationType.FAVORITE -> "FAVORITE"
        EntityNotificationType.PHOTO_REQUEST -> "PHOTO_REQUEST"
        EntityNotificationType.PHOTOS_UNLOCKED -> "PHOTOS_UNLOCKED"
        EntityNotificationType.PHOTOS_LOCKED -> "PHOTOS_LOCKED"
        EntityNotificationType.SYSTEM_SPEED_MATCH -> "SYSTEM_SPEED_MATCH"
        else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $value")
    }

    /**
     * Inverse of typeToString: MATCH_REQUEST is written as "MATCH_REQUEST", and that text maps
     * back to MATCH_REQUEST. Matching is exact and case-sensitive, so "match" throws
     * IllegalArgumentException.
     */
    fun typeFromString(value: String?): EntityNotificationType? = when (value) {
        null -> null
        "PHOTO_REQUEST" -> EntityNotificationType.PHOTO_REQUEST
        "MATCH" -> EntityNotificationType.MATCH
        "VISIT" -> EntityNotificationType.VISIT
        "PHOTOS_UNLOCKED" -> EntityNotificationType.PHOTOS_UNLOCKED
        "SYSTEM_SPEED_MATCH" -> EntityNotificationType.SYSTEM_SPEED_MATCH
        "MATCH_REQUEST" -> EntityNotificationType.MATCH_REQUEST
        "PHOTOS_LOCKED" -> EntityNotificationType.PHOTOS_LOCKED
        "FAVORITE" -> EntityNotificationType.FAVORITE
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
    }

    /**
     * Suspends the caller while the callable runs on Room's transaction dispatcher, because
     * inTransaction is true.
     */
    override suspend fun deleteAll() {
        androidx.room.CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                val stmt = deleteAllStatement.acquire()
                database.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    // This is reached only if the delete did not throw. Without this mark,
                    // endTransaction rolls the change back.
                    database.setTransactionSuccessful()
                } finally {
                    // endTransaction and release sit in finally, so the transaction is closed and
                    // the shared statement is returned for reuse even when the delete throws.
                    database.endTransaction()
                    deleteAllStatement.release(stmt)
                }
            }
        })
    }

    override suspend fun deleteById(id: String?) {
        androidx.room.CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                // The id is bound before the transaction begins, and a null id is bound as SQL
                // NULL rather than rejected.
                val stmt = deleteByIdStatement.acquire()
                if (id == null) {
                    stmt.bindNull(1)
                } else {
                    stmt.bindString(1, id)
                }
                database.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                    deleteByIdStatement.release(stmt)
                }
            }
        })
    }

    /**
     * Deletes rows of all_notifications whose related_ids text contains id anywhere, because the
     * statement wraps it as '%' || ? || '%'. Binding "12" therefore also matches stored text
     * holding "123", and any % or _ inside id acts as a LIKE wildcard. A null id makes the pattern
     * NULL, so no row is deleted.
     */
    override suspend fun deleteByRelatedIds(id: String?) {
        androidx.room.CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                val stmt = deleteByRelatedIdsStatement.acquire()
                if (id == null) {
                    stmt.bindNull(1)
                } else {
                    stmt.bindString(1, id)
                }
                database.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                    deleteByRelatedIdsStatement.release(stmt)
                }
            }
        })
    }

    /**
     * The query does not run here. It runs when the returned Flow is collected, and again after
     * each change Room tracks on private_photos_notifications.
     */
    override fun observeAll(): Flow<List<ZensaZaNotificationEntity>> {
        // A parameterless SELECT of all eleven columns with no ORDER BY, so rows come back in
        // whatever order SQLite yields them.
        val statement = androidx.room.RoomSQLiteQuery.acquire(
            argumentCount = 0,
            query = "SELECT " +
                    "`private_photos_notifications`.`_id` AS `_id`, " +
                    "`private_photos_notifications`.`user_id` AS `user_id`, " +
                    "`private_photos_notifications`.`related_user_id` AS `related_user_id`, " +
                    "`private_photos_notifications`.`username` AS `username`, " +
                    "`private_photos_notifications`.`profile_photo` AS `profile_photo`, " +
                    "`private_photos_notifications`.`entity_notification_type` AS `entity_notification_type`, " +
                    "`private_photos_notifications`.`status` AS `status`, " +
                    "`private_photos_notifications`.`user_partner_age` AS `user_partner_age`, " +
                    "`private_photos_notifications`.`gender` AS `gender`, " +
                    "`private_photos_notifications`.`count_unread` AS `count_unread`, " +
                    "`private_photos_notifications`.`related_ids` AS `related_ids` " +
                    "FROM private_photos_notifications"
        )
        // inTransaction is false and only private_photos_notifications is observed, so writes to
        // any other table trigger no new emission. NotificationListQuery turns each result into
        // the list, and the unchecked cast depends on it producing ZensaZaNotificationEntity
        // items.
        return androidx.room.CoroutinesRoom.createFlow(
            database, false,
            arrayOf("private_photos_notifications"),
            NotificationListQuery(this, statement),
        ) as Flow<List<ZensaZaNotificationEntity>>
    }

    /**
     * Passes this DAO and the list to InsertEventNotificationsCallable. Which statement it runs
     * and how it handles key clashes are decided inside that callable.
     */
    override suspend fun insertAll(entityNotificationICEntityList: List<ZensaZaNotificationEntity>) {
        androidx.room.CoroutinesRoom.execute(
            database, true,
            InsertEventNotificationsCallable(this, entityNotificationICEntityList),
        )
    }

    /**
     * The names the Java callables of this package read.
     */
    @JvmField
    val _db = database

    /**
     * Refers to the same Converters object as converter; it does not create a second one.
     */
    @JvmField
    val __converter = converter
}
