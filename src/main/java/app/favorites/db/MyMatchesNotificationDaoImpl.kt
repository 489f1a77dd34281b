/*
 * Implements that contract on a Room database with hand-bound SQLite statements. The init block
 * builds the insert adapter and the three shared delete statements once. Each delete method then
 * passes a Callable to Room's coroutine helper, and that Callable binds its value, runs the
 * statement inside a transaction and releases the statement. Enum fields are written as their
 * constant names through the enumToString helpers, so every bind is a string, an integer or NULL.
 * observeAll returns a Flow that Room re-runs whenever the my_matches_notifications table changes.
 */
package app.favorites.db

import androidx.sqlite.db.SupportSQLiteStatement
import com.jalriza.soltalia.database.Converters
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import app.favorites.entity.EventNotificationRecord
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityGender
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationStatus
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationType
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Every adapter and shared statement below is created against the __db passed in, so an instance
 * works only against that database.
 */
public class MyMatchesNotificationDaoImpl(__db: RoomDatabase) : MatchesReceivedDao() {
  /**
   * Used by every method below to open transactions and to reach Room's coroutine helpers.
   */
  public val __db: RoomDatabase

  /**
   * Built once in init and reused for every insert, binding one record per execution.
   */
  public val __insertionAdapterOfEventNotificationRecord: EntityInsertionAdapter<Any>

  public val __converter: Converters = Converters()

  /**
   * A SharedSQLiteStatement lends one compiled statement per acquire, and that statement must be
   * given back with release. Each delete method does this in its finally block.
   */
  public val __preparedStmtOfDeleteById: SharedSQLiteStatement

  public val __preparedStmtOfDeleteByRelatedIds: SharedSQLiteStatement

