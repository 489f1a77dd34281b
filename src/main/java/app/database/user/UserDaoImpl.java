/*
 * Maps UserEntity objects to rows of the SQLite table UserTable and back, through Room's adapter
 * classes. Writes go through bindUser, which both the insert adapter and the update adapter call
 * to fill the same 55 positional parameters, so the column lists in their SQL must stay in the
 * same order as the bind indices there. Enum fields are stored as their constant names by the
 * __...ToString methods. Lists, maps and the photo list are turned into strings by the shared
 * Converters instance. insertUser and updateUser run their adapter inside a transaction from a
 * coroutine, and observeAllUsers returns a Flow that runs its query again whenever UserTable
 * changes.
 */
package app.database.user;

import com.jalriza.soltalia.database.Converters;
import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import app.user.entity.UserEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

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

/**
 * Implements the abstract UserDao. The insert and update adapters are built once in the
 * constructor and reused by every insert and update call.
 */
public final class UserDaoImpl extends UserDao {
    /**
     * Database that every adapter, transaction and Flow in this class runs against; it is set once
     * in the constructor.
     */
    public final RoomDatabase __db;
    /**
     * Runs the INSERT OR REPLACE statement for insertUser.
     */
    public final EntityInsertionAdapter __insertionAdapterOfUserEntity;
    /**
     * Runs the UPDATE OR ABORT statement, keyed on user_id, for updateUser.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter __updateAdapterOfUserEntity;
    /**
     * Shared instance that turns list, map and photo-list fields into single text columns;
     * bindUser calls it for columns 12, 13, 20, 26, 27, 28 and 38.
     */
    public final Converters __converters = new Converters();

