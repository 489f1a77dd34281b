/*
 * Runs one Room query against the database held by a SettingsDao_Impl and turns the first result
 * row into a SettingsResult. The call reads columns 0 through 62 by fixed position. It converts
 * text columns to enum constants through inline switches or static SettingsDao_Impl helpers, and
 * decodes serialized lists and maps through Converters. Related columns are grouped into nested
 * objects: profile photo, photo counters, private-photo access flags, geolocation and preferences.
 * These feed a UserEntity, which joins the email notification flags and the column 0 email in
 * SettingsData. That is wrapped with the column 62 integer in the result. The cursor is closed on
 * every exit, and the statement is released only when this object is finalized.
 */
package app.database.user;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.notifications2.EmailNotificationSettings;
import app.notifications2.SettingsData;
import app.notifications2.SettingsResult;
import app.user.entity.UserEntity;

import com.jalriza.soltalia.android.database.model.user.DatabaseBodyType;
import com.jalriza.soltalia.android.database.model.user.DatabaseDecency;
import com.jalriza.soltalia.android.database.model.user.DatabaseEthnicity;
import com.jalriza.soltalia.android.database.model.user.DatabaseEyeColor;
import com.jalriza.soltalia.android.database.model.user.DatabaseGender;
import com.jalriza.soltalia.android.database.model.user.DatabaseHairColor;
import com.jalriza.soltalia.android.database.model.user.DatabaseMatchStatus;
import com.jalriza.soltalia.android.database.model.user.DatabaseRelationshipStatus;
import com.jalriza.soltalia.android.database.model.user.DatabaseSexualOrientation;
import com.jalriza.soltalia.android.database.model.user.DatabaseStatus;
import com.jalriza.soltalia.android.database.model.user.DatabaseUserGeolocation;
import com.jalriza.soltalia.android.database.model.user.DatabaseUserPhoneVerificationStatus;
import com.jalriza.soltalia.android.database.model.user.DatabaseUserPhotoCountDetails;
import com.jalriza.soltalia.android.database.model.user.DatabaseUserPhotoCountWrapper;
import com.jalriza.soltalia.android.database.model.user.DatabaseUserPhotoUrl;
import com.jalriza.soltalia.android.database.model.user.DatabaseUserPhotosWrapper;
import com.jalriza.soltalia.android.database.model.user.DatabaseUserPreferences;
import com.jalriza.soltalia.android.database.model.user.DatabaseUserPrivatePhotosAccessMap;
import com.jalriza.soltalia.android.database.model.user.DatabaseUserProfilePhoto;
import com.jalriza.soltalia.android.database.model.user.DatabaseZodiac;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Pairs a DAO with a prepared statement, so the query runs only when call is invoked, on whatever
 * thread invokes it. Each call runs the statement afresh and builds new objects.
 */
public final class UserCursorCallable implements Callable<SettingsResult> {
  /**
   * Supplies the RoomDatabase the query runs on, and is passed to the static string-to-enum
   * helpers for sexual orientation and zodiac.
   */
  public final SettingsDao_Impl this$0;

  /**
   * The statement with its bound arguments; call reuses it on every run and finalize releases it.
   */
  public final RoomSQLiteQuery $_roomSQLiteQuery;

  public UserCursorCallable(SettingsDao_Impl this$0,
      RoomSQLiteQuery query) {
    this.this$0 = this$0;
    this.$_roomSQLiteQuery = query;
  }