  public val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertionAdapterOfEventNotificationRecord = object : EntityInsertionAdapter<Any>(__db) {
      // INSERT OR REPLACE means that a row clashing with an existing row on a unique or primary
      // key replaces that row instead of failing. The eleven placeholders map in order to bind
      // indexes 1 through 11 below, so adding a column means renumbering every later bind.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `my_matches_notifications` (`_id`,`user_id`,`related_user_id`,`username`,`profile_photo`,`entity_notification_type`,`status`,`user_partner_age`,`gender`,`count_unread`,`related_ids`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      public override fun bind(statement: SupportSQLiteStatement, o: Any) {
        // The adapter is typed over Any, so this cast is the only type check, and any other object
        // passed in fails with ClassCastException.
        val value = o as EventNotificationRecord
        // Nullable text values go through bindNull and leave the column NULL. The same pattern
        // repeats for username, profile photo, partner age and unread count.
        if (value.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, value.id)
        }
        // userId and relatedUserId are bound as integers with no null branch, so both columns are
        // set on every insert.
        statement.bindLong(2, value.userId)
        statement.bindLong(3, value.relatedUserId)
        if (value.username == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, value.username)
        }
        if (value.profilePhoto == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, value.profilePhoto)
        }
        // A null type gives null here and binds NULL. For example, EntityNotificationType.MATCH is
        // stored as the text MATCH in column 6.
        val _tmp: String? = this@MyMatchesNotificationDaoImpl.__EntityNotificationType_enumToString(value.entityNotificationType)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmp)
        }
        val _tmp_1: String? = this@MyMatchesNotificationDaoImpl.__EntityNotificationStatus_enumToString(value.status)
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmp_1)
        }
        // Partner age and unread count are bound with bindString, so they are stored as text, not
        // as numbers.
        if (value.userPartnerAge == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, value.userPartnerAge)
        }
        val _tmp_2: String? = this@MyMatchesNotificationDaoImpl.__EntityGender_enumToString(value.gender)
        if (_tmp_2 == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmp_2)
        }
        if (value.countUnread == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, value.countUnread)
        }
        // relatedIds is stored as text through the Converters converter, which is why deleteByRelatedIds
        // can match it with LIKE.
        statement.bindString(11, Converters.stringListToString(value.relatedIds))
      }
    }
    // The delete and update adapters are built but not kept.
    object : androidx.room.EntityDeletionOrUpdateAdapter<Any>(__db) {
      /**
       * This statement matches rows by the user_id and related_user_id pair, not by _id. Indexes 1
       * and 2 come from those two fields.
       */
      public override fun createQuery(): String =
          "DELETE FROM `my_matches_notifications` WHERE `user_id` = ? AND `related_user_id` = ?"

      public override fun bind(statement: SupportSQLiteStatement, o: Any) {
        val value = o as EventNotificationRecord
        statement.bindLong(1, value.userId)
        statement.bindLong(2, value.relatedUserId)
      }
    }
    object : androidx.room.EntityDeletionOrUpdateAdapter<Any>(__db) {
      /**
       * UPDATE OR ABORT stops the statement and undoes its changes on a constraint conflict. A
       * record whose user pair matches no row changes nothing.
       */
      public override fun createQuery(): String =
          "UPDATE OR ABORT `my_matches_notifications` SET `_id` = ?,`user_id` = ?,`related_user_id` = ?,`username` = ?,`profile_photo` = ?,`entity_notification_type` = ?,`status` = ?,`user_partner_age` = ?,`gender` = ?,`count_unread` = ?,`related_ids` = ? WHERE `user_id` = ? AND `related_user_id` = ?"

      /**
       * SET takes indexes 1 to 11 in the same order as the insert, and the WHERE pair takes 12 and
       * 13.
       */
      public override fun bind(statement: SupportSQLiteStatement, o: Any) {
        val value = o as EventNotificationRecord
        if (value.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, value.id)
        }
        statement.bindLong(2, value.userId)
        statement.bindLong(3, value.relatedUserId)
        if (value.username == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, value.username)
        }
        if (value.profilePhoto == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, value.profilePhoto)
        }
        val _tmp: String? = this@MyMatchesNotificationDaoImpl.__EntityNotificationType_enumToString(value.entityNotificationType)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmp)
        }
        val _tmp_1: String? = this@MyMatchesNotificationDaoImpl.__EntityNotificationStatus_enumToString(value.status)
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmp_1)
        }
        if (value.userPartnerAge == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, value.userPartnerAge)
        }
        val _tmp_2: String? = this@MyMatchesNotificationDaoImpl.__EntityGender_enumToString(value.gender)
        if (_tmp_2 == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmp_2)
        }
        if (value.countUnread == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, value.countUnread)
        }
        statement.bindString(11, Converters.stringListToString(value.relatedIds))
        // The WHERE values come from the same record as the SET values, so this update leaves a
        // row's user pair unchanged.
        statement.bindLong(12, value.userId)
        statement.bindLong(13, value.relatedUserId)
      }
    }
    this.__preparedStmtOfDeleteById = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        // A row whose _id is NULL is never matched, because NULL = ? is not true in SQL.
        val _query: String = "DELETE FROM my_matches_notifications WHERE _id = ?"
        return _query
      }
    }
    this.__preparedStmtOfDeleteByRelatedIds = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        // The bound text is wrapped in % on both sides, so any row whose related_ids text contains
        // it anywhere is deleted. For example, binding 7 also matches stored text containing 17 or
        // 70. The characters % and _ in the argument act as wildcards, and under SQLite's default
        // LIKE, ASCII letters match without regard to case.
        val _query: String = "DELETE FROM all_notifications WHERE related_ids LIKE '%' ||?||'%'"
        return _query
      }
    }
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        // With no WHERE clause, every row of my_matches_notifications is removed in one statement.
        val _query: String = "DELETE FROM my_matches_notifications"
        return _query
      }
    }
  }

  public override suspend fun insertAll(notifications: List<EventNotificationRecord>) {
      // The true flag makes Room run the callable inside a transaction. The callable receives this
      // DAO and the list.
      androidx.room.CoroutinesRoom.execute(__db, true, InsertChatNotificationsCallable(this, notifications))
  }

  public override suspend fun deleteById(id: String): Unit =
      androidx.room.CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
          // The borrowed statement must be released when done, and the finally block guarantees
          // this even when the delete throws.
          val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteById.acquire()
          if (id == null) {
            _stmt.bindNull(1)
          } else {
            _stmt.bindString(1, id)
          }
          // The delete is rolled back unless setTransactionSuccessful runs before endTransaction.
          // An exception from executeUpdateDelete skips that call, so a failed delete leaves the
          // table untouched.
          __db.beginTransaction()
          try {
            // The count of deleted rows is discarded, so deleting an id that does not exist
            // completes without error.
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
            __preparedStmtOfDeleteById.release(_stmt)
          }
        }

    })

  public override suspend fun deleteByRelatedIds(relatedIds: String): Unit =
      androidx.room.CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByRelatedIds.acquire()
      if (relatedIds == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindString(1, relatedIds)
      }
      __db.beginTransaction()
      try {
        // All matching rows go in one statement, and zero matches is not an error.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfDeleteByRelatedIds.release(_stmt)
      }
    }

  })

  public override suspend fun deleteAll(): Unit = androidx.room.CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
      __db.beginTransaction()
      try {
        // This runs under the same commit rule as the other deletes, so an error leaves every row
        // in place.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfDeleteAll.release(_stmt)
      }
    }

  })

  public override fun observeAll(): Flow<List<EventNotificationRecord>> {
    val _sql: String = "SELECT `my_matches_notifications`.`_id` AS `_id`, `my_matches_notifications`.`user_id` AS `user_id`, `my_matches_notifications`.`related_user_id` AS `related_user_id`, `my_matches_notifications`.`username` AS `username`, `my_matches_notifications`.`profile_photo` AS `profile_photo`, `my_matches_notifications`.`entity_notification_type` AS `entity_notification_type`, `my_matches_notifications`.`status` AS `status`, `my_matches_notifications`.`user_partner_age` AS `user_partner_age`, `my_matches_notifications`.`gender` AS `gender`, `my_matches_notifications`.`count_unread` AS `count_unread`, `my_matches_notifications`.`related_ids` AS `related_ids` FROM my_matches_notifications"
    // The second argument is the number of bind parameters, and this query has none.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // false runs the query outside a transaction. The table array tells Room which table's writes
    // trigger a fresh query and emission. The first list is emitted when collection starts.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, arrayOf("my_matches_notifications"), QueryEventNotificationsCallable(this, _statement)) as Flow<List<EventNotificationRecord>>
  }

  /**
   * Returns the constant's name for storage. Any constant not listed falls to else and throws
   * IllegalArgumentException, so saving it fails. For example, MALE becomes MALE.
   */
  public fun __EntityGender_enumToString(_value: EntityGender?): String? {
    if (_value == null) {
      return null
    }
    when(_value) {
      EntityGender.FEMALE -> return "FEMALE"
      EntityGender.MALE -> return "MALE"
      EntityGender.COUPLE -> return "COUPLE"
      EntityGender.TRANS -> return "TRANS"
      else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value)
    }
  }

  /**
   * READ and UNREAD map to their names, and null stays null so the column is bound NULL.
   */
  public fun __EntityNotificationStatus_enumToString(_value: EntityNotificationStatus?): String?
      {
    if (_value == null) {
      return null
    }
    when(_value) {
      EntityNotificationStatus.READ -> return "READ"
      EntityNotificationStatus.UNREAD -> return "UNREAD"
      else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value)
    }
  }

  /**
   * Each listed type maps to its own name, and any other type throws.
   */
  public fun __EntityNotificationType_enumToString(_value: EntityNotificationType?): String? {
    if (_value == null) {
      return null
    }
    when(_value) {
      EntityNotificationType.VISIT -> return "VISIT"
      EntityNotificationType.MATCH_REQUEST -> return "MATCH_REQUEST"
      EntityNotificationType.MATCH -> return "MATCH"
      EntityNotificationType.FAVORITE -> return "FAVORITE"
      EntityNotificationType.PHOTO_REQUEST -> return "PHOTO_REQUEST"
      EntityNotificationType.PHOTOS_UNLOCKED -> return "PHOTOS_UNLOCKED"
      EntityNotificationType.PHOTOS_LOCKED -> return "PHOTOS_LOCKED"
      EntityNotificationType.SYSTEM_SPEED_MATCH -> return "SYSTEM_SPEED_MATCH"
      else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value)
    }
  }

  /**
   * Converts text read from entity_notification_type back to the constant, reversing
   * __EntityNotificationType_enumToString. Matching is exact and case-sensitive, so stored text
   * such as match, or any unlisted name, throws IllegalArgumentException instead of giving null.
   */
  public fun __EntityNotificationType_stringToEnum(_value: String?): EntityNotificationType? {
    if (_value == null) {
      return null
    }
    when(_value) {
      "VISIT" -> return EntityNotificationType.VISIT
      "MATCH_REQUEST" -> return EntityNotificationType.MATCH_REQUEST
      "MATCH" -> return EntityNotificationType.MATCH
      "FAVORITE" -> return EntityNotificationType.FAVORITE
      "PHOTO_REQUEST" -> return EntityNotificationType.PHOTO_REQUEST
      "PHOTOS_UNLOCKED" -> return EntityNotificationType.PHOTOS_UNLOCKED
      "PHOTOS_LOCKED" -> return EntityNotificationType.PHOTOS_LOCKED
      "SYSTEM_SPEED_MATCH" -> return EntityNotificationType.SYSTEM_SPEED_MATCH
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
  }

  /**
   * The names the Java callables of this package read.
   */
  @JvmField
  val database: RoomDatabase = __db

  @JvmField
  val insertAdapter = __insertionAdapterOfEventNotificationRecord
}
