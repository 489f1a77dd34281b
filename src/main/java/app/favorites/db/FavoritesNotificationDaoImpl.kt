/*
 * Implements the notification DAO against a RoomDatabase. The init block builds the statement
 * objects; only the INSERT OR IGNORE adapter and three shared delete statements are kept in
 * fields. Each suspend delete runs through CoroutinesRoom.execute: it acquires its shared
 * statement, binds the argument, executes it inside a transaction and releases the statement.
 * insertAll and getAll pass this instance to Java callables, which use the JvmField properties at
 * the end of the class. Enum columns are stored as text holding the constant's name, and one
 * public converter turns type names back into constants.
 */
package app.favorites.db

import com.jalriza.soltalia.database.Converters
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import app.favorites.entity.FavoriteNotificationEntity
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityGender
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationStatus
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationType
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import androidx.sqlite.db.SupportSQLiteStatement as SupportSqliteStatement

/**
 * Covers the unchecked cast of the Flow returned by createFlow in getAll.
 */
@Suppress("UNCHECKED_CAST")
public class FavoritesNotificationDaoImpl(
  val `__db`: RoomDatabase,
) : NotificationListDao() {
  val converter: Converters = Converters()

  /**
   * Its SQL is INSERT OR IGNORE, so a row whose key already exists stays as it is and the incoming
   * one is dropped. The same object is exposed as insertIgnoreAdapter.
   */
  val __insertAdapterOfFavoriteNotificationEntity_1: EntityInsertionAdapter<FavoriteNotificationEntity>

  /**
   * Shared statements compile their SQL once and hand out the same statement through acquire; each
   * caller must release it afterwards.
   */
  val __preparedStmtOfDeleteAll: DeleteAllFavoritesStatement

  val __preparedStmtOfDeleteById: DeleteFavoriteByIdStatement

  val __preparedStmtOfDeleteByRelatedId: DeleteNotificationsByRelatedIdsStatement
  init {
    // The replace, delete and update adapters are built here but never stored.
    object : EntityInsertionAdapter<FavoriteNotificationEntity>(__db) {
      /**
       * INSERT OR REPLACE: on a key conflict the existing row is deleted and this one inserted.
       */
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `favorites_notifications` (`_id`,`user_id`,`related_user_id`,`username`,`profile_photo`,`entity_notification_type`,`status`,`user_partner_age`,`gender`,`count_unread`,`related_ids`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      /**
       * Bind positions 1 to 11 follow the column order of the INSERT list. Each nullable field is
       * written as SQL NULL when absent and as text otherwise.
       */
      public override fun bind(statement: SupportSqliteStatement, `entity`: FavoriteNotificationEntity) {
        val _tmpId: String? = `entity`.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, _tmpId)
        }
        // userId and relatedUserId are non-null Longs, so they are bound directly with no null
        // branch.
        statement.bindLong(2, `entity`.userId)
        statement.bindLong(3, `entity`.relatedUserId)
        val _tmpUsername: String? = `entity`.username
        if (_tmpUsername == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpUsername)
        }
        val _tmpProfilePhoto: String? = `entity`.profilePhoto
        if (_tmpProfilePhoto == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpProfilePhoto)
        }
        val _tmpEntityNotificationType: EntityNotificationType? = `entity`.entityNotificationType
        // An enum is stored under its constant name, e.g. MATCH becomes the text "MATCH"; a null
        // enum gives null, which is bound as NULL.
        val _tmp: String? = __EntityNotificationType_enumToString(_tmpEntityNotificationType)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmp)
        }
        val _tmpStatus: EntityNotificationStatus? = `entity`.status
        val _tmp_1: String? = __EntityNotificationStatus_enumToString(_tmpStatus)
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmp_1)
        }
        val _tmpUserPartnerAge: String? = `entity`.userPartnerAge
        if (_tmpUserPartnerAge == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmpUserPartnerAge)
        }
        val _tmpGender: EntityGender? = `entity`.gender
        val _tmp_2: String? = __EntityGender_enumToString(_tmpGender)
        if (_tmp_2 == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmp_2)
        }
        val _tmpCountUnread: String? = `entity`.countUnread
        if (_tmpCountUnread == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmpCountUnread)
        }
        // The relatedIds list is flattened into a single string by Converters.stringListToString
        // and bound with no null branch.
        statement.bindString(11, Converters.stringListToString(`entity`.relatedIds))
      }
    }
    // Same bindings as the REPLACE adapter above. Only the conflict clause differs: here a
    // duplicate key keeps the stored row.
    this.__insertAdapterOfFavoriteNotificationEntity_1 = object :
        EntityInsertionAdapter<FavoriteNotificationEntity>(__db) {
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `favorites_notifications` (`_id`,`user_id`,`related_user_id`,`username`,`profile_photo`,`entity_notification_type`,`status`,`user_partner_age`,`gender`,`count_unread`,`related_ids`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      public override fun bind(statement: SupportSqliteStatement, `entity`: FavoriteNotificationEntity) {
        val _tmpId: String? = `entity`.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, _tmpId)
        }
        statement.bindLong(2, `entity`.userId)
        statement.bindLong(3, `entity`.relatedUserId)
        val _tmpUsername: String? = `entity`.username
        if (_tmpUsername == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpUsername)
        }
        val _tmpProfilePhoto: String? = `entity`.profilePhoto
        if (_tmpProfilePhoto == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpProfilePhoto)
        }
        val _tmpEntityNotificationType: EntityNotificationType? = `entity`.entityNotificationType
        val _tmp: String? = __EntityNotificationType_enumToString(_tmpEntityNotificationType)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmp)
        }
        val _tmpStatus: EntityNotificationStatus? = `entity`.status
        val _tmp_1: String? = __EntityNotificationStatus_enumToString(_tmpStatus)
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmp_1)
        }
        val _tmpUserPartnerAge: String? = `entity`.userPartnerAge
        if (_tmpUserPartnerAge == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmpUserPartnerAge)
        }
        val _tmpGender: EntityGender? = `entity`.gender
        val _tmp_2: String? = __EntityGender_enumToString(_tmpGender)
        if (_tmp_2 == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmp_2)
        }
        val _tmpCountUnread: String? = `entity`.countUnread
        if (_tmpCountUnread == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmpCountUnread)
        }
        statement.bindString(11, Converters.stringListToString(`entity`.relatedIds))
      }
    }
    FavoriteDeleteAdapter(__db, 0)
    // The update targets a row by the user_id and related_user_id pair rather than by _id, so the
    // SET list can overwrite _id itself.
    object : androidx.room.EntityDeletionOrUpdateAdapter<FavoriteNotificationEntity>(__db) {
      public override fun createQuery(): String =
          "UPDATE OR ABORT `favorites_notifications` SET `_id` = ?,`user_id` = ?,`related_user_id` = ?,`username` = ?,`profile_photo` = ?,`entity_notification_type` = ?,`status` = ?,`user_partner_age` = ?,`gender` = ?,`count_unread` = ?,`related_ids` = ? WHERE `user_id` = ? AND `related_user_id` = ?"

      public override fun bind(statement: SupportSqliteStatement, `entity`: FavoriteNotificationEntity) {
        val _tmpId: String? = `entity`.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, _tmpId)
        }
        val _tmpUserId: Long = `entity`.userId
        statement.bindLong(2, _tmpUserId)
        val _tmpRelatedUserId: Long = `entity`.relatedUserId
        statement.bindLong(3, _tmpRelatedUserId)
        val _tmpUsername: String? = `entity`.username
        if (_tmpUsername == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpUsername)
        }
        val _tmpProfilePhoto: String? = `entity`.profilePhoto
        if (_tmpProfilePhoto == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpProfilePhoto)
        }
        val _tmpEntityNotificationType: EntityNotificationType? = `entity`.entityNotificationType
        val _tmp: String? = __EntityNotificationType_enumToString(_tmpEntityNotificationType)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmp)
        }
        val _tmpStatus: EntityNotificationStatus? = `entity`.status
        val _tmp_1: String? = __EntityNotificationStatus_enumToString(_tmpStatus)
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmp_1)
        }
        val _tmpUserPartnerAge: String? = `entity`.userPartnerAge
        if (_tmpUserPartnerAge == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmpUserPartnerAge)
        }
        val _tmpGender: EntityGender? = `entity`.gender
        val _tmp_2: String? = __EntityGender_enumToString(_tmpGender)
        if (_tmp_2 == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmp_2)
        }
        val _tmpCountUnread: String? = `entity`.countUnread
        if (_tmpCountUnread == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmpCountUnread)
        }
        statement.bindString(11, Converters.stringListToString(`entity`.relatedIds))
        // Positions 12 and 13 fill the WHERE clause with the same two key values already bound at
        // positions 2 and 3.
        statement.bindLong(12, _tmpUserId)
        statement.bindLong(13, _tmpRelatedUserId)
      }
    }
    // Each delete statement is created once here and then reused by every call of its method.
    this.__preparedStmtOfDeleteAll = DeleteAllFavoritesStatement(__db)
    this.__preparedStmtOfDeleteById = DeleteFavoriteByIdStatement(__db)
    this.__preparedStmtOfDeleteByRelatedId = DeleteNotificationsByRelatedIdsStatement(__db)
  }

  /**
   * Maps each gender constant to its name. Null passes straight through so the binder writes NULL.
   */
  private fun __EntityGender_enumToString(_value: EntityGender?): String? {
    if (_value == null) return null
    return when (_value) {
      EntityGender.FEMALE -> "FEMALE"
      EntityGender.MALE -> "MALE"
      EntityGender.COUPLE -> "COUPLE"
      EntityGender.TRANS -> "TRANS"
      else -> {
        throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $_value")
      }
    }
  }

  /**
   * Same scheme for the status column: READ and UNREAD are stored as their names.
   */
  private fun __EntityNotificationStatus_enumToString(_value: EntityNotificationStatus?): String? {
    if (_value == null) return null
    return when (_value) {
      EntityNotificationStatus.READ -> "READ"
      EntityNotificationStatus.UNREAD -> "UNREAD"
      else -> {
        throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $_value")
      }
    }
  }

  /**
   * Covers the eight notification types; the text written is exactly the constant's name.
   */
  private fun __EntityNotificationType_enumToString(_value: EntityNotificationType?): String? {
    if (_value == null) return null
    return when (_value) {
      EntityNotificationType.VISIT -> "VISIT"
      EntityNotificationType.MATCH_REQUEST -> "MATCH_REQUEST"
      EntityNotificationType.MATCH -> "MATCH"
      EntityNotificationType.FAVORITE -> "FAVORITE"
      EntityNotificationType.PHOTO_REQUEST -> "PHOTO_REQUEST"
      EntityNotificationType.PHOTOS_UNLOCKED -> "PHOTOS_UNLOCKED"
      EntityNotificationType.PHOTOS_LOCKED -> "PHOTOS_LOCKED"
      EntityNotificationType.SYSTEM_SPEED_MATCH -> "SYSTEM_SPEED_MATCH"
      else -> {
        throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $_value")
      }
    }
  }

  /**
   * Turns a stored name back into its constant. Null stays null, and any string outside the eight
   * names throws IllegalArgumentException.
   */
  fun __EntityNotificationType_stringToEnum(_value: String?): EntityNotificationType? {
    if (_value == null) return null
    return when (_value) {
      "VISIT" -> EntityNotificationType.VISIT
      "MATCH_REQUEST" -> EntityNotificationType.MATCH_REQUEST
      "MATCH" -> EntityNotificationType.MATCH
      "FAVORITE" -> EntityNotificationType.FAVORITE
      "PHOTO_REQUEST" -> EntityNotificationType.PHOTO_REQUEST
      "PHOTOS_UNLOCKED" -> EntityNotificationType.PHOTOS_UNLOCKED
      "PHOTOS_LOCKED" -> EntityNotificationType.PHOTOS_LOCKED
      "SYSTEM_SPEED_MATCH" -> EntityNotificationType.SYSTEM_SPEED_MATCH
      else -> {
        throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
      }
    }
  }

  public override suspend fun insertAll(list: List<FavoriteNotificationEntity>) {
    // The true flag makes Room run the callable inside a transaction. The list and this DAO go to
    // InsertGroupNotificationsCallable.
    CoroutinesRoom.execute(__db, true, InsertGroupNotificationsCallable(this, list))
  }

  public override suspend fun deleteAll() {
    CoroutinesRoom.execute(__db, true, Callable<Unit> {
      // The statement is acquired before the transaction starts and released in finally, so it
      // goes back to the shared slot even if the delete throws.
      val _stmt: SupportSqliteStatement = __preparedStmtOfDeleteAll.acquire()
      __db.beginTransaction()
      try {
        // executeUpdateDelete returns the number of rows removed; this method ignores it.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        // endTransaction commits only if setTransactionSuccessful was reached; after an exception
        // it rolls the delete back.
        __db.endTransaction()
        __preparedStmtOfDeleteAll.release(_stmt)
      }
    })
  }

  public override suspend fun deleteById(id: String) {
    CoroutinesRoom.execute(__db, true, Callable<Unit> {
      // Same acquire, bind, execute and release sequence as deleteAll, with one argument.
      val _stmt: SupportSqliteStatement = __preparedStmtOfDeleteById.acquire()
      // The query's single ? is position 1.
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
    })
  }

  public override suspend fun deleteByRelatedId(relatedId: String) {
    CoroutinesRoom.execute(__db, true, Callable<Unit> {
      // The LIKE pattern is built in SQL around the bound value, so the argument is passed as
      // plain text; any % or _ inside it also acts as a wildcard.
      val _stmt: SupportSqliteStatement = __preparedStmtOfDeleteByRelatedId.acquire()
      var _argIndex: Int = 1
      if (relatedId == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, relatedId)
      }
      // The transaction wraps a single statement, so the delete either applies in full or not at
      // all.
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfDeleteByRelatedId.release(_stmt)
      }
    })
  }

  public override fun getAll(): Flow<List<FavoriteNotificationEntity>> {
    // Columns are aliased to their own names so that the result set's column labels match the
    // entity fields.
    val _sql: String = "SELECT `favorites_notifications`.`_id` AS `_id`, `favorites_notifications`.`user_id` AS `user_id`, `favorites_notifications`.`related_user_id` AS `related_user_id`, `favorites_notifications`.`username` AS `username`, `favorites_notifications`.`profile_photo` AS `profile_photo`, `favorites_notifications`.`entity_notification_type` AS `entity_notification_type`, `favorites_notifications`.`status` AS `status`, `favorites_notifications`.`user_partner_age` AS `user_partner_age`, `favorites_notifications`.`gender` AS `gender`, `favorites_notifications`.`count_unread` AS `count_unread`, `favorites_notifications`.`related_ids` AS `related_ids` FROM favorites_notifications "
    // The second argument is zero because the SELECT has no placeholders to bind.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // false means the query runs outside a transaction. The table list tells Room which
    // invalidations make the Flow re-run QueryGroupNotificationsCallable and emit a fresh list.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("favorites_notifications"),
        QueryGroupNotificationsCallable(this, _statement)) as Flow<List<FavoriteNotificationEntity>>
  }

  /**
   * Deletes by the same user_id and related_user_id pair that the update adapter uses as its key.
   */
  class FavoriteDeleteAdapter(database: RoomDatabase, kind: Int) : androidx.room.EntityDeletionOrUpdateAdapter<FavoriteNotificationEntity>(database) {
    public override fun createQuery(): String =
        "DELETE FROM `favorites_notifications` WHERE `user_id` = ? AND `related_user_id` = ?"

    /**
     * Only the two key columns are bound; the other fields of the entity play no part in the
     * delete.
     */
    public override fun bind(statement: SupportSqliteStatement, entity: FavoriteNotificationEntity) {
      statement.bindLong(1, entity.userId)
      statement.bindLong(2, entity.relatedUserId)
    }
  }

  /**
   * Clears every row of favorites_notifications and takes no arguments.
   */
  class DeleteAllFavoritesStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
      return "DELETE FROM favorites_notifications"
    }
  }

  /**
   * Deletes the row whose _id equals the single bound argument.
   */
  class DeleteFavoriteByIdStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
      return "DELETE FROM favorites_notifications WHERE _id = ?"
    }
  }

  /**
   * Its placeholder is the value that deleteByRelatedId binds at position 1 and wraps in
   * wildcards.
   */
  class DeleteNotificationsByRelatedIdsStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
      return "DELETE FROM all_notifications WHERE related_ids LIKE '%'||?||'%'"
    }
  }

  /**
   * The names the Java callables of this package read.
   */
  @JvmField
  val database: RoomDatabase = __db

  /**
   * Exposes the INSERT OR IGNORE adapter under a plain JVM field name for the Java callables.
   */
  @JvmField
  val insertIgnoreAdapter = __insertAdapterOfFavoriteNotificationEntity_1
}
