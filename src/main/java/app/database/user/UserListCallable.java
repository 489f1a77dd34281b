/*
 * Reads every row of a prepared Room query through the DAO's database and turns each row into a
 * UserEntity, returning them as a list. For each row, call reads plain columns and maps stored
 * text to enum constants, either with switch statements or with DAO helper methods. It expands
 * serialized text columns through Converters and assembles the nested photo, count, access,
 * geolocation and preference objects before building the entity. Any unrecognised enum text throws
 * and ends the whole read, and the cursor is closed either way. The query object is released only
 * when the callable itself is finalized, not at the end of call.
 */
package app.database.user;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import com.jalriza.soltalia.database.Converters;
import androidx.room.RoomSQLiteQuery;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Each call opens a new cursor on the same query and builds a new list, so one instance can be
 * called more than once until it is finalized.
 */
public final class UserListCallable implements Callable<List<? extends UserEntity>> {
    /**
     * Supplies the database handle used to open the cursor, and the string-to-enum helpers used
     * for the sexual orientation and zodiac columns.
     */
    public final UserDaoImpl dao;
    /**
     * Holds the SQL and its bound arguments. It is released in finalize rather than after call,
     * which is why call can run repeatedly on the same instance.
     */
    public final RoomSQLiteQuery query;

    /**
     * Only stores the two references; no database work happens until call.
     */
    public UserListCallable(UserDaoImpl userDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = userDaoImpl;
        this.query = roomSQLiteQuery;
    }

