/*
 * Runs a prepared Room query and turns every result row into a ViewsNotificationEntity, reading
 * columns by fixed position. Nullable text columns go through an isNull check, the two ids come
 * straight from getInt, the type is decoded by the DAO, status and gender must match exact enum
 * names, and the last column becomes a string list via the shared Converters helper. The cursor is
 * closed whether mapping succeeds or throws, but the statement is released only at finalization.
 */
package app.favorites.db;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import com.jalriza.soltalia.database.Converters;
import androidx.room.RoomSQLiteQuery;

import app.favorites.entity.ViewsNotificationEntity;

import com.jalriza.soltalia.android.database.model.notifications.enums.EntityGender;
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationStatus;
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class NotificationListBatchQuery implements Callable {
  /**
   * Supplies the database to query, the type mapping and the converter field.
   */
  public final ViewNotificationDao dao;
  /**
   * Prepared statement with its arguments already bound; nothing in call releases it.
   */
  public final RoomSQLiteQuery statement;

  public NotificationListBatchQuery(ViewNotificationDao dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public final Object call() {
    // The false argument asks DBUtil not to copy the cursor into memory first, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(dao.database, statement, false, null);
    try {
      // Positions are hard-coded, so the SELECT must return exactly these eleven columns in this
      // order; adding or reordering a column shifts every read.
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
      final List<ViewsNotificationEntity> _result = new ArrayList<ViewsNotificationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ViewsNotificationEntity _item;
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
        // Type conversion is delegated to the DAO, unlike status and gender, which are decoded
        // inline below.
        _tmpType = this.dao.typeFromString(_tmp);
        final EntityNotificationStatus _tmpStatus;
        final String _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
        // A NULL status stays null instead of failing; other text must match an enum name exactly,
        // so "READ" maps to READ while "read" throws IllegalArgumentException and aborts the whole
        // list.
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
        // Gender follows the same rule: NULL gives null, and only the four exact names are
        // accepted.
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
        // The unread count is kept as text and is not parsed into a number.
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
        // getClass only dereferences the converter field, throwing NullPointerException if it is
        // null; the conversion itself is a static call.
        this.dao.converter.getClass();
        _tmpNStatus = Converters.stringToStringList(_tmp_3);
        _item = new ViewsNotificationEntity(_tmpNotificationId,_tmpUserId,_tmpRelatedUserId,_tmpName,_tmpPhoto,_tmpType,_tmpStatus,_tmpRelativeTime,_tmpGender,_tmpUnreadCount,_tmpNStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even when an enum lookup throws partway through.
      _cursor.close();
    }
  }

  @Override
  public final void finalize() {
    // Release happens only when this task is finalized, so the same task can be called more than
    // once beforehand.
    statement.release();
  }
}