  /**
   * Returns null when the query yields no row; otherwise only the first row is mapped and any
   * later rows are ignored. An enum text column holding a value outside its switch cases throws
   * IllegalArgumentException out of call, and the finally block still closes the cursor.
   */
  @Override
  public final SettingsResult call() {
    // These locals are assigned inside the switch statements further down, and some are then
    // copied into the variables passed to the constructors.
    DatabaseMatchStatus databaseMatchStatus;
    DatabaseEyeColor databaseEyeColor;
    DatabaseHairColor databaseHairColor;
    DatabaseEthnicity databaseEthnicity;
    DatabaseRelationshipStatus databaseRelationshipStatus;
    DatabaseUserPhoneVerificationStatus databaseUserPhoneVerificationStatus;
    DatabaseDecency databaseDecency;
    DatabaseStatus databaseStatus;
    DatabaseBodyType databaseBodyType;
    RoomSQLiteQuery _statement = this.$_roomSQLiteQuery;
    RoomDatabase appDatabase_Impl = this.this$0.database;
    // The false and null arguments mean the cursor is not copied into memory first and no
    // cancellation signal is attached.
    Cursor _cursor = androidx.room.util.DBUtil.query(appDatabase_Impl, _statement, false, null);
    try {
      // Empty result: no row to map
      if (!_cursor.moveToFirst()) {
        return null;
      }
      // Column 62 is read first but used last, as the first argument of SettingsResult.
      int parallaxStateUpdate = _cursor.getInt(62);
      // Column 0 does not go into UserEntity; it becomes the third argument of SettingsData.
      String email = _cursor.isNull(0) ? null : _cursor.getString(0);
      int i = _cursor.getInt(1);
      String _tmpGender2 = _cursor.isNull(2) ? null : _cursor.getString(2);
      String _tmpFullLocation2 = _cursor.isNull(3) ? null : _cursor.getString(3);
      // Column 4 has no isNull check, so a null string gives a null gender. Any other text must
      // match one of the four names exactly; for example "male" in lower case reaches the default
      // branch and throws.
      String _tmp_1 = _cursor.getString(4);
      DatabaseGender _tmpFavorite;
      if (_tmp_1 == null) {
        _tmpFavorite = null;
      } else {
        switch (_tmp_1) {
          case "MALE":
            _tmpFavorite = DatabaseGender.MALE;
            break;
          case "FEMALE":
            _tmpFavorite = DatabaseGender.FEMALE;
            break;
          case "COUPLE":
            _tmpFavorite = DatabaseGender.COUPLE;
            break;
          case "TRANS":
            _tmpFavorite = DatabaseGender.TRANS;
            break;
          default:
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                + _tmp_1);
        }
      }
      String _tmpAdultPhotoPrivacy2 = _cursor.isNull(5) ? null : _cursor.getString(5);
      Integer _tmp_2;
      // Maps a nullable integer to a three-state Boolean: NULL stays null, 0 becomes false, and
      // any other value, such as 2, becomes true.
      if (_cursor.isNull(6)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = _cursor.getInt(6);
      }
      Boolean showUserLocation;
      if (_tmp_2 == null) {
        showUserLocation = null;
      } else {
        showUserLocation = _tmp_2 != 0;
      }
      int _tmpAge = _cursor.getInt(7);
      // These two flags use plain getInt with no null check, so only 0 reads as false and any
      // nonzero value reads as true.
      boolean showDetailedInterestLabels = _cursor.getInt(8) != 0;
      boolean preferLocalMessages = _cursor.getInt(9) != 0;
      Integer numNotifications;
      // Kept as a boxed Integer so a NULL column stays null instead of collapsing to a number.
      if (_cursor.isNull(10)) {
        numNotifications = null;
      } else {
        numNotifications = _cursor.getInt(10);
      }
      String _tmpAvailableLooksExpression2 = _cursor.getString(11);
      DatabaseMatchStatus _tmpTabsWithNavigationTarget;
      if (_tmpAvailableLooksExpression2 == null) {
        _tmpTabsWithNavigationTarget = null;
      } else {
        // Six accepted texts. The chosen constant passes through databaseMatchStatus before it
        // lands in _tmpTabsWithNavigationTarget, which takes the fifteenth position in UserEntity.
        switch (_tmpAvailableLooksExpression2) {
          case "NO_RELATION":
            databaseMatchStatus = DatabaseMatchStatus.NO_RELATION;
            break;
          case "REQUEST_SENT":
            databaseMatchStatus = DatabaseMatchStatus.REQUEST_SENT;
            break;
          case "REQUEST_RECEIVED":
            databaseMatchStatus = DatabaseMatchStatus.REQUEST_RECEIVED;
            break;
          case "FRIENDS_BY_USER":
            databaseMatchStatus = DatabaseMatchStatus.FRIENDS_BY_USER;
            break;
          case "REJECTED_BY_USER":
            databaseMatchStatus = DatabaseMatchStatus.REJECTED_BY_USER;
            break;
          case "UNFRIENDED_BY_USER":
            databaseMatchStatus = DatabaseMatchStatus.UNFRIENDED_BY_USER;
            break;
          default:
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                + _tmpAvailableLooksExpression2);
        }
        _tmpTabsWithNavigationTarget = databaseMatchStatus;
      }
      String visible = _cursor.isNull(12) ? null : _cursor.getString(12);
      // NULL columns are handed to the converters as null; the converters decide what list that
      // yields.
      List _tmpDisplay_name1 = com.jalriza.soltalia.database.Converters.stringToProfileDetailsList(visible);
      List _tmpTraffic = com.jalriza.soltalia.database.Converters.stringToLookingForList(_cursor.isNull(13) ? null : _cursor.getString(13));
      int _tmpHeight = _cursor.getInt(14);
      // Columns 15 and 25 both go through the same orientation helper but fill different
      // UserEntity arguments (_tmp_3 and _tmp_5), so their order matters.
      DatabaseSexualOrientation _tmp_3 = SettingsDao_Impl.stringToSexualOrientation(this.this$0, _cursor.getString(15));
      String _tmpTabId2 = _cursor.getString(16);
      if (_tmpTabId2 == null) {
        databaseBodyType = null;
      } else {
        // Four body types are accepted; a null string leaves databaseBodyType null.
        switch (_tmpTabId2) {
          case "CURVY":
            databaseBodyType = DatabaseBodyType.CURVY;
            break;
          case "AVERAGE":
            databaseBodyType = DatabaseBodyType.AVERAGE;
            break;
          case "ATHLETIC":
            databaseBodyType = DatabaseBodyType.ATHLETIC;
            break;
          case "SLIM_SLENDER":
            databaseBodyType = DatabaseBodyType.SLIM_SLENDER;
            break;
          default:
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                + _tmpTabId2);
        }
      }
      String fullLocation = _cursor.isNull(17) ? null : _cursor.getString(17);
      String _tmpNsfwContentPolicy2 = _cursor.getString(18);
      if (_tmpNsfwContentPolicy2 == null) {
        databaseEyeColor = null;
      } else {
        // GREY and OTHER also appear among the hair colours below, but each switch maps them into
        // its own enum type.
        switch (_tmpNsfwContentPolicy2) {
          case "BLUE":
            databaseEyeColor =
                DatabaseEyeColor.BLUE;
            break;
          case "GREY":
            databaseEyeColor = DatabaseEyeColor.GREY;
            break;
          case "GREEN":
            databaseEyeColor = DatabaseEyeColor.GREEN;
            break;
          case "BROWN":
            databaseEyeColor = DatabaseEyeColor.BROWN;
            break;
          case "HAZEL":
            databaseEyeColor = DatabaseEyeColor.HAZEL;
            break;
          case "OTHER":
            databaseEyeColor = DatabaseEyeColor.OTHER;
            break;
          default:
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                + _tmpNsfwContentPolicy2);
        }
      }
      String _tmpNsfwContentPolicy3 = _cursor.getString(19);
      if (_tmpNsfwContentPolicy3 == null) {
        databaseHairColor = null;
      } else {
        // Five hair colours are accepted; a null string leaves databaseHairColor null.
        switch (_tmpNsfwContentPolicy3) {
          case "BRUNETTE":
            databaseHairColor = DatabaseHairColor.BRUNETTE;
            break;
          case "BLONDE":
            databaseHairColor = DatabaseHairColor.BLONDE;
            break;
          case "RED":
            databaseHairColor = DatabaseHairColor.RED;
            break;
          case "GREY":
            databaseHairColor = DatabaseHairColor.GREY;
            break;
          case "OTHER":
            databaseHairColor = DatabaseHairColor.OTHER;
            break;
          default:
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                + _tmpNsfwContentPolicy3);
        }
      }
      String _tmpBrowseModeNoAds = _cursor.isNull(20) ? null : _cursor.getString(20);
      // Column 20 is decoded into a list and passed to UserEntity right after the hair colour.
      List _tmpMessagesThreadUserId = com.jalriza.soltalia.database.Converters.stringToLanguageList(_tmpBrowseModeNoAds);
      String _tmpAvailableLooksExpression3 = _cursor.getString(21);
      if (_tmpAvailableLooksExpression3 == null) {
        databaseEthnicity = null;
      } else {
        // Six ethnicity texts are accepted; any other non-null text throws.
        switch (_tmpAvailableLooksExpression3) {
          case "CAUCASIAN":
            databaseEthnicity = DatabaseEthnicity.CAUCASIAN;
            break;
          case "BLACK":
            databaseEthnicity = DatabaseEthnicity.BLACK;
            break;
          case "INDIAN":
            databaseEthnicity = DatabaseEthnicity.INDIAN;
            break;
          case "HISPANIC":
            databaseEthnicity = DatabaseEthnicity.HISPANIC;
            break;
          case "ASIAN":
            databaseEthnicity = DatabaseEthnicity.ASIAN;
            break;
          case "MIXED":
            databaseEthnicity = DatabaseEthnicity.MIXED;
            break;
          default:
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                + _tmpAvailableLooksExpression3);
        }
      }
      String _tmpName2 = _cursor.getString(22);
      if (_tmpName2 == null) {
        databaseRelationshipStatus = null;
      } else {
        // Five relationship statuses are accepted; a null string leaves the status null.
        switch (_tmpName2) {
          case "SINGLE":
            databaseRelationshipStatus = DatabaseRelationshipStatus.SINGLE;
            break;
          case "INVOLVED":
            databaseRelationshipStatus = DatabaseRelationshipStatus.INVOLVED;
            break;
          case "MARRIED":
            databaseRelationshipStatus = DatabaseRelationshipStatus.MARRIED;
            break;
          case "OPEN_RELATIONSHIP":
            databaseRelationshipStatus = DatabaseRelationshipStatus.OPEN_RELATIONSHIP;
            break;
          case "DOES_NOT_MATTER":
            databaseRelationshipStatus = DatabaseRelationshipStatus.DOES_NOT_MATTER;
            break;
          default:
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                + _tmpName2);
        }
      }
      // Zodiac conversion is delegated to the DAO's static helper, in the same way as sexual
      // orientation.
      DatabaseZodiac _tmp_4 = SettingsDao_Impl.stringToZodiac(this.this$0, _cursor.getString(23));
      int _tmpLastRefreshedAt = _cursor.getInt(24);
      DatabaseSexualOrientation _tmp_5 = SettingsDao_Impl.stringToSexualOrientation(this.this$0, _cursor.getString(25));
      // Columns 26, 27 and 28 are decoded into two lists and a map, which go to UserEntity
      // together, in that order.
      List _tmpFirstCallIndex = com.jalriza.soltalia.database.Converters.stringToProfileAttributesList(_cursor.isNull(26)
          ? null
          : _cursor.getString(26));
      Map _tmpAutoplayAudio = com.jalriza.soltalia.database.Converters.stringToStringMap(_cursor.isNull(27) ? null : _cursor.getString(27));
      List _tmpNsfwContentPolicy4 = com.jalriza.soltalia.database.Converters.stringToStringList(_cursor.isNull(28)
          ? null
          : _cursor.getString(28));

      String _tmpFeatureValue2 = _cursor.isNull(29) ? null : _cursor.getString(29);
      String _tmpShowGeniuineLookAndFixLabel2 = _cursor.isNull(30) ? null : _cursor.getString(30);
      // Column 31 becomes the last UserEntity argument, not part of the profile photo object built
      // next.
      boolean _tmpProfilePhoto = _cursor.getInt(31) != 0;
      DatabaseUserProfilePhoto profilePhoto;
      // The photo is null only when all six columns 32 to 37 are NULL. If any one holds a value,
      // the photo object is built and the NULL columns become null fields inside it. For example,
      // with only column 34 set, the URL gets one value while decency and status stay null.
      if (_cursor.isNull(32) && _cursor.isNull(33) && _cursor.isNull(34) && _cursor.isNull(35)
          && _cursor.isNull(36) && _cursor.isNull(37)) {
        profilePhoto = null;
      } else {
        DatabaseDecency _tmp_6;
        String _tmpDecency = _cursor.getString(32);
        if (_tmpDecency == null) {
          _tmp_6 = null;
        } else {
          // Only two decency values are accepted; a third value in column 32 throws even though
          // the photo has other data.
          switch (_tmpDecency) {
            case "EXPLICIT":
              databaseDecency = DatabaseDecency.EXPLICIT;
              break;
            case "FAMILY_SAFE":
              databaseDecency = DatabaseDecency.FAMILY_SAFE;
              break;
            default:
              throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                  + _tmpDecency);
          }
          _tmp_6 = databaseDecency;
        }
        String _tmpDismissable2 = _cursor.getString(33);
        if (_tmpDismissable2 == null) {
          databaseStatus = null;
        } else {
          switch (_tmpDismissable2) {
            case "PENDING":
              databaseStatus = DatabaseStatus.PENDING;
              break;
            case "APPROVED":
              databaseStatus = DatabaseStatus.APPROVED;
              break;
            case "REJECTED":
              databaseStatus = DatabaseStatus.REJECTED;
              break;
            case "PENDING_FOR_PROFILE":
              databaseStatus = DatabaseStatus.PENDING_FOR_PROFILE;
              break;
            default:
              throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                  + _tmpDismissable2);
          }
        }
        DatabaseUserPhotoUrl photoUrl_1;
        String _tmpEventCategory2 = _cursor.isNull(34) ? null : _cursor.getString(34);
        String _tmpValue2 = _cursor.isNull(35) ? null : _cursor.getString(35);
        String _tmpContext2 = _cursor.isNull(36) ? null : _cursor.getString(36);
        String _tmpEventName2 = _cursor.isNull(37) ? null : _cursor.getString(37);
        // The four URL parts come from columns 34, 35, 36 and 37 in that order; each may be null
        // on its own.
        photoUrl_1 = new DatabaseUserPhotoUrl(_tmpEventCategory2, _tmpValue2, _tmpContext2, _tmpEventName2);
        DatabaseUserProfilePhoto _tmp_7 = new DatabaseUserProfilePhoto(photoUrl_1, _tmp_6, databaseStatus);
        profilePhoto = _tmp_7;
      }
      DatabaseUserPhotosWrapper photos_1;
      // Unlike the profile photo, the photos wrapper is always built, even when column 38 is NULL.
      String _tmpEmail2 = _cursor.isNull(38) ? null : _cursor.getString(38);
      List _tmpEmail3 = com.jalriza.soltalia.database.Converters.stringToPhotoList(_tmpEmail2);
      photos_1 = new DatabaseUserPhotosWrapper(_tmpEmail3);

      DatabaseUserPhotoCountDetails userPhotoCountDetails;
      // The counter details are null only when all six columns 39 to 44 are NULL. Otherwise
      // columns 39 to 41 fill the first wrapper and columns 42 to 44 fill the second, each read
      // with plain getInt.
      if (_cursor.isNull(39) && _cursor.isNull(40) && _cursor.isNull(41) && _cursor.isNull(42)
          && _cursor.isNull(43) && _cursor.isNull(44)) {
        userPhotoCountDetails = null;
      } else {
        int _tmpLikes = _cursor.getInt(39);
        DatabaseUserPhotoCountWrapper publicCounters =
            new DatabaseUserPhotoCountWrapper(_tmpLikes, _cursor.getInt(40), _cursor.getInt(41));
        DatabaseUserPhotoCountWrapper privateCounters = new DatabaseUserPhotoCountWrapper(_cursor.getInt(42),
            _cursor.getInt(43),
            _cursor.getInt(44));
        userPhotoCountDetails = new DatabaseUserPhotoCountDetails(publicCounters, privateCounters);
      }
      DatabaseUserPrivatePhotosAccessMap privatePhotosAccess;
      // The access map is null only when all five columns 45 to 49 are NULL; otherwise each column
      // becomes true if nonzero.
      if (_cursor.isNull(45) && _cursor.isNull(46) && _cursor.isNull(47) && _cursor.isNull(48)
          && _cursor.isNull(49)) {
        privatePhotosAccess = null;
      } else {

        boolean adultImages = _cursor.getInt(45) != 0;
        boolean specializedVideoUploading = _cursor.getInt(46) != 0;
        boolean adultVideos = _cursor.getInt(47) != 0;
        boolean videoPooling = _cursor.getInt(48) != 0;

        boolean feedVideos = _cursor.getInt(49) != 0;

        DatabaseUserPrivatePhotosAccessMap _tmpFriends = new DatabaseUserPrivatePhotosAccessMap(
            adultImages,
            specializedVideoUploading,
            adultVideos,
            videoPooling,
            feedVideos);

        privatePhotosAccess = _tmpFriends;
      }
      // Geolocation is always built. It holds two doubles from columns 50 and 51 read with no null
      // check, plus two nullable strings from 52 and 53.
      double _tmpMatchStatus2 = _cursor.getDouble(50);
      double _tmpSearchLimit2 = _cursor.getDouble(51);
      String _tmpSearchLimit3 = _cursor.isNull(52) ? null : _cursor.getString(52);
      String _tmpGroupId2 = _cursor.isNull(53) ? null : _cursor.getString(53);
      DatabaseUserGeolocation geolocation = new DatabaseUserGeolocation(_tmpMatchStatus2,
          _tmpSearchLimit2,
          _tmpSearchLimit3,
          _tmpGroupId2);
      // Column 54 and the verification status from column 55 make up the preferences object, which
      // is always built.
      int _tmpRole2 = _cursor.getInt(54);
      String _tmpZone2 = _cursor.getString(55);
      if (_tmpZone2 == null) {
        databaseUserPhoneVerificationStatus = null;
      } else {
        // Five verification statuses are accepted; a null string leaves the status null inside the
        // preferences.
        switch (_tmpZone2) {
          case "VERIFIED":
            databaseUserPhoneVerificationStatus = DatabaseUserPhoneVerificationStatus.VERIFIED;
            break;
          case "SUBMITTED":
            databaseUserPhoneVerificationStatus = DatabaseUserPhoneVerificationStatus.SUBMITTED;
            break;
          case "NOT_NEEDED":
            databaseUserPhoneVerificationStatus = DatabaseUserPhoneVerificationStatus.NOT_NEEDED;
            break;
          case "REQUIRED":
            databaseUserPhoneVerificationStatus = DatabaseUserPhoneVerificationStatus.REQUIRED;
            break;
          case "LOCKED_OUT":
            databaseUserPhoneVerificationStatus = DatabaseUserPhoneVerificationStatus.LOCKED_OUT;
            break;
          default:
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                + _tmpZone2);
        }
      }

      DatabaseUserPreferences preferences_1 =
          new DatabaseUserPreferences(_tmpRole2, databaseUserPhoneVerificationStatus);
      // The arguments are positional and several neighbours share a type, such as the two
      // orientations or the nullable strings. A swap would still compile but would put data in the
      // wrong field, so the order must follow the UserEntity constructor.
      UserEntity user = new UserEntity(i, _tmpGender2,
          _tmpFullLocation2,
          _tmpFavorite,
          _tmpAdultPhotoPrivacy2,
          showUserLocation,
          _tmpAge,
          showDetailedInterestLabels,
          preferLocalMessages,
          profilePhoto,
          photos_1,
          numNotifications,
          userPhotoCountDetails,
          privatePhotosAccess,
          _tmpTabsWithNavigationTarget,
          _tmpDisplay_name1,
          _tmpTraffic, _tmpHeight, _tmp_3, databaseBodyType,
          fullLocation,
          databaseEyeColor,
          databaseHairColor, _tmpMessagesThreadUserId,
          databaseEthnicity,
          databaseRelationshipStatus,
          _tmp_4, _tmpLastRefreshedAt, _tmp_5,
          _tmpFirstCallIndex, _tmpAutoplayAudio, _tmpNsfwContentPolicy4,
          geolocation, _tmpFeatureValue2, _tmpShowGeniuineLookAndFixLabel2,
          preferences_1, _tmpProfilePhoto);
      // Columns 56 to 61 are read only after the user entity exists, and become six notification
      // flags in column order, each true when nonzero.
      boolean _tmpBodyType_transform = _cursor.getInt(56) != 0;

      boolean _tmpPairedAccounts = _cursor.getInt(57) != 0;
      boolean _tmpIsPresented_removed = _cursor.getInt(58) != 0;
      boolean tagsRemoved = _cursor.getInt(59) != 0;
      boolean _tmp_1379T = _cursor.getInt(60) != 0;
      boolean _tmpOverlaysChanged = _cursor.getInt(61) != 0;
      EmailNotificationSettings emailSettings = new EmailNotificationSettings(_tmpBodyType_transform,
          _tmpPairedAccounts,
          _tmpIsPresented_removed,
          tagsRemoved,
          _tmp_1379T,
          _tmpOverlaysChanged);
      // Joins the user, the notification flags and the column 0 email.
      SettingsData settings_1 = new SettingsData(user, emailSettings, email);
      // Column 62 becomes the first field of the result, beside the settings data.
      SettingsResult _result = new SettingsResult(parallaxStateUpdate, settings_1);
      return _result;
    } finally {
      // Runs on the normal return, on the empty-result return and when a switch throws, so the
      // cursor is never left open.
      _cursor.close();
    }
  }

  /**
   * Ties the statement's release to garbage collection instead of to call, so repeated calls can
   * reuse the same bound statement until this object is collected.
   */
  @Override
  public final void finalize() {
    this.$_roomSQLiteQuery.release();
  }
}