    /**
     * Gives the query back once the callable becomes unreachable; nothing in this class uses the
     * query after that point.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }

    /**
     * Produces one entity per cursor row, in cursor order. An empty result yields an empty list,
     * not null.
     */
    @Override
    public final List<? extends UserEntity> call() throws Exception {
        // These locals are declared once and reassigned on every row; each branch below sets them,
        // so no value from an earlier row leaks into a later entity.
        Boolean favourite;
        DatabaseGender databaseGender;
        DatabaseMatchStatus databaseMatchStatus;
        DatabaseBodyType databaseBodyType;
        DatabaseEyeColor databaseEyeColor;
        DatabaseHairColor databaseHairColor;
        DatabaseEthnicity databaseEthnicity;
        DatabaseRelationshipStatus databaseRelationshipStatus;
        DatabaseUserProfilePhoto databaseUserProfilePhoto;
        DatabaseUserPhoneVerificationStatus databaseUserPhoneVerificationStatus;
        DatabaseDecency databaseDecency;
        DatabaseStatus databaseStatus;
        // Column positions used below follow the select order of this query, so changing the
        // query's columns means renumbering every index in the loop.
        Cursor queryCursor = DBUtil.query(this.dao.__db, this.query, false, null);
        // The finally block closes the cursor whether the loop completes or a conversion throws
        // partway through the rows.
        try {
            // Columns are read by their fixed position in the query result.
            ArrayList arrayList = new ArrayList(queryCursor.getCount());
            // The list is pre-sized from getCount. The cursor starts before the first row, so
            // moveToNext visits each row once and returns false after the last.
            while (queryCursor.moveToNext()) {
                // Primitive fields such as the id are read with getInt and no isNull check, unlike
                // the nullable text columns around them.
                int userId = queryCursor.getInt(24);
                String userName = queryCursor.isNull(25) ? null : queryCursor.getString(25);
                String email = queryCursor.isNull(26) ? null : queryCursor.getString(26);
                // No isNull check is needed before this getString, because a NULL column gives
                // null here and the branch below turns that into a null gender. Text outside the
                // four names throws, with the bad text in the message.
                String genderValue = queryCursor.getString(27);
                if (genderValue == null) {
                    databaseGender = null;
                } else {
                    switch (genderValue) {
                        case "MALE":
                            databaseGender = DatabaseGender.MALE;
                            break;
                        case "TRANS":
                            databaseGender = DatabaseGender.TRANS;
                            break;
                        case "COUPLE":
                            databaseGender = DatabaseGender.COUPLE;
                            break;
                        case "FEMALE":
                            databaseGender = DatabaseGender.FEMALE;
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(genderValue));
                    }
                }
                String location = queryCursor.isNull(28) ? null : queryCursor.getString(28);
                // Favourite is three-valued. A NULL column stays null, 0 becomes false, and any
                // other number becomes true; for example, 2 gives Boolean.TRUE.
                Integer favouriteValue = queryCursor.isNull(29) ? null : Integer.valueOf(queryCursor.getInt(29));
                if (favouriteValue == null) {
                    favourite = null;
                } else {
                    favourite = Boolean.valueOf(favouriteValue.intValue() != 0);
                }
                int distance = queryCursor.getInt(30);
                // These flags treat any non-zero int as true, so 1 and 7 both read as true and
                // only 0 reads as false.
                boolean isZensaZaDisplay = queryCursor.getInt(31) != 0;
                boolean isAnyPhotoPrivate = queryCursor.getInt(32) != 0;
                // The unread count stays boxed so that a NULL column remains null instead of
                // becoming 0.
                Integer unreadCount = queryCursor.isNull(33) ? null : Integer.valueOf(queryCursor.getInt(33));
                // Match status follows the same pattern as gender: a NULL column becomes null,
                // each of the six names maps to its constant, and anything else aborts the read.
                String matchStatusValue = queryCursor.getString(34);
                if (matchStatusValue == null) {
                    databaseMatchStatus = null;
                } else {
                    switch (matchStatusValue) {
                        case "REQUEST_RECEIVED":
                            databaseMatchStatus = DatabaseMatchStatus.REQUEST_RECEIVED;
                            break;
                        case "NO_RELATION":
                            databaseMatchStatus = DatabaseMatchStatus.NO_RELATION;
                            break;
                        case "REQUEST_SENT":
                            databaseMatchStatus = DatabaseMatchStatus.REQUEST_SENT;
                            break;
                        case "UNFRIENDED_BY_USER":
                            databaseMatchStatus = DatabaseMatchStatus.UNFRIENDED_BY_USER;
                            break;
                        case "REJECTED_BY_USER":
                            databaseMatchStatus = DatabaseMatchStatus.REJECTED_BY_USER;
                            break;
                        case "FRIENDS_BY_USER":
                            databaseMatchStatus = DatabaseMatchStatus.FRIENDS_BY_USER;
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(matchStatusValue));
                    }
                }
                // Converters receive null when the column is NULL, so how an absent tag list is
                // represented is decided inside the converter.
                String searchTagsValue = queryCursor.isNull(35) ? null : queryCursor.getString(35);
                List searchTags = Converters.stringToProfileDetailsList(searchTagsValue);
                String searchGroupTagsValue = queryCursor.isNull(36) ? null : queryCursor.getString(36);
                List searchGroupTags = Converters.stringToLookingForList(searchGroupTagsValue);
                int age = queryCursor.getInt(37);
                // Uses the DAO's shared helper instead of an inline switch. The same helper also
                // converts column 48 into lookingForGender, so both fields share one set of
                // accepted values.
                DatabaseSexualOrientation sexualOrientation = this.dao.__sexualOrientationFromString(queryCursor.getString(38));
                // Body type, eye colour, hair colour, ethnicity and relationship status each use
                // an inline switch. In each case, a NULL column gives null and unknown text
                // throws.
                String bodyTypeValue = queryCursor.getString(39);
                if (bodyTypeValue == null) {
                    databaseBodyType = null;
                } else {
                    switch (bodyTypeValue) {
                        case "CURVY":
                            databaseBodyType = DatabaseBodyType.CURVY;
                            break;
                        case "AVERAGE":
                            databaseBodyType = DatabaseBodyType.AVERAGE;
                            break;
                        case "SLIM_SLENDER":
                            databaseBodyType = DatabaseBodyType.SLIM_SLENDER;
                            break;
                        case "ATHLETIC":
                            databaseBodyType = DatabaseBodyType.ATHLETIC;
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(bodyTypeValue));
                    }
                }
                String bio = queryCursor.isNull(40) ? null : queryCursor.getString(40);
                String eyeColorValue = queryCursor.getString(41);
                if (eyeColorValue == null) {
                    databaseEyeColor = null;
                } else {
                    switch (eyeColorValue) {
                        case "BLUE":
                            databaseEyeColor = DatabaseEyeColor.BLUE;
                            break;
                        case "GREY":
                            databaseEyeColor = DatabaseEyeColor.GREY;
                            break;
                        case "BROWN":
                            databaseEyeColor = DatabaseEyeColor.BROWN;
                            break;
                        case "GREEN":
                            databaseEyeColor = DatabaseEyeColor.GREEN;
                            break;
                        case "HAZEL":
                            databaseEyeColor = DatabaseEyeColor.HAZEL;
                            break;
                        case "OTHER":
                            databaseEyeColor = DatabaseEyeColor.OTHER;
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(eyeColorValue));
                    }
                }
                String hairColorValue = queryCursor.getString(42);
                if (hairColorValue == null) {
                    databaseHairColor = null;
                } else {
                    switch (hairColorValue) {
                        case "RED":
                            databaseHairColor = DatabaseHairColor.RED;
                            break;
                        case "GREY":
                            databaseHairColor = DatabaseHairColor.GREY;
                            break;
                        case "OTHER":
                            databaseHairColor = DatabaseHairColor.OTHER;
                            break;
                        case "BRUNETTE":
                            databaseHairColor = DatabaseHairColor.BRUNETTE;
                            break;
                        case "BLONDE":
                            databaseHairColor = DatabaseHairColor.BLONDE;
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(hairColorValue));
                    }
                }
                // Column 43 holds serialized text that becomes the ethnicities list through
                // Converters.stringToLanguageList. It is separate from the single ethnicity value
                // in column 44.
                String ethnicitiesValue = queryCursor.isNull(43) ? null : queryCursor.getString(43);
                List ethnicities = Converters.stringToLanguageList(ethnicitiesValue);
                String ethnicityValue = queryCursor.getString(44);
                if (ethnicityValue == null) {
                    databaseEthnicity = null;
                } else {
                    switch (ethnicityValue) {
                        case "INDIAN":
                            databaseEthnicity = DatabaseEthnicity.INDIAN;
                            break;
                        case "HISPANIC":
                            databaseEthnicity = DatabaseEthnicity.HISPANIC;
                            break;
                        case "ASIAN":
                            databaseEthnicity = DatabaseEthnicity.ASIAN;
                            break;
                        case "BLACK":
                            databaseEthnicity = DatabaseEthnicity.BLACK;
                            break;
                        case "MIXED":
                            databaseEthnicity = DatabaseEthnicity.MIXED;
                            break;
                        case "CAUCASIAN":
                            databaseEthnicity = DatabaseEthnicity.CAUCASIAN;
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(ethnicityValue));
                    }
                }
                String relationshipStatusValue = queryCursor.getString(45);
                if (relationshipStatusValue == null) {
                    databaseRelationshipStatus = null;
                } else {
                    switch (relationshipStatusValue) {
                        case "SINGLE":
                            databaseRelationshipStatus = DatabaseRelationshipStatus.SINGLE;
                            break;
                        case "DOES_NOT_MATTER":
                            databaseRelationshipStatus = DatabaseRelationshipStatus.DOES_NOT_MATTER;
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
                        default:
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(relationshipStatusValue));
                    }
                }
                // Zodiac is converted by a DAO helper, so the accepted values and the handling of
                // unknown text live there.
                DatabaseZodiac zodiac = this.dao.__zodiacFromString(queryCursor.getString(46));
                int weight = queryCursor.getInt(47);
                DatabaseSexualOrientation lookingForGender = this.dao.__sexualOrientationFromString(queryCursor.getString(48));
                // Photos, the search map, interests and the columns after them are each decoded by
                // their own Converters method from nullable text.
                String profilePhotosValue = queryCursor.isNull(49) ? null : queryCursor.getString(49);
                List profilePhotos = Converters.stringToProfileAttributesList(profilePhotosValue);
                String searchArrayValue = queryCursor.isNull(50) ? null : queryCursor.getString(50);
                Map searchArray = Converters.stringToStringMap(searchArrayValue);
                String interestsValue = queryCursor.isNull(51) ? null : queryCursor.getString(51);
                List interests = Converters.stringToStringList(interestsValue);
                String aboutMe = queryCursor.isNull(52) ? null : queryCursor.getString(52);
                String lookingFor = queryCursor.isNull(53) ? null : queryCursor.getString(53);
                boolean isOnline = queryCursor.getInt(54) != 0;
                // The profile photo is null only when all six of its columns are NULL. If any one
                // is set, for example only column 2, a photo object is still built, with the
                // missing URL parts, decency and status left null.
                if (queryCursor.isNull(0) && queryCursor.isNull(1) && queryCursor.isNull(2) && queryCursor.isNull(3) && queryCursor.isNull(4) && queryCursor.isNull(5)) {
                    databaseUserProfilePhoto = null;
                } else {
                    // Decency and status can each still be null here even though the photo itself
                    // exists, because only the combined all-NULL test above suppresses the object.
                    String decencyValue = queryCursor.getString(0);
                    if (decencyValue == null) {
                        databaseDecency = null;
                    } else {
                        switch (decencyValue) {
                            case "EXPLICIT":
                                databaseDecency = DatabaseDecency.EXPLICIT;
                                break;
                            case "FAMILY_SAFE":
                                databaseDecency = DatabaseDecency.FAMILY_SAFE;
                                break;
                            default:
                                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(decencyValue));
                        }
                    }
                    String photoStatusValue = queryCursor.getString(1);
                    if (photoStatusValue == null) {
                        databaseStatus = null;
                    } else {
                        switch (photoStatusValue) {
                            case "PENDING":
                                databaseStatus = DatabaseStatus.PENDING;
                                break;
                            case "REJECTED":
                                databaseStatus = DatabaseStatus.REJECTED;
                                break;
                            case "PENDING_FOR_PROFILE":
                                databaseStatus = DatabaseStatus.PENDING_FOR_PROFILE;
                                break;
                            case "APPROVED":
                                databaseStatus = DatabaseStatus.APPROVED;
                                break;
                            default:
                                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(photoStatusValue));
                        }
                    }
                    // The four URL parts are read independently, and each becomes null when its
                    // own column is NULL.
                    DatabaseUserPhotoUrl databaseUserPhotoUrl = new DatabaseUserPhotoUrl(queryCursor.isNull(2) ? null : queryCursor.getString(2), queryCursor.isNull(3) ? null : queryCursor.getString(3), queryCursor.isNull(4) ? null : queryCursor.getString(4), queryCursor.isNull(5) ? null : queryCursor.getString(5));
                    databaseUserProfilePhoto = new DatabaseUserProfilePhoto(databaseUserPhotoUrl, databaseDecency, databaseStatus);
                }
                String photosValue = queryCursor.isNull(6) ? null : queryCursor.getString(6);
                // The photos wrapper is always created, even when column 6 is NULL; in that case
                // it wraps whatever stringToPhotoList returns for null.
                DatabaseUserPhotosWrapper databaseUserPhotosWrapper = new DatabaseUserPhotosWrapper(Converters.stringToPhotoList(photosValue));
                // Count details are null only if all six count columns are NULL. Otherwise both
                // wrappers are built from columns 7–9 and 10–12 with getInt, which has no
                // per-column null check, so a row with only column 7 set still fills all six
                // counts.
                DatabaseUserPhotoCountDetails databaseUserPhotoCountDetails = (queryCursor.isNull(7) && queryCursor.isNull(8) && queryCursor.isNull(9) && queryCursor.isNull(10) && queryCursor.isNull(11) && queryCursor.isNull(12)) ? null : new DatabaseUserPhotoCountDetails(new DatabaseUserPhotoCountWrapper(queryCursor.getInt(7), queryCursor.getInt(8), queryCursor.getInt(9)), new DatabaseUserPhotoCountWrapper(queryCursor.getInt(10), queryCursor.getInt(11), queryCursor.getInt(12)));
                // The access map follows the same rule over columns 13–17. If at least one column
                // is non-NULL, every flag is built with the non-zero test, so a value of 1 becomes
                // true and 0 becomes false.
                DatabaseUserPrivatePhotosAccessMap databaseUserPrivatePhotosAccessMap = (queryCursor.isNull(13) && queryCursor.isNull(14) && queryCursor.isNull(15) && queryCursor.isNull(16) && queryCursor.isNull(17)) ? null : new DatabaseUserPrivatePhotosAccessMap(queryCursor.getInt(13) != 0, queryCursor.getInt(14) != 0, queryCursor.getInt(15) != 0, queryCursor.getInt(16) != 0, queryCursor.getInt(17) != 0);
                // The geolocation has no all-NULL guard, so every entity gets one. The two
                // coordinates are read with getDouble without isNull, while the two text parts
                // become null when their columns are NULL.
                DatabaseUserGeolocation databaseUserGeolocation = new DatabaseUserGeolocation(queryCursor.getDouble(18), queryCursor.getDouble(19), queryCursor.isNull(20) ? null : queryCursor.getString(20), queryCursor.isNull(21) ? null : queryCursor.getString(21));
                // The preference number and the phone verification status are read separately and
                // combined into one preferences object when the entity is built.
                int preferenceValue = queryCursor.getInt(22);
                // Phone verification status maps five stored names to constants. A NULL column
                // gives null, and any other text throws and stops the whole list from being
                // returned.
                String phoneStatusValue = queryCursor.getString(23);
                if (phoneStatusValue == null) {
                    databaseUserPhoneVerificationStatus = null;
                } else {
                    switch (phoneStatusValue) {
                        case "VERIFIED":
                            databaseUserPhoneVerificationStatus = DatabaseUserPhoneVerificationStatus.VERIFIED;
                            break;
                        case "SUBMITTED":
                            databaseUserPhoneVerificationStatus = DatabaseUserPhoneVerificationStatus.SUBMITTED;
                            break;
                        case "REQUIRED":
                            databaseUserPhoneVerificationStatus = DatabaseUserPhoneVerificationStatus.REQUIRED;
                            break;
                        case "NOT_NEEDED":
                            databaseUserPhoneVerificationStatus = DatabaseUserPhoneVerificationStatus.NOT_NEEDED;
                            break;
                        case "LOCKED_OUT":
                            databaseUserPhoneVerificationStatus = DatabaseUserPhoneVerificationStatus.LOCKED_OUT;
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(phoneStatusValue));
                    }
                }
                // The constructor takes its arguments by position, so this order must match
                // UserEntity exactly. Because several neighbours share a type, for example the two
                // sexual orientation values or the many String fields, a swap would still compile
                // and silently put data in the wrong field.
                arrayList.add(new UserEntity(userId, userName, email, databaseGender, location, favourite, distance, isZensaZaDisplay, isAnyPhotoPrivate, databaseUserProfilePhoto, databaseUserPhotosWrapper, unreadCount, databaseUserPhotoCountDetails, databaseUserPrivatePhotosAccessMap, databaseMatchStatus, searchTags, searchGroupTags, age, sexualOrientation, databaseBodyType, bio, databaseEyeColor, databaseHairColor, ethnicities, databaseEthnicity, databaseRelationshipStatus, zodiac, weight, lookingForGender, profilePhotos, searchArray, interests, databaseUserGeolocation, aboutMe, lookingFor, new DatabaseUserPreferences(preferenceValue, databaseUserPhoneVerificationStatus), isOnline));
            }
            // The list is only returned after every row has converted; a single bad row throws
            // instead, and no partial list is returned.
            return arrayList;
        } finally {
            // Closing here ends the cursor for this call only. The query stays usable for later
            // calls until finalize releases it.
            queryCursor.close();
        }
    }
}