    /**
     * Takes the database that the DAO belongs to and builds the insert and update adapters against
     * it; no SQL runs here.
     */
    public UserDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // Lists all 55 columns with 55 placeholders, and their order must match the
                // indices in bindUser. OR REPLACE makes SQLite delete any existing row that
                // conflicts on a unique constraint and write this one instead of failing.
                return "INSERT OR REPLACE INTO `UserTable` (`user_id`,`username`,`email`,`gender`,`fullLocation`,`isFavorite`,`isOnline`,`metricSystem`,`isZensaZaDisplay`,`photoCount`,`matchStatus`,`profileDetails`,`lookingFor`,`age`,`sexualOrientation`,`bodyType`,`height`,`eyeColor`,`hairColor`,`languages`,`ethnicity`,`relationshipStatus`,`zodiac`,`partnerAge`,`partnerSexualOrientation`,`partnerProfileAttributes`,`interestedInFormatted`,`interestedIn`,`birthday`,`partnerBirthday`,`registeredAfterPhoneVerificationEnabled`,`profilePhotodecency`,`profilePhotostatus`,`profilePhotophotoUrlProfileoriginal`,`profilePhotophotoUrlProfileprofileSquare500`,`profilePhotophotoUrlProfileprofileNormal`,`profilePhotophotoUrlProfilethumbnail`,`photosWrapperphotos`,`photoCountDetailsphotoCountPublicCountapproved`,`photoCountDetailsphotoCountPublicCountpending`,`photoCountDetailsphotoCountPublicCountpendingForProfile`,`photoCountDetailsphotoCountPrivateCountapproved`,`photoCountDetailsphotoCountPrivateCountpending`,`photoCountDetailsphotoCountPrivateCountpendingForProfile`,`privatePhotosAccessMapblock`,`privatePhotosAccessMapunlocked`,`privatePhotosAccessMaprequested`,`privatePhotosAccessMapshare`,`privatePhotosAccessMaprequest`,`geolocationlatitude`,`geolocationlongitude`,`geolocationcityDisplayName`,`geolocationcountryCode`,`userPreferencesisSocialLogin`,`userPreferencesphoneVerificationStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                // Room passes entities untyped, so this cast throws ClassCastException if anything
                // other than a UserEntity reaches the adapter.
                bindUser(statement, (UserEntity) entity);
            }
        };
        // The deletion adapter is created but not kept.
        new UserDeletionAdapter(__db, 0);
        // The update statement reuses bindUser for its SET list and binds one more parameter for
        // the WHERE clause.
        this.__updateAdapterOfUserEntity = new androidx.room.EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // Parameters 1 to 55 are the SET values, in the same order as the insert column
                // list, and parameter 56 is the user_id for the WHERE clause. OR ABORT makes a
                // constraint violation undo this statement and raise an exception instead of
                // replacing rows.
                return "UPDATE OR ABORT `UserTable` SET `user_id` = ?,`username` = ?,`email` = ?,`gender` = ?,`fullLocation` = ?,`isFavorite` = ?,`isOnline` = ?,`metricSystem` = ?,`isZensaZaDisplay` = ?,`photoCount` = ?,`matchStatus` = ?,`profileDetails` = ?,`lookingFor` = ?,`age` = ?,`sexualOrientation` = ?,`bodyType` = ?,`height` = ?,`eyeColor` = ?,`hairColor` = ?,`languages` = ?,`ethnicity` = ?,`relationshipStatus` = ?,`zodiac` = ?,`partnerAge` = ?,`partnerSexualOrientation` = ?,`partnerProfileAttributes` = ?,`interestedInFormatted` = ?,`interestedIn` = ?,`birthday` = ?,`partnerBirthday` = ?,`registeredAfterPhoneVerificationEnabled` = ?,`profilePhotodecency` = ?,`profilePhotostatus` = ?,`profilePhotophotoUrlProfileoriginal` = ?,`profilePhotophotoUrlProfileprofileSquare500` = ?,`profilePhotophotoUrlProfileprofileNormal` = ?,`profilePhotophotoUrlProfilethumbnail` = ?,`photosWrapperphotos` = ?,`photoCountDetailsphotoCountPublicCountapproved` = ?,`photoCountDetailsphotoCountPublicCountpending` = ?,`photoCountDetailsphotoCountPublicCountpendingForProfile` = ?,`photoCountDetailsphotoCountPrivateCountapproved` = ?,`photoCountDetailsphotoCountPrivateCountpending` = ?,`photoCountDetailsphotoCountPrivateCountpendingForProfile` = ?,`privatePhotosAccessMapblock` = ?,`privatePhotosAccessMapunlocked` = ?,`privatePhotosAccessMaprequested` = ?,`privatePhotosAccessMapshare` = ?,`privatePhotosAccessMaprequest` = ?,`geolocationlatitude` = ?,`geolocationlongitude` = ?,`geolocationcityDisplayName` = ?,`geolocationcountryCode` = ?,`userPreferencesisSocialLogin` = ?,`userPreferencesphoneVerificationStatus` = ? WHERE `user_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                final UserEntity value = (UserEntity) entity;
                bindUser(statement, value);
                // Binds the WHERE key after the SET values. Parameter 1 also receives
                // value.userId, so user_id is rewritten to the same value, and only the row whose
                // id matches the entity changes.
                statement.bindLong(56, value.userId);
            }
        };
    }

    /**
     * Binds the 55 columns of UserTable in the order of both adapters' column lists.
     */
    public void bindUser(SupportSQLiteStatement statement, UserEntity value) {
        // Parameter indices are 1-based and follow the insert column list. user_id is a primitive,
        // so it is never bound as NULL.
        statement.bindLong(1, value.userId);
        // Nullable strings are bound as SQL NULL when absent, because bindString on Android does
        // not accept null.
        if (value.username == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.username);
        }
        if (value.email == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.email);
        }
        // Enums go through the name converters below, and a null enum yields null, which is stored
        // as NULL. For example, gender FEMALE is stored as the text FEMALE.
        final String _tmp = UserDaoImpl.this.__genderToString(value.gender);
        if (_tmp == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, _tmp);
        }
        if (value.fullLocation == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.fullLocation);
        }
        // isFavorite is a nullable Boolean, so the column keeps three states: true becomes 1,
        // false becomes 0, and null stays NULL.
        final Integer _tmp_1;
        if (value.isFavorite == null) {
            _tmp_1 = null;
        } else {
            _tmp_1 = value.isFavorite ? 1 : 0;
        }
        if (_tmp_1 == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, _tmp_1);
        }
        // isOnline is bound with bindLong as it is, with no boolean-to-number conversion.
        statement.bindLong(7, value.isOnline);
        // Plain booleans are stored as 1 or 0 because SQLite has no boolean type; metricSystem
        // true gives 1.
        final int _tmp_2 = value.metricSystem ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        final int _tmp_3 = value.isZensaZaDisplay ? 1 : 0;
        statement.bindLong(9, _tmp_3);
        // photoCount is nullable, so an absent count is stored as NULL and stays distinct from 0.
        if (value.photoCount == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, value.photoCount);
        }
        final String _tmp_4 = UserDaoImpl.this.__matchStatusToString(value.matchStatus);
        if (_tmp_4 == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, _tmp_4);
        }
        // Converter output is passed to bindString without a null check. These list columns
        // therefore depend on the converter returning a string for every value the entity can
        // hold.
        final String _tmp_5 = __converters.profileDetailsListToString(value.profileDetails);
        statement.bindString(12, _tmp_5);
        final String _tmp_6 = __converters.lookingForListToString(value.lookingFor);
        statement.bindString(13, _tmp_6);
        // age and partnerAge are primitives and are always bound as numbers.
        statement.bindLong(14, value.age);
        final String _tmp_7 = UserDaoImpl.this.__sexualOrientationToString(value.sexualOrientation);
        if (_tmp_7 == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, _tmp_7);
        }
        final String _tmp_8 = UserDaoImpl.this.__bodyTypeToString(value.bodyType);
        if (_tmp_8 == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, _tmp_8);
        }
        if (value.height == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, value.height);
        }
        final String _tmp_9 = UserDaoImpl.this.__eyeColorToString(value.eyeColor);
        if (_tmp_9 == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, _tmp_9);
        }
        final String _tmp_10 = UserDaoImpl.this.__hairColorToString(value.hairColor);
        if (_tmp_10 == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, _tmp_10);
        }
        final String _tmp_11 = __converters.languageListToString(value.languages);
        statement.bindString(20, _tmp_11);
        final String _tmp_12 = UserDaoImpl.this.__ethnicityToString(value.ethnicity);
        if (_tmp_12 == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, _tmp_12);
        }
        final String _tmp_13 = UserDaoImpl.this.__relationshipStatusToString(value.relationshipStatus);
        if (_tmp_13 == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, _tmp_13);
        }
        final String _tmp_14 = UserDaoImpl.this.__zodiacToString(value.zodiac);
        if (_tmp_14 == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, _tmp_14);
        }
        statement.bindLong(24, value.partnerAge);
        // The partner's orientation uses the same converter as the user's own, so both columns
        // hold names from the same set.
        final String _tmp_15 = UserDaoImpl.this.__sexualOrientationToString(value.partnerSexualOrientation);
        if (_tmp_15 == null) {
            statement.bindNull(25);
        } else {
            statement.bindString(25, _tmp_15);
        }
        final String _tmp_16 = __converters.profileAttributesListToString(value.partnerProfileAttributes);
        statement.bindString(26, _tmp_16);
        final String _tmp_17 = __converters.stringMapToString(value.interestedInFormatted);
        statement.bindString(27, _tmp_17);
        final String _tmp_18 = __converters.stringListToString(value.interestedIn);
        statement.bindString(28, _tmp_18);
        if (value.birthday == null) {
            statement.bindNull(29);
        } else {
            statement.bindString(29, value.birthday);
        }
        if (value.partnerBirthday == null) {
            statement.bindNull(30);
        } else {
            statement.bindString(30, value.partnerBirthday);
        }
        // registeredAfterPhoneVerificationEnabled is a plain boolean, so column 31 is always 1 or
        // 0 and never NULL.
        final int _tmp_19 = value.registeredAfterPhoneVerificationEnabled ? 1 : 0;
        statement.bindLong(31, _tmp_19);
        // The embedded profile photo spans columns 32 to 37, and a null profilePhoto writes NULL
        // into all six.
        final DatabaseUserProfilePhoto _tmpProfilePhoto = value.profilePhoto;
        if (_tmpProfilePhoto != null) {
            // Null is checked before the converter is called, so the converter's own null branch
            // is not reached here and only a non-null name goes to bindString.
            if (_tmpProfilePhoto.getDecency() == null) {
                statement.bindNull(32);
            } else {
                final String _tmp_20 = UserDaoImpl.this.__decencyToString(_tmpProfilePhoto.getDecency());
                statement.bindString(32, _tmp_20);
            }
            if (_tmpProfilePhoto.getStatus() == null) {
                statement.bindNull(33);
            } else {
                final String _tmp_21 = UserDaoImpl.this.__photoStatusToString(_tmpProfilePhoto.getStatus());
                statement.bindString(33, _tmp_21);
            }
            final DatabaseUserPhotoUrl _tmpPhotoUrl = _tmpProfilePhoto.getPhotoUrl();
            // A missing photoUrl sets its four URL columns, 34 to 37, to NULL, while the decency
            // and status already bound keep their values.
            if (_tmpPhotoUrl == null) {
                statement.bindNull(34);
                statement.bindNull(35);
                statement.bindNull(36);
                statement.bindNull(37);
            } else {
                if (_tmpPhotoUrl.getOriginal() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, _tmpPhotoUrl.getOriginal());
                }
                if (_tmpPhotoUrl.getProfileSquare500() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, _tmpPhotoUrl.getProfileSquare500());
                }
                if (_tmpPhotoUrl.getProfileNormal() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, _tmpPhotoUrl.getProfileNormal());
                }
                if (_tmpPhotoUrl.getThumbnail() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, _tmpPhotoUrl.getThumbnail());
                }
            }
        } else {
            statement.bindNull(32);
            statement.bindNull(33);
            statement.bindNull(34);
            statement.bindNull(35);
            statement.bindNull(36);
            statement.bindNull(37);
        }
        // The photo list lives in the single text column 38. A null wrapper stores NULL, while a
        // present wrapper always has its list serialized through the converter.
        final DatabaseUserPhotosWrapper _tmpPhotosWrapper = value.photosWrapper;
        if (_tmpPhotosWrapper != null) {
            final String _tmp_22 = __converters.photoListToString(_tmpPhotosWrapper.getPhotos());
            statement.bindString(38, _tmp_22);
        } else {
            statement.bindNull(38);
        }
        // The counts span columns 39 to 44, three public and three private. Each half is set to
        // NULL on its own when its wrapper is missing, and all six are NULL when the details
        // object is null. For example, public counts present and private counts null give numbers
        // in 39 to 41 and NULL in 42 to 44.
        final DatabaseUserPhotoCountDetails _tmpPhotoCountDetails = value.photoCountDetails;
        if (_tmpPhotoCountDetails != null) {
            final DatabaseUserPhotoCountWrapper _tmpPublicCount = _tmpPhotoCountDetails.getPublicCount();
            if (_tmpPublicCount != null) {
                statement.bindLong(39, _tmpPublicCount.getApproved());
                statement.bindLong(40, _tmpPublicCount.getPending());
                statement.bindLong(41, _tmpPublicCount.getPendingForProfile());
            } else {
                statement.bindNull(39);
                statement.bindNull(40);
                statement.bindNull(41);
            }
            final DatabaseUserPhotoCountWrapper _tmpPrivateCount = _tmpPhotoCountDetails.getPrivateCount();
            if (_tmpPrivateCount != null) {
                statement.bindLong(42, _tmpPrivateCount.getApproved());
                statement.bindLong(43, _tmpPrivateCount.getPending());
                statement.bindLong(44, _tmpPrivateCount.getPendingForProfile());
            } else {
                statement.bindNull(42);
                statement.bindNull(43);
                statement.bindNull(44);
            }
        } else {
            statement.bindNull(39);
            statement.bindNull(40);
            statement.bindNull(41);
            statement.bindNull(42);
            statement.bindNull(43);
            statement.bindNull(44);
        }
        // The five access flags in columns 45 to 49 are stored as 1 or 0, or all as NULL when the
        // map is absent, so NULL here means no map rather than false.
        final DatabaseUserPrivatePhotosAccessMap _tmpPrivatePhotosAccessMap = value.privatePhotosAccessMap;
        if (_tmpPrivatePhotosAccessMap != null) {
            final int _tmp_23 = _tmpPrivatePhotosAccessMap.getBlock() ? 1 : 0;
            statement.bindLong(45, _tmp_23);
            final int _tmp_24 = _tmpPrivatePhotosAccessMap.getUnlocked() ? 1 : 0;
            statement.bindLong(46, _tmp_24);
            final int _tmp_25 = _tmpPrivatePhotosAccessMap.getRequested() ? 1 : 0;
            statement.bindLong(47, _tmp_25);
            final int _tmp_26 = _tmpPrivatePhotosAccessMap.getShare() ? 1 : 0;
            statement.bindLong(48, _tmp_26);
            final int _tmp_27 = _tmpPrivatePhotosAccessMap.getRequest() ? 1 : 0;
            statement.bindLong(49, _tmp_27);
        } else {
            statement.bindNull(45);
            statement.bindNull(46);
            statement.bindNull(47);
            statement.bindNull(48);
            statement.bindNull(49);
        }
        // Latitude and longitude are bound as REAL values and are NULL only when the whole
        // geolocation is null. The city name and country code can each be NULL on their own.
        final DatabaseUserGeolocation _tmpGeolocation = value.geolocation;
        if (_tmpGeolocation != null) {
            statement.bindDouble(50, _tmpGeolocation.getLatitude());
            statement.bindDouble(51, _tmpGeolocation.getLongitude());
            if (_tmpGeolocation.getCityDisplayName() == null) {
                statement.bindNull(52);
            } else {
                statement.bindString(52, _tmpGeolocation.getCityDisplayName());
            }
            if (_tmpGeolocation.getCountryCode() == null) {
                statement.bindNull(53);
            } else {
                statement.bindString(53, _tmpGeolocation.getCountryCode());
            }
        } else {
            statement.bindNull(50);
            statement.bindNull(51);
            statement.bindNull(52);
            statement.bindNull(53);
        }
        // Preferences fill the last two columns, 54 and 55, matching the end of both column lists.
        final DatabaseUserPreferences _tmpUserPreferences = value.userPreferences;
        if (_tmpUserPreferences != null) {
            // isSocialLogin returns a long here, and it is bound unchanged with no boolean
            // conversion.
            final long _tmp_28 = _tmpUserPreferences.isSocialLogin();
            statement.bindLong(54, _tmp_28);
            // The status goes through __phoneVerificationStatusToString only when it is non-null,
            // and it is stored by constant name, such as VERIFIED.
            if (_tmpUserPreferences.getPhoneVerificationStatus() == null) {
                statement.bindNull(55);
            } else {
                final String _tmp_29 = UserDaoImpl.this.__phoneVerificationStatusToString(_tmpUserPreferences.getPhoneVerificationStatus());
                statement.bindString(55, _tmp_29);
            }
        } else {
            statement.bindNull(54);
            statement.bindNull(55);
        }
    }

    /**
     * Suspends until the insert finishes. The true flag makes Room run the work on its transaction
     * dispatcher, and runInTransaction wraps the single insert so that it commits or rolls back as
     * a whole. Unit is returned because the suspend signature expects it.
     */
    @Override
    public Object insertUser(UserEntity user, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, () -> { __db.runInTransaction(() -> __insertionAdapterOfUserEntity.insert(user)); return kotlin.Unit.INSTANCE; }, continuation);
    }

    /**
     * Follows the same transaction path as insertUser. The adapter's handle matches the row by
     * user_id; if no row has that id, nothing changes and no error is raised, because the count
     * that handle returns is dropped.
     */
    @Override
    public Object updateUser(UserEntity user, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, () -> { __db.runInTransaction(() -> __updateAdapterOfUserEntity.handle(user)); return kotlin.Unit.INSTANCE; }, continuation);
    }

    /**
     * Returns a cold Flow that runs the query when collected, and again each time Room's
     * invalidation tracker reports a write to UserTable, such as one from insertUser or
     * updateUser.
     */
    @Override
    public kotlinx.coroutines.flow.Flow observeAllUsers() {
        // Selects every column of the table: the embedded-object columns come first, then the
        // table's own columns aliased to their own names. The cursor handed to UserListCallable
        // presents the columns in this order.
        final String _sql = "SELECT `profilePhotodecency`, `profilePhotostatus`, `profilePhotophotoUrlProfileoriginal`, `profilePhotophotoUrlProfileprofileSquare500`, `profilePhotophotoUrlProfileprofileNormal`, `profilePhotophotoUrlProfilethumbnail`, `photosWrapperphotos`, `photoCountDetailsphotoCountPublicCountapproved`, `photoCountDetailsphotoCountPublicCountpending`, `photoCountDetailsphotoCountPublicCountpendingForProfile`, `photoCountDetailsphotoCountPrivateCountapproved`, `photoCountDetailsphotoCountPrivateCountpending`, `photoCountDetailsphotoCountPrivateCountpendingForProfile`, `privatePhotosAccessMapblock`, `privatePhotosAccessMapunlocked`, `privatePhotosAccessMaprequested`, `privatePhotosAccessMapshare`, `privatePhotosAccessMaprequest`, `geolocationlatitude`, `geolocationlongitude`, `geolocationcityDisplayName`, `geolocationcountryCode`, `userPreferencesisSocialLogin`, `userPreferencesphoneVerificationStatus`, `UserTable`.`user_id` AS `user_id`, `UserTable`.`username` AS `username`, `UserTable`.`email` AS `email`, `UserTable`.`gender` AS `gender`, `UserTable`.`fullLocation` AS `fullLocation`, `UserTable`.`isFavorite` AS `isFavorite`, `UserTable`.`isOnline` AS `isOnline`, `UserTable`.`metricSystem` AS `metricSystem`, `UserTable`.`isZensaZaDisplay` AS `isZensaZaDisplay`, `UserTable`.`photoCount` AS `photoCount`, `UserTable`.`matchStatus` AS `matchStatus`, `UserTable`.`profileDetails` AS `profileDetails`, `UserTable`.`lookingFor` AS `lookingFor`, `UserTable`.`age` AS `age`, `UserTable`.`sexualOrientation` AS `sexualOrientation`, `UserTable`.`bodyType` AS `bodyType`, `UserTable`.`height` AS `height`, `UserTable`.`eyeColor` AS `eyeColor`, `UserTable`.`hairColor` AS `hairColor`, `UserTable`.`languages` AS `languages`, `UserTable`.`ethnicity` AS `ethnicity`, `UserTable`.`relationshipStatus` AS `relationshipStatus`, `UserTable`.`zodiac` AS `zodiac`, `UserTable`.`partnerAge` AS `partnerAge`, `UserTable`.`partnerSexualOrientation` AS `partnerSexualOrientation`, `UserTable`.`partnerProfileAttributes` AS `partnerProfileAttributes`, `UserTable`.`interestedInFormatted` AS `interestedInFormatted`, `UserTable`.`interestedIn` AS `interestedIn`, `UserTable`.`birthday` AS `birthday`, `UserTable`.`partnerBirthday` AS `partnerBirthday`, `UserTable`.`registeredAfterPhoneVerificationEnabled` AS `registeredAfterPhoneVerificationEnabled` FROM UserTable";
        // Takes zero bind arguments, since the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means the query is not wrapped in a transaction. The String array names the tables
        // whose changes run the query again.
        return CoroutinesRoom.createFlow(
                __db, false,
                new String[] {"UserTable"},
                new UserListCallable(this, _statement));
    }

    /**
     * Stores a body type by its constant name. In every __...ToString method, null maps to null so
     * the caller can bind NULL. Any constant not listed in the switch throws
     * IllegalArgumentException, so adding a constant to an enum requires a new case here.
     */
    public String __bodyTypeToString(DatabaseBodyType _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case CURVY:
                return "CURVY";
            case ATHLETIC:
                return "ATHLETIC";
            case AVERAGE:
                return "AVERAGE";
            case SLIM_SLENDER:
                return "SLIM_SLENDER";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Converts the profile photo's decency for column 32, after bindUser has already checked it
     * for null.
     */
    public String __decencyToString(DatabaseDecency _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case FAMILY_SAFE:
                return "FAMILY_SAFE";
            case EXPLICIT:
                return "EXPLICIT";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Converts ethnicity for column 21; each of the six names is stored exactly as written.
     */
    public String __ethnicityToString(DatabaseEthnicity _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case ASIAN:
                return "ASIAN";
            case BLACK:
                return "BLACK";
            case CAUCASIAN:
                return "CAUCASIAN";
            case HISPANIC:
                return "HISPANIC";
            case INDIAN:
                return "INDIAN";
            case MIXED:
                return "MIXED";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Converts eye color for column 18. GREY and OTHER also exist in the hair color enum, but the
     * two enums are converted separately.
     */
    public String __eyeColorToString(DatabaseEyeColor _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case BLUE:
                return "BLUE";
            case BROWN:
                return "BROWN";
            case HAZEL:
                return "HAZEL";
            case GREEN:
                return "GREEN";
            case GREY:
                return "GREY";
            case OTHER:
                return "OTHER";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Converts gender for column 4.
     */
    public String __genderToString(DatabaseGender _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case FEMALE:
                return "FEMALE";
            case MALE:
                return "MALE";
            case COUPLE:
                return "COUPLE";
            case TRANS:
                return "TRANS";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Converts hair color for column 19.
     */
    public String __hairColorToString(DatabaseHairColor _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case BLONDE:
                return "BLONDE";
            case RED:
                return "RED";
            case BRUNETTE:
                return "BRUNETTE";
            case GREY:
                return "GREY";
            case OTHER:
                return "OTHER";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Converts match status for column 11; the stored text is the constant name, for example
     * REQUEST_SENT.
     */
    public String __matchStatusToString(DatabaseMatchStatus _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case NO_RELATION:
                return "NO_RELATION";
            case REJECTED_BY_USER:
                return "REJECTED_BY_USER";
            case UNFRIENDED_BY_USER:
                return "UNFRIENDED_BY_USER";
            case REQUEST_RECEIVED:
                return "REQUEST_RECEIVED";
            case REQUEST_SENT:
                return "REQUEST_SENT";
            case FRIENDS_BY_USER:
                return "FRIENDS_BY_USER";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Converts relationship status for column 22.
     */
    public String __relationshipStatusToString(DatabaseRelationshipStatus _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case SINGLE:
                return "SINGLE";
            case MARRIED:
                return "MARRIED";
            case INVOLVED:
                return "INVOLVED";
            case DOES_NOT_MATTER:
                return "DOES_NOT_MATTER";
            case OPEN_RELATIONSHIP:
                return "OPEN_RELATIONSHIP";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Serves both columns 15 and 25, the user's and the partner's orientation.
     */
    public String __sexualOrientationToString(DatabaseSexualOrientation _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case STRAIGHT:
                return "STRAIGHT";
            case BISEXUAL:
                return "BISEXUAL";
            case BICURIOUS:
                return "BICURIOUS";
            case GAY:
                return "GAY";
            case LESBIAN:
                return "LESBIAN";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Converts the profile photo's status for column 33, storing PENDING_FOR_PROFILE under its
     * full name.
     */
    public String __photoStatusToString(DatabaseStatus _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case APPROVED:
                return "APPROVED";
            case PENDING:
                return "PENDING";
            case PENDING_FOR_PROFILE:
                return "PENDING_FOR_PROFILE";
            case REJECTED:
                return "REJECTED";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Converts phone verification status for column 55, reached only when userPreferences and its
     * status are both non-null.
     */
    public String __phoneVerificationStatusToString(DatabaseUserPhoneVerificationStatus _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case NOT_NEEDED:
                return "NOT_NEEDED";
            case REQUIRED:
                return "REQUIRED";
            case SUBMITTED:
                return "SUBMITTED";
            case VERIFIED:
                return "VERIFIED";
            case LOCKED_OUT:
                return "LOCKED_OUT";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Converts the zodiac sign for column 23; each of the twelve constants has its own case.
     */
    public String __zodiacToString(DatabaseZodiac _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case ARIES:
                return "ARIES";
            case TAURUS:
                return "TAURUS";
            case GEMINI:
                return "GEMINI";
            case CANCER:
                return "CANCER";
            case LEO:
                return "LEO";
            case VIRGO:
                return "VIRGO";
            case LIBRA:
                return "LIBRA";
            case SCORPIO:
                return "SCORPIO";
            case SAGITTARIUS:
                return "SAGITTARIUS";
            case CAPRICORN:
                return "CAPRICORN";
            case AQUARIUS:
                return "AQUARIUS";
            case PISCES:
                return "PISCES";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Reverses __zodiacToString for reading rows. The match is exact and case-sensitive, so
     * "ARIES" gives ARIES while "aries" or any other text throws IllegalArgumentException. A NULL
     * column gives null.
     */
    public DatabaseZodiac __zodiacFromString(final String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "ARIES":
                return DatabaseZodiac.ARIES;
            case "TAURUS":
                return DatabaseZodiac.TAURUS;
            case "GEMINI":
                return DatabaseZodiac.GEMINI;
            case "CANCER":
                return DatabaseZodiac.CANCER;
            case "LEO":
                return DatabaseZodiac.LEO;
            case "VIRGO":
                return DatabaseZodiac.VIRGO;
            case "LIBRA":
                return DatabaseZodiac.LIBRA;
            case "SCORPIO":
                return DatabaseZodiac.SCORPIO;
            case "SAGITTARIUS":
                return DatabaseZodiac.SAGITTARIUS;
            case "CAPRICORN":
                return DatabaseZodiac.CAPRICORN;
            case "AQUARIUS":
                return DatabaseZodiac.AQUARIUS;
            case "PISCES":
                return DatabaseZodiac.PISCES;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * Reverses __sexualOrientationToString under the same rules: exact names map to their
     * constants, null gives null, and anything else throws. Case order is irrelevant in a string
     * switch.
     */
    public DatabaseSexualOrientation __sexualOrientationFromString(final String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "STRAIGHT":
                return DatabaseSexualOrientation.STRAIGHT;
            case "GAY":
                return DatabaseSexualOrientation.GAY;
            case "LESBIAN":
                return DatabaseSexualOrientation.LESBIAN;
            case "BICURIOUS":
                return DatabaseSexualOrientation.BICURIOUS;
            case "BISEXUAL":
                return DatabaseSexualOrientation.BISEXUAL;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }
}
