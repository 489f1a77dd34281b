/*
 * Implements NotificationDao on a Room database with fixed SQL strings. Every write goes through
 * CoroutinesRoom.execute inside a transaction, and the read is a Flow that Room re-runs whenever
 * all_notifications changes. The constructor builds one insertion adapter and seven shared delete
 * statements. Each delete method acquires its statement, binds the id, runs it in a transaction
 * and then releases it. Insert and query work is handed to callables that get this DAO. Enum
 * columns are stored as constant names through the companion converters, which every binder calls
 * and typeFromString reverses.
 */
package app.favorites.db

import com.jalriza.soltalia.database.Converters
import androidx.room.RoomDatabase
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityGender
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationStatus
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationType
import app.favorites.entity.NotificationEntity
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * The cast of the flow in getAllNotifications to Flow<List<NotificationEntity>> cannot be checked
 * at runtime, which is what this suppression silences.
 */
@Suppress("UNCHECKED_CAST")
public class NotificationDaoImpl(
  __db: RoomDatabase,
) : NotificationDao() {
  /**
   * The one database that every adapter and statement here is tied to, and on which each delete
   * callable begins and ends its transaction.
   */
  public val __db: RoomDatabase

  public val __converter: Converters = Converters()

  /**
   * Writes entities with the INSERT OR REPLACE built in init, and is reachable from outside as
   * insertionAdapter.
   */
  public val __insertionAdapterOfNotificationEntity: androidx.room.EntityInsertionAdapter<NotificationEntity>

  /**
   * Each prepared-statement field holds one shared compiled delete. Room's acquire hands out the
   * cached statement when it is free and a fresh one otherwise, so every use must end in release,
   * as each delete method does in its finally block.
   */
  public val __preparedStmtOfDeleteViewsNotifications: DeleteViewsStatement

  public val __preparedStmtOfDeleteFavoritesNotifications: DeleteFavoritesStatement

  public val __preparedStmtOfDeleteAll: DeleteAllStatement

  public val __preparedStmtOfDeleteMyMatchesNotifications: DeleteMyMatchesStatement

  public val __preparedStmtOfDeleteMatchesReceivedNotifications: DeleteMatchesReceivedStatement

  public val __preparedStmtOfDeletePrivatePhotosNotifications: DeletePrivatePhotosStatement

  /**
   * Is the only delete matching an exact key. Five others match related_ids by substring, and
   * DeleteAllStatement takes no argument.
   */
  public val __preparedStmtOfDeleteNotificationById: DeleteByIdStatement
  init {
    this.__db = __db
    // INSERT OR REPLACE removes any existing row that conflicts on a uniqueness constraint before
    // the new row is written, so re-inserting a notification overwrites it instead of failing.
    this.__insertionAdapterOfNotificationEntity = object : androidx.room.EntityInsertionAdapter<NotificationEntity>(__db,
        ) {
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `all_notifications` (`_id`,`user_id`,`related_user_id`,`username`,`profile_photo`,`entity_notification_type`,`status`,`user_partner_age`,`gender`,`count_unread`,`related_ids`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      // Binds fields in the INSERT's column order, with indexes starting at 1. Each null check
      // lets a nullable text field bind SQL NULL, while the smart cast hands bindString a non-null
      // String.
      override fun bind(statement: SupportSQLiteStatement, entity: NotificationEntity) {
        if (entity._id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity._id)
        }
        // user_id and related_user_id are bound with no null check, so the entity must declare
        // them as non-null numbers.
        statement.bindLong(2, entity.user_id)
        statement.bindLong(3, entity.related_user_id)
        if (entity.username == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.username)
        }
        if (entity.profile_photo == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.profile_photo)
        }
        // Enum columns hold the constant's name, so MATCH_REQUEST is stored as the text
        // "MATCH_REQUEST", and a null type binds NULL.
        val _tmp: String? = typeToString(this@NotificationDaoImpl, entity.entity_notification_type)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmp)
        }
        val _tmp_1: String? = statusToString(this@NotificationDaoImpl, entity.status)
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmp_1)
        }
        if (entity.user_partner_age == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.user_partner_age)
        }
        val _tmp_2: String? = genderToString(this@NotificationDaoImpl, entity.gender)
        if (_tmp_2 == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmp_2)
        }
        if (entity.count_unread == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, entity.count_unread)
        }
        // The list goes through Converters.stringListToString before binding, and the category
        // deletes later search text of this kind with LIKE.
        statement.bindString(11, Converters.stringListToString(entity.related_ids))
      }
    }
    // The delete and update adapters are built but not kept.
    object : androidx.room.EntityDeletionOrUpdateAdapter<NotificationEntity>(__db) {
      /**
       * Finds a row by user_id, related_user_id, type and status, the same four columns the update
       * adapter uses in its WHERE clause.
       */
      override fun createQuery(): String =
          "DELETE FROM `all_notifications` WHERE `user_id` = ? AND `related_user_id` = ? AND `entity_notification_type` = ? AND `status` = ?"

      /**
       * Binds only the four key columns, at indexes 1 to 4, converting type and status the same
       * way the insert does.
       */
      override fun bind(statement: SupportSQLiteStatement, entity: NotificationEntity) {
        statement.bindLong(1, entity.user_id)
        statement.bindLong(2, entity.related_user_id)
        val _tmp: String? = typeToString(this@NotificationDaoImpl, entity.entity_notification_type)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmp)
        }
        val _tmp_1: String? = statusToString(this@NotificationDaoImpl, entity.status)
        if (_tmp_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmp_1)
        }
      }
    }
    // Rewrites all eleven columns of the row found by the four-column key. OR ABORT makes a
    // constraint conflict fail this statement instead of replacing rows.
    object : androidx.room.EntityDeletionOrUpdateAdapter<NotificationEntity>(__db) {
      override fun createQuery(): String =
          "UPDATE OR ABORT `all_notifications` SET `_id` = ?,`user_id` = ?,`related_user_id` = ?,`username` = ?,`profile_photo` = ?,`entity_notification_type` = ?,`status` = ?,`user_partner_age` = ?,`gender` = ?,`count_unread` = ?,`related_ids` = ? WHERE `user_id` = ? AND `related_user_id` = ? AND `entity_notification_type` = ? AND `status` = ?"

      /**
       * Placeholders 1 to 11 take the new values in column order, and 12 to 15 repeat user_id,
       * related_user_id, type and status for the WHERE clause. An entity with user_id 5 therefore
       * binds 5 at both index 2 and index 12.
       */
      override fun bind(statement: SupportSQLiteStatement, entity: NotificationEntity) {
        if (entity._id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity._id)
        }
        statement.bindLong(2, entity.user_id)
        statement.bindLong(3, entity.related_user_id)
        if (entity.username == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.username)
        }
        if (entity.profile_photo == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.profile_photo)
        }
        val _tmp: String? = typeToString(this@NotificationDaoImpl, entity.entity_notification_type)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmp)
        }
        val _tmp_1: String? = statusToString(this@NotificationDaoImpl, entity.status)
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmp_1)
        }
        if (entity.user_partner_age == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.user_partner_age)
        }
        val _tmp_2: String? = genderToString(this@NotificationDaoImpl, entity.gender)
        if (_tmp_2 == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmp_2)
        }
        if (entity.count_unread == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, entity.count_unread)
        }
        statement.bindString(11, Converters.stringListToString(entity.related_ids))
        statement.bindLong(12, entity.user_id)
        statement.bindLong(13, entity.related_user_id)
        val _tmp_3: String? = typeToString(this@NotificationDaoImpl, entity.entity_notification_type)
        if (_tmp_3 == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, _tmp_3)
        }
        val _tmp_4: String? = statusToString(this@NotificationDaoImpl, entity.status)
        if (_tmp_4 == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmp_4)
        }
      }
    }
    // All seven share the same database, and Room compiles none of them until its first acquire.
    this.__preparedStmtOfDeleteViewsNotifications = DeleteViewsStatement(__db)
    this.__preparedStmtOfDeleteFavoritesNotifications = DeleteFavoritesStatement(__db)
    this.__preparedStmtOfDeleteAll = DeleteAllStatement(__db)
    this.__preparedStmtOfDeleteMyMatchesNotifications = DeleteMyMatchesStatement(__db)
    this.__preparedStmtOfDeleteMatchesReceivedNotifications = DeleteMatchesReceivedStatement(__db)
    this.__preparedStmtOfDeletePrivatePhotosNotifications = DeletePrivatePhotosStatement(__db)
    this.__preparedStmtOfDeleteNotificationById = DeleteByIdStatement(__db)
  }

  /**
   * Hands InsertNotificationsCallable this DAO and the list, then runs it through
   * CoroutinesRoom.execute with inTransaction true, suspending the caller until it returns.
   */
  public override suspend fun insertAll(notifications: List<NotificationEntity>): Unit =
      CoroutinesRoom.execute(__db, true, InsertNotificationsCallable(this, notifications)) as Unit

  /**
   * Removes views_notifications rows whose related_ids contain relatedId. CoroutinesRoom.execute
   * runs the callable on Room's transaction executor and resumes the caller when it finishes.
   */
  public override suspend fun deleteViewsNotifications(relatedId: String?): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteViewsNotifications.acquire()
      // A null relatedId binds NULL. In SQLite '%'||NULL||'%' is NULL, so LIKE matches nothing and
      // no row is deleted.
      if (relatedId == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindString(1, relatedId)
      }
      // Binding happens before the transaction starts. If executeUpdateDelete throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        // Releasing after endTransaction, even on failure, lets the next call reuse this compiled
        // statement.
        __preparedStmtOfDeleteViewsNotifications.release(_stmt)
      }
    }
  })

  /**
   * Follows the same steps as deleteViewsNotifications against favorites_notifications. For
   * example, relatedId "42" removes any row whose stored related_ids text contains the characters
   * 42.
   */
  public override suspend fun deleteFavoritesNotifications(relatedId: String?): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteFavoritesNotifications.acquire()
      if (relatedId == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindString(1, relatedId)
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfDeleteFavoritesNotifications.release(_stmt)
      }
    }
  })

  /**
   * Has no binding step. It clears only all_notifications and leaves the five category tables as
   * they are.
   */
  public override suspend fun deleteAll(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfDeleteAll.release(_stmt)
      }
    }
  })

  /**
   * Follows the same acquire, bind, transaction and release steps, aimed at
   * my_matches_notifications.
   */
  public override suspend fun deleteMyMatchesNotifications(relatedId: String?): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteMyMatchesNotifications.acquire()
      if (relatedId == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindString(1, relatedId)
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfDeleteMyMatchesNotifications.release(_stmt)
      }
    }
  })

  /**
   * Follows the same substring delete, aimed at matches_received_notifications, and a null
   * relatedId removes nothing.
   */
  public override suspend fun deleteMatchesReceivedNotifications(relatedId: String?): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteMatchesReceivedNotifications.acquire()
      if (relatedId == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindString(1, relatedId)
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfDeleteMatchesReceivedNotifications.release(_stmt)
      }
    }
  })

  /**
   * Follows the same substring delete, aimed at private_photos_notifications, and releases its
   * statement in finally.
   */
  public override suspend fun deletePrivatePhotosNotifications(relatedId: String?): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeletePrivatePhotosNotifications.acquire()
      if (relatedId == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindString(1, relatedId)
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfDeletePrivatePhotosNotifications.release(_stmt)
      }
    }
  })

  /**
   * Matches _id exactly. A null id binds NULL, and since _id = NULL is never true in SQL, nothing
   * is deleted.
   */
  public override suspend fun deleteNotificationById(id: String?): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteNotificationById.acquire()
      if (id == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindString(1, id)
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfDeleteNotificationById.release(_stmt)
      }
    }
  })

  /**
   * Reads every column of every all_notifications row. With no ORDER BY, row order is whatever
   * SQLite returns.
   */
  public override fun getAllNotifications(): Flow<List<NotificationEntity>> {
    val _sql: String =
        "SELECT `all_notifications`.`_id` AS `_id`, `all_notifications`.`user_id` AS `user_id`, `all_notifications`.`related_user_id` AS `related_user_id`, `all_notifications`.`username` AS `username`, `all_notifications`.`profile_photo` AS `profile_photo`, `all_notifications`.`entity_notification_type` AS `entity_notification_type`, `all_notifications`.`status` AS `status`, `all_notifications`.`user_partner_age` AS `user_partner_age`, `all_notifications`.`gender` AS `gender`, `all_notifications`.`count_unread` AS `count_unread`, `all_notifications`.`related_ids` AS `related_ids` FROM all_notifications"
    // The 0 is the bind-argument count, because this SQL has no placeholders.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The flow watches only all_notifications, so deletes on the five category tables do not make
    // it emit again. Passing false means each re-query runs outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("all_notifications"), QueryNotificationsCallable(this, _statement)) as Flow<List<NotificationEntity>>
  }

  public companion object {
    /**
     * Maps each listed gender to its constant name and leaves null as null. Any other value throws
     * IllegalArgumentException, which aborts the bind before the statement runs.
     */
    @JvmStatic
    public fun genderToString(dao: NotificationDaoImpl, gender: EntityGender?): String? =
        when (gender) {
          null -> null
          EntityGender.FEMALE -> "FEMALE"
          EntityGender.MALE -> "MALE"
          EntityGender.COUPLE -> "COUPLE"
          EntityGender.TRANS -> "TRANS"
          else -> throw IllegalArgumentException(
              "Can't convert enum to string, unknown enum value: " + gender)
        }

    /**
     * Stores READ or UNREAD as that exact text, and null passes through as null.
     */
    @JvmStatic
    public fun statusToString(dao: NotificationDaoImpl, status: EntityNotificationStatus?): String? =
        when (status) {
          null -> null
          EntityNotificationStatus.READ -> "READ"
          EntityNotificationStatus.UNREAD -> "UNREAD"
          else -> throw IllegalArgumentException(
              "Can't convert enum to string, unknown enum value: " + status)
        }

    /**
     * Covers eight notification types, each stored as its constant name. An unlisted type throws
     * during binding.
     */
    @JvmStatic
    public fun typeToString(dao: NotificationDaoImpl, type: EntityNotificationType?): String? =
        when (type) {
          null -> null
          EntityNotificationType.VISIT -> "VISIT"
          EntityNotificationType.MATCH_REQUEST -> "MATCH_REQUEST"
          EntityNotificationType.MATCH -> "MATCH"
          EntityNotificationType.FAVORITE -> "FAVORITE"
          EntityNotificationType.PHOTO_REQUEST -> "PHOTO_REQUEST"
          EntityNotificationType.PHOTOS_UNLOCKED -> "PHOTOS_UNLOCKED"
          EntityNotificationType.PHOTOS_LOCKED -> "PHOTOS_LOCKED"
          EntityNotificationType.SYSTEM_SPEED_MATCH -> "SYSTEM_SPEED_MATCH"
          else -> throw IllegalArgumentException(
              "Can't convert enum to string, unknown enum value: " + type)
        }

    /**
     * Reverses typeToString when rows are read. The text must match a listed name exactly, case
     * included, so "MATCH" gives MATCH while "match" throws.
     */
    @JvmStatic
    public fun typeFromString(dao: NotificationDaoImpl, value: String?): EntityNotificationType? =
        when (value) {
          null -> null
          "PHOTO_REQUEST" -> EntityNotificationType.PHOTO_REQUEST
          "MATCH" -> EntityNotificationType.MATCH
          "VISIT" -> EntityNotificationType.VISIT
          "PHOTOS_UNLOCKED" -> EntityNotificationType.PHOTOS_UNLOCKED
          "SYSTEM_SPEED_MATCH" -> EntityNotificationType.SYSTEM_SPEED_MATCH
          "MATCH_REQUEST" -> EntityNotificationType.MATCH_REQUEST
          "PHOTOS_LOCKED" -> EntityNotificationType.PHOTOS_LOCKED
          "FAVORITE" -> EntityNotificationType.FAVORITE
          else -> throw IllegalArgumentException(
              "Can't convert value to enum, unknown value: " + value)
        }
  }

  /**
   * The names the Java callables of this package read.
   */
  @JvmField
  val database: RoomDatabase = __db

  @JvmField
  val insertionAdapter = __insertionAdapterOfNotificationEntity
}
