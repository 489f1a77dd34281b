/*
 * Stores, deletes and watches rows of the `views_notifications` table through Room. The
 * constructor binds the database, builds the insert-or-ignore adapter and the three prepared
 * delete statements, and every later call reuses them. Each suspend method wraps its work in a
 * `Callable` and hands it to `CoroutinesRoom.execute`. `observeAll` instead returns a `Flow` that
 * reruns its query when the table changes. Enum columns are stored as their constant names through
 * the `*ToString` and `typeFromString` mappers, and the `@JvmField` aliases at the end give helper
 * callables the database, converter and adapter.
 */
package app.favorites.db

import androidx.sqlite.db.SupportSQLiteStatement as SupportSqliteStatement
import com.jalriza.soltalia.database.Converters
import androidx.room.RoomDatabase
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import app.favorites.entity.ViewsNotificationEntity
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityGender
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationStatus
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationType
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Subclass of `NotificationDao2` whose statements, adapters and transactions all run against the
 * single `RoomDatabase` passed in here.
 */
class ViewNotificationDao(
  __db: RoomDatabase,
) : NotificationDao2() {
  /**
   * Each delete method opens and ends its transaction on this database, and `observeAll` and
   * `insertIgnore` pass it to `CoroutinesRoom`.
   */
  val __db: RoomDatabase

  /**
   * Kept so inserts can reuse one compiled statement, and exposed again below as
   * `insertIgnoreAdapter`.
   */
  val __insertIgnoreAdapterOfViewsNotificationEntity: EntityInsertionAdapter<Any?>

  /**
   * A fresh `Converters` instance exposed as `converter`, while the bind methods here call
   * `Converters.stringListToString` on the type itself.
   */
  val __converter: Converters = Converters()

  /**
   * Each of the three prepared statements below is acquired, bound, run and released within one
   * call, so a method must release it in every outcome.
   */
  val __preparedStmtOfDeleteAll: DeleteAllViewsStatement

  val __preparedStmtOfDeleteById: DeleteViewByIdStatement

  val __preparedStmtOfDeleteByRelatedIds: DeleteByRelatedIdsStatement

  init {
    this.__db = __db
    // The replace, delete and update adapters are built but never kept.
    object : EntityInsertionAdapter<Any?>(__db) {
      /**
       * The eleven `?` markers follow the column list in order, so bind index N must always fill
       * the Nth column named here.
       */
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `views_notifications` (`_id`,`user_id`,`related_user_id`,`username`,`profile_photo`,`entity_notification_type`,`status`,`user_partner_age`,`gender`,`count_unread`,`related_ids`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      public override fun bind(statement: SupportSqliteStatement, value: Any?) {
        val entity = value as ViewsNotificationEntity
        // A null id is written as SQL NULL instead of calling `bindString` with a null value.
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.id)
        }
        // `userId` and `relatedUserId` have no null branch and are widened to Long before binding.
        statement.bindLong(2, entity.userId.toLong())
        statement.bindLong(3, entity.relatedUserId.toLong())
        if (entity.username == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.username)
        }
        if (entity.photo == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.photo)
        }
        // The enum is written as its constant name, for example MATCH becomes "MATCH", and a null
        // type becomes a NULL column.
        val _tmp: String? = typeToString(entity.notificationType)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmp)
        }
        val _tmp_1: String? = statusToString(entity.status)
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmp_1)
        }
        // The entity's `timeAgo` value fills position 8, which is the `user_partner_age` column.
        if (entity.timeAgo == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.timeAgo)
        }
        val _tmp_2: String? = genderToString(entity.gender)
        if (_tmp_2 == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmp_2)
        }
        if (entity.countUnread == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, entity.countUnread)
        }
        // `relatedIds` has no null branch and is always flattened to one string by
        // `Converters.stringListToString`.
        statement.bindString(11, Converters.stringListToString(entity.relatedIds))
      }
    }
    // With INSERT OR IGNORE, a row that breaks a primary key or unique constraint is skipped and
    // the stored row stays unchanged, while the other rows in the batch still go in.
    this.__insertIgnoreAdapterOfViewsNotificationEntity = object : EntityInsertionAdapter<Any?>(__db) {
      public override fun createQuery(): String = "INSERT OR IGNORE INTO `views_notifications` (`_id`,`user_id`,`related_user_id`,`username`,`profile_photo`,`entity_notification_type`,`status`,`user_partner_age`,`gender`,`count_unread`,`related_ids`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      public override fun bind(statement: SupportSqliteStatement, value: Any?) {
        val entity = value as ViewsNotificationEntity
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.id)
        }
        statement.bindLong(2, entity.userId.toLong())
        statement.bindLong(3, entity.relatedUserId.toLong())
        if (entity.username == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.username)
        }
        if (entity.photo == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.photo)
        }
        val _tmp: String? = typeToString(entity.notificationType)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmp)
        }
        val _tmp_1: String? = statusToString(entity.status)
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmp_1)
        }
        if (entity.timeAgo == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.timeAgo)
        }
        val _tmp_2: String? = genderToString(entity.gender)
        if (_tmp_2 == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmp_2)
        }
        if (entity.countUnread == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, entity.countUnread)
        }
        statement.bindString(11, Converters.stringListToString(entity.relatedIds))
      }
    }
    // Matches rows on three columns, `user_id`, `related_user_id` and `status`. If status maps to
    // null, `status = NULL` is never true in SQL, so no row is deleted.
    object : androidx.room.EntityDeletionOrUpdateAdapter<Any?>(__db) {
      public override fun createQuery(): String =
          "DELETE FROM `views_notifications` WHERE `user_id` = ? AND `related_user_id` = ? AND `status` = ?"

      public override fun bind(statement: SupportSqliteStatement, value: Any?) {
        val entity = value as ViewsNotificationEntity
        statement.bindLong(1, entity.userId.toLong())
        statement.bindLong(2, entity.relatedUserId.toLong())
        val _tmp: String? = statusToString(entity.status)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmp)
        }
      }
    }
    object : androidx.room.EntityDeletionOrUpdateAdapter<Any?>(__db) {
      /**
       * Binds all eleven columns, and positions 12 to 14 repeat the key values for the WHERE
       * clause. OR ABORT rolls back this statement if an update breaks a constraint.
       */
      public override fun createQuery(): String =
          "UPDATE OR ABORT `views_notifications` SET `_id` = ?,`user_id` = ?,`related_user_id` = ?,`username` = ?,`profile_photo` = ?,`entity_notification_type` = ?,`status` = ?,`user_partner_age` = ?,`gender` = ?,`count_unread` = ?,`related_ids` = ? WHERE `user_id` = ? AND `related_user_id` = ? AND `status` = ?"

      public override fun bind(statement: SupportSqliteStatement, value: Any?) {
        val entity = value as ViewsNotificationEntity
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.id)
        }
        statement.bindLong(2, entity.userId.toLong())
        statement.bindLong(3, entity.relatedUserId.toLong())
        if (entity.username == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.username)
        }
        if (entity.photo == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.photo)
        }
        val _tmp: String? = typeToString(entity.notificationType)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmp)
        }
        val _tmp_1: String? = statusToString(entity.status)
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmp_1)
        }
        if (entity.timeAgo == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.timeAgo)
        }
        val _tmp_2: String? = genderToString(entity.gender)
        if (_tmp_2 == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmp_2)
        }
        if (entity.countUnread == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, entity.countUnread)
        }
        statement.bindString(11, Converters.stringListToString(entity.relatedIds))
        // The WHERE values come from the same entity as the new values, so a row is found only if
        // its `user_id`, `related_user_id` and `status` already equal the entity's.
        statement.bindLong(12, entity.userId.toLong())
        statement.bindLong(13, entity.relatedUserId.toLong())
        val _tmp_3: String? = statusToString(entity.status)
        if (_tmp_3 == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, _tmp_3)
        }
      }
    }
    this.__preparedStmtOfDeleteAll = DeleteAllViewsStatement(__db)
    this.__preparedStmtOfDeleteById = DeleteViewByIdStatement(__db)
    this.__preparedStmtOfDeleteByRelatedIds = DeleteByRelatedIdsStatement(__db)
  }

  /**
   * Returns the constant name for each listed gender and passes null through. The `else` branch
   * throws only for a constant not named above.
   */
  fun genderToString(_value: EntityGender?): String? = when (_value) {
    null -> null
    EntityGender.FEMALE -> "FEMALE"
    EntityGender.MALE -> "MALE"
    EntityGender.COUPLE -> "COUPLE"
    EntityGender.TRANS -> "TRANS"
    else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $_value")
  }

  /**
   * Maps the two statuses to their names, for example UNREAD becomes "UNREAD". Null stays null,
   * and an unlisted constant throws.
   */
  fun statusToString(_value: EntityNotificationStatus?): String? = when (_value) {
    null -> null
    EntityNotificationStatus.READ -> "READ"
    EntityNotificationStatus.UNREAD -> "UNREAD"
    else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $_value")
  }

  /**
   * Covers all eight types written to `entity_notification_type` by the adapters. Null yields
   * null, and an unlisted constant throws `IllegalArgumentException`.
   */
  fun typeToString(_value: EntityNotificationType?): String? = when (_value) {
    null -> null
    EntityNotificationType.VISIT -> "VISIT"
    EntityNotificationType.MATCH_REQUEST -> "MATCH_REQUEST"
    EntityNotificationType.MATCH -> "MATCH"
    EntityNotificationType.FAVORITE -> "FAVORITE"
    EntityNotificationType.PHOTO_REQUEST -> "PHOTO_REQUEST"
    EntityNotificationType.PHOTOS_UNLOCKED -> "PHOTOS_UNLOCKED"
    EntityNotificationType.PHOTOS_LOCKED -> "PHOTOS_LOCKED"
    EntityNotificationType.SYSTEM_SPEED_MATCH -> "SYSTEM_SPEED_MATCH"
    else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $_value")
  }

  /**
   * Reverses `typeToString` by exact, case-sensitive match, so "MATCH" gives MATCH while "match"
   * or an unknown name throws.
   */
  fun typeFromString(_value: String?): EntityNotificationType? = when (_value) {
    null -> null
    "VISIT" -> EntityNotificationType.VISIT
    "MATCH_REQUEST" -> EntityNotificationType.MATCH_REQUEST
    "MATCH" -> EntityNotificationType.MATCH
    "FAVORITE" -> EntityNotificationType.FAVORITE
    "PHOTO_REQUEST" -> EntityNotificationType.PHOTO_REQUEST
    "PHOTOS_UNLOCKED" -> EntityNotificationType.PHOTOS_UNLOCKED
    "PHOTOS_LOCKED" -> EntityNotificationType.PHOTOS_LOCKED
    "SYSTEM_SPEED_MATCH" -> EntityNotificationType.SYSTEM_SPEED_MATCH
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
  }

  /**
   * The statement is acquired before the transaction and released in `finally` after
   * `endTransaction`, so it is returned even if the delete throws. The delete is committed only
   * when `setTransactionSuccessful` is reached.
   */
  public override suspend fun deleteAll() {
    val _callable = Callable<Unit> {
      val _stmt: SupportSqliteStatement = __preparedStmtOfDeleteAll.acquire()
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfDeleteAll.release(_stmt)
      }
    }
    // The `true` argument tells `CoroutinesRoom` that the callable is transactional work, and the
    // suspend call returns once the callable finishes.
    CoroutinesRoom.execute(__db, true, _callable)
  }

  /**
   * Binds `id` as the prepared statement's single argument, or NULL when `id` is null, and then
   * follows the same transaction and release order as `deleteAll`.
   */
  public override suspend fun deleteById(id: String?) {
    val _callable = Callable<Unit> {
      val _stmt: SupportSqliteStatement = __preparedStmtOfDeleteById.acquire()
      var _argIndex: Int = 1
      if (id == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, id)
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfDeleteById.release(_stmt)
      }
    }
    CoroutinesRoom.execute(__db, true, _callable)
  }

  /**
   * Same acquire, bind, transaction and release sequence as `deleteById`, with `id` bound at index
   * 1 of the related-ids statement.
   */
  public override suspend fun deleteByRelatedIds(id: String?) {
    val _callable = Callable<Unit> {
      val _stmt: SupportSqliteStatement = __preparedStmtOfDeleteByRelatedIds.acquire()
      var _argIndex: Int = 1
      if (id == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, id)
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfDeleteByRelatedIds.release(_stmt)
      }
    }
    CoroutinesRoom.execute(__db, true, _callable)
  }

  /**
   * The query takes no arguments, hence the count of 0. Listing `views_notifications` makes Room
   * rerun the query after any write to that table. `false` marks the read as non-transactional.
   */
  public override fun observeAll(): Flow<List<ViewsNotificationEntity>> {
    val _sql: String = "SELECT `views_notifications`.`_id` AS `_id`, `views_notifications`.`user_id` AS `user_id`, `views_notifications`.`related_user_id` AS `related_user_id`, `views_notifications`.`username` AS `username`, `views_notifications`.`profile_photo` AS `profile_photo`, `views_notifications`.`entity_notification_type` AS `entity_notification_type`, `views_notifications`.`status` AS `status`, `views_notifications`.`user_partner_age` AS `user_partner_age`, `views_notifications`.`gender` AS `gender`, `views_notifications`.`count_unread` AS `count_unread`, `views_notifications`.`related_ids` AS `related_ids` FROM views_notifications"
    val _statement = RoomSQLiteQuery.acquire(_sql, 0)
    val _tableNames = arrayOf("views_notifications")
    val _callable = NotificationListBatchQuery(this, _statement)
    // `createFlow` produces a `Flow` of whatever `NotificationListBatchQuery` returns, and the
    // cast fixes it to a list of entities for callers.
    return CoroutinesRoom.createFlow(__db, false, _tableNames, _callable) as Flow<List<ViewsNotificationEntity>>
  }

  /**
   * `NotificationInsertTask` receives this DAO and the items, and like the deletes it is run with
   * the transactional flag set.
   */
  public override suspend fun insertIgnore(items: List<ViewsNotificationEntity>) {
    val _callable = NotificationInsertTask(this, items)
    CoroutinesRoom.execute(__db, true, _callable)
  }

  /**
   * The names the Java callables of this package read.
   */
  @JvmField
  val database: RoomDatabase = __db

  /**
   * Holds the same `Converters` object as `__converter`.
   */
  @JvmField
  val converter = __converter

  /**
   * Holds the same insert-or-ignore adapter object as
   * `__insertIgnoreAdapterOfViewsNotificationEntity`.
   */
  @JvmField
  val insertIgnoreAdapter = __insertIgnoreAdapterOfViewsNotificationEntity
}
