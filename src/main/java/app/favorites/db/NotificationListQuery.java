/*
 * Decodes every row returned by a prepared Room query on the DAO's database into a notification
 * entity, reading each column by its fixed position. Nullable text goes through an isNull check,
 * the two user ids come straight from getInt, the type is mapped by the DAO's typeFromString,
 * status and gender are matched against exact enum names, and the final column is split into a
 * list of strings by the static Converters helper. The prepared statement outlives each call and
 * is released only at finalization.
 */
package app.favorites.db;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import com.jalriza.soltalia.database.Converters;
import androidx.room.RoomSQLiteQuery;

import app.favorites.entity.ZensaZaNotificationEntity;

import com.jalriza.soltalia.android.database.model.notifications.enums.EntityGender;
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationStatus;
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps each row of the prepared query into a ZensaZaNotificationEntity; the list is built
 * eagerly and the cursor is closed before returning.
 */
public final class NotificationListQuery implements Callable {
  /**
   * Provides the database handle, the type mapping and the converter field used while decoding.
   */
  public final PrivatePhotosNotificationDao dao;
  /**
   * Query with bound arguments; it is not released after call, so repeated calls reuse it.
   */
  public final RoomSQLiteQuery statement;

  public NotificationListQuery(PrivatePhotosNotificationDao dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public final Object call() {
    // false skips copying the cursor into memory before reading, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(dao._db, statement, false, null);
    try {
      // These positions assume the query selects exactly these eleven columns in this order; a
      // changed SELECT would silently read the wrong fields.
      final int _cursorIndexOfNotificationId = 0;
      final int _cursorIndexOfUserId = 1;
      final int _cursorIndexOfRelatedUserId = 2;
      final int _cursorIndexOfName = 3;
      final int _cursorIndexOfPhoto = 4;
      final int _cursorIndexOfType = 5;
      final int _cursorIndexOfStatus = 6;
      final int _cursorIndexOfRelativeTime = 7;
      final int _cursorIndexOfGender = 8;
      final int _cursorIndexOfUnreadCount = 9;
      final int _cursorIndexOfNStatus = 10;
      // Capacity is set to the row count so the list does not regrow while rows are added.
      final List<ZensaZaNotificationEntity> _result = new ArrayList<ZensaZaNotificationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ZensaZaNotificationEntity _item;
        final String _tmpNotificationId;
        if (_cursor.isNull(_cursorIndexOfNotificationId)) {
          _tmpNotificationId = null;
        } else {
          _tmpNotificationId = _cursor.getString(_cursorIndexOfNotificationId);
        }
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpRelatedUserId;
        _tmpRelatedUserId = _cursor.getInt(_cursorIndexOfRelatedUserId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPhoto;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        }
        final EntityNotificationType _tmpType;
        final String _tmp = _cursor.getString(_cursorIndexOfType);
        // The type value is passed to the DAO's own mapper rather than decoded with a switch here.
        _tmpType = this.dao.typeFromString(_tmp);
        final EntityNotificationStatus _tmpStatus;
        final String _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
        // NULL status gives null; any text other than exactly "UNREAD" or "READ" throws, so a
        // single bad row fails the whole query instead of being skipped.
        if (_tmp_1 == null) {
          _tmpStatus = null;
        } else {
          switch (_tmp_1) {
            case "UNREAD":
              _tmpStatus = EntityNotificationStatus.UNREAD;
              break;
            case "READ":
              _tmpStatus = EntityNotificationStatus.READ;
              break;
            default:
              throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _tmp_1);
          }
        }
        final String _tmpRelativeTime;
        if (_cursor.isNull(_cursorIndexOfRelativeTime)) {
          _tmpRelativeTime = null;
        } else {
          _tmpRelativeTime = _cursor.getString(_cursorIndexOfRelativeTime);
        }
        final EntityGender _tmpGender;
        final String _tmp_2 = _cursor.getString(_cursorIndexOfGender);
        // Gender accepts NULL as null and otherwise only MALE, FEMALE, TRANS or COUPLE, compared
        // case-sensitively; "male" would throw.
        if (_tmp_2 == null) {
          _tmpGender = null;
        } else {
          switch (_tmp_2) {
            case "MALE":
              _tmpGender = EntityGender.MALE;
              break;
            case "FEMALE":
              _tmpGender = EntityGender.FEMALE;
              break;
            case "TRANS":
              _tmpGender = EntityGender.TRANS;
              break;
            case "COUPLE":
              _tmpGender = EntityGender.COUPLE;
              break;
            default:
              throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _tmp_2);
          }
        }
        // Stored and returned as a string, with no numeric parsing.
        final String _tmpUnreadCount;
        if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
          _tmpUnreadCount = null;
        } else {
          _tmpUnreadCount = _cursor.getString(_cursorIndexOfUnreadCount);
        }
        final List<String> _tmpNStatus;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfNStatus)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfNStatus);
        }
        // The getClass call fails fast with NullPointerException if the converter field is null;
        // the actual conversion below is static.
        this.dao.__converter.getClass();
        _tmpNStatus = Converters.stringToStringList(_tmp_3);
        _item = new ZensaZaNotificationEntity(_tmpNotificationId,_tmpUserId,_tmpRelatedUserId,_tmpName,_tmpPhoto,_tmpType,_tmpStatus,_tmpRelativeTime,_tmpGender,_tmpUnreadCount,_tmpNStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block closes the cursor even if a conversion throws midway.
      _cursor.close();
    }
  }

  @Override
  public final void finalize() {
    // Returns the statement only when the task is garbage-collected, never after an individual
    // call.
    statement.release();
  }
}
