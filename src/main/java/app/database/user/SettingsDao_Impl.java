/*
 * Stores and observes settings rows in SettingsTable through Room. The constructor builds an
 * insert adapter whose bind spreads one SettingsResult over 63 positional parameters: its
 * SettingsData, the nested UserEntity with its photo, photo-count, access-map, geolocation and
 * preference parts, and the email-notification flags. Where a nested object is absent, its
 * placeholder indexes go to bindNull or j_2.d. The constructor also builds a delete adapter, an
 * update adapter that binds the same 63 values plus the uid again for its WHERE clause, and a
 * clear-table statement. Enum fields are written as the text returned by the static ...ToString
 * helpers. observeSettings returns a Flow over a SELECT of the same columns.
 */
package app.database.user;

import androidx.room.RoomDatabase;

import app.user.entity.UserEntity;

import app.notifications2.EmailNotificationSettings;
import app.notifications2.SettingsData;
import app.notifications2.SettingsResult;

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

// Room DAO implementation for SettingsTable.
public final class SettingsDao_Impl extends SettingsDao {

    /**
     * The database given to the constructor. The adapters and the statement are built on it, and
     * observeSettings passes it to CoroutinesRoom.createFlow, so the Flow runs its query against
     * this same database.
     */
    public final RoomDatabase database;

    /**
     * One Converters instance per DAO. The list and map columns are written through static
     * Converters methods; the getClass() calls on this field in the bind code only dereference it
     * and do not change what is bound.
     */
    public final com.jalriza.soltalia.database.Converters converters = new com.jalriza.soltalia.database.Converters();

    /**
     * Insert adapter built in the constructor. Its query uses INSERT OR REPLACE, so under SQLite a
     * row that collides with an existing one on a unique or primary-key constraint replaces that
     * row instead of failing.
     */
    public final androidx.room.EntityInsertionAdapter insertAdapter;

    /**
     * Builds every adapter and statement from the one RoomDatabase argument. The insert adapter is
     * kept in insertAdapter; the delete adapter, the update adapter and the clear statement are
     * each constructed here on the same database.
     */
    public SettingsDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Anonymous insert adapter. Room takes the SQL from createQuery and calls bind with each
        // entity before executing it, so the parameter indexes in bind must stay in step with the
        // column order in createQuery.
        this.insertAdapter = new androidx.room.EntityInsertionAdapter(roomDatabase) {
            @Override
            public final String createQuery() {
                // Lists uid plus 62 more columns, 63 in all, and exactly 63 question marks; the
                // nth ? fills the nth column. Adding a column means extending this list, the bind
                // below, the update adapter and the SELECT in observeSettings together, or values
                // land in the wrong columns.
                return "INSERT OR REPLACE INTO `SettingsTable` (`uid`,`settingspendingUsername`,`settingsprofileuser_id`,`settingsprofileusername`,`settingsprofileemail`,`settingsprofilegender`,`settingsprofilefullLocation`,`settingsprofileisFavorite`,`settingsprofileisOnline`,`settingsprofilemetricSystem`,`settingsprofileisZensaZaDisplay`,`settingsprofilephotoCount`,`settingsprofilematchStatus`,`settingsprofileprofileDetails`,`settingsprofilelookingFor`,`settingsprofileage`,`settingsprofilesexualOrientation`,`settingsprofilebodyType`,`settingsprofileheight`,`settingsprofileeyeColor`,`settingsprofilehairColor`,`settingsprofilelanguages`,`settingsprofileethnicity`,`settingsprofilerelationshipStatus`,`settingsprofilezodiac`,`settingsprofilepartnerAge`,`settingsprofilepartnerSexualOrientation`,`settingsprofilepartnerProfileAttributes`,`settingsprofileinterestedInFormatted`,`settingsprofileinterestedIn`,`settingsprofilebirthday`,`settingsprofilepartnerBirthday`,`settingsprofileregisteredAfterPhoneVerificationEnabled`,`settingsprofileprofilePhotodecency`,`settingsprofileprofilePhotostatus`,`settingsprofileprofilePhotophotoUrlProfileoriginal`,`settingsprofileprofilePhotophotoUrlProfileprofileSquare500`,`settingsprofileprofilePhotophotoUrlProfileprofileNormal`,`settingsprofileprofilePhotophotoUrlProfilethumbnail`,`settingsprofilephotosWrapperphotos`,`settingsprofilephotoCountDetailsphotoCountPublicCountapproved`,`settingsprofilephotoCountDetailsphotoCountPublicCountpending`,`settingsprofilephotoCountDetailsphotoCountPublicCountpendingForProfile`,`settingsprofilephotoCountDetailsphotoCountPrivateCountapproved`,`settingsprofilephotoCountDetailsphotoCountPrivateCountpending`,`settingsprofilephotoCountDetailsphotoCountPrivateCountpendingForProfile`,`settingsprofileprivatePhotosAccessMapblock`,`settingsprofileprivatePhotosAccessMapunlocked`,`settingsprofileprivatePhotosAccessMaprequested`,`settingsprofileprivatePhotosAccessMapshare`,`settingsprofileprivatePhotosAccessMaprequest`,`settingsprofilegeolocationlatitude`,`settingsprofilegeolocationlongitude`,`settingsprofilegeolocationcityDisplayName`,`settingsprofilegeolocationcountryCode`,`settingsprofileuserPreferencesisSocialLogin`,`settingsprofileuserPreferencesphoneVerificationStatus`,`settingsemailNotificationsreceiveAllEmails`,`settingsemailNotificationsreceiveMatch`,`settingsemailNotificationsreceiveMessage`,`settingsemailNotificationsreceiveFavorite`,`settingsemailNotificationsreceivePhotoRequest`,`settingsemailNotificationsreceivePhotoShared`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                // The adapter works on Object; anything other than a SettingsResult throws
                // ClassCastException here, before any parameter is bound.
                SettingsResult settingsResult = (SettingsResult) obj;
                // uid is a primitive field, so index 1 is never NULL. When settingsData is null,
                // the row still carries its uid and only the other 62 columns are handled as
                // absent.
                supportSQLiteStatement.bindLong(1, (long) settingsResult.uid);
                SettingsData settingsData = settingsResult.settingsData;
                // Three paths follow. With settingsData present, indexes 2 to 57 come from it and
                // its profile, and 58 to 63 from emailNotifications when that is present. With
                // settingsData absent, indexes 2 to 57 go to j_2.d below, and 58 to 63 are handled
                // after the if.
                if (settingsData != null) {
                    String str = settingsData.pendingUsername;
                    // The same pattern repeats for each nullable reference field: a null value is
                    // bound with bindNull, and anything else with the typed bind call for its
                    // column.
                    if (str == null) {
                        supportSQLiteStatement.bindNull(2);
                    } else {
                        supportSQLiteStatement.bindString(2, str);
                    }
                    // profile holds the UserEntity behind columns 3 to 57; both the present and
                    // the absent branch reach every index in that range.
                    UserEntity userEntity = settingsData.profile;
                    if (userEntity != null) {
                        // userId is cast to long and written unconditionally, so once a profile
                        // exists column 3 holds a number, even if every other profile field is
                        // null.
                        supportSQLiteStatement.bindLong(3, (long) userEntity.userId);
                        String str2 = userEntity.username;
                        if (str2 == null) {
                            supportSQLiteStatement.bindNull(4);
                        } else {
                            supportSQLiteStatement.bindString(4, str2);
                        }
                        String str3 = userEntity.email;
                        if (str3 == null) {
                            supportSQLiteStatement.bindNull(5);
                        } else {
                            supportSQLiteStatement.bindString(5, str3);
                        }
                        DatabaseGender databaseGender = userEntity.gender;
                        if (databaseGender == null) {
                            supportSQLiteStatement.bindNull(6);
                        } else {
                            // genderToString turns the gender constant into its text, e.g.
                            // DatabaseGender.COUPLE is stored as "COUPLE". A constant that helper
                            // does not list throws IllegalArgumentException, which ends bind
                            // before the insert runs.
                            supportSQLiteStatement.bindString(6, SettingsDao_Impl.genderToString(SettingsDao_Impl.this, databaseGender));
                        }
                        String str4 = userEntity.fullLocation;
                        if (str4 == null) {
                            supportSQLiteStatement.bindNull(7);
                        } else {
                            supportSQLiteStatement.bindString(7, str4);
                        }
                        Boolean bool = userEntity.isFavorite;
                        // isFavorite is a nullable Boolean mapped in two steps: TRUE becomes 1,
                        // FALSE becomes 0, and null stays null, so column 8 gets NULL rather than
                        // 0 and a missing value stays apart from false.
                        Integer valueOf2 = bool == null ? null : Integer.valueOf(bool.booleanValue() ? 1 : 0);
                        if (valueOf2 == null) {
                            supportSQLiteStatement.bindNull(8);
                        } else {
                            supportSQLiteStatement.bindLong(8, (long) valueOf2.intValue());
                        }
                        // isOnline is passed to bindLong as it stands, with no null branch and no
                        // 1/0 mapping, so column 9 stores its numeric value directly.
                        supportSQLiteStatement.bindLong(9, userEntity.isOnline);
                        // metricSystem and isZensaZaDisplay are primitive booleans, stored as 1
                        // for true and 0 for false; unlike isFavorite, they can never produce
                        // NULL.
                        supportSQLiteStatement.bindLong(10, (long) (userEntity.metricSystem ? 1 : 0));
                        supportSQLiteStatement.bindLong(11, (long) (userEntity.isZensaZaDisplay ? 1 : 0));
                        // photoCount is a nullable Integer: null becomes NULL in column 12, while
                        // a value such as 5 is widened to the long 5.
                        Integer num = userEntity.photoCount;
                        if (num == null) {
                            supportSQLiteStatement.bindNull(12);
                        } else {
                            supportSQLiteStatement.bindLong(12, (long) num.intValue());
                        }
                        DatabaseMatchStatus databaseMatchStatus = userEntity.matchStatus;
                        if (databaseMatchStatus == null) {
                            supportSQLiteStatement.bindNull(13);
                        } else {
                            // matchStatusToString stores REQUEST_SENT as the text "REQUEST_SENT".
                            // A null status is caught just above and never reaches the helper.
                            supportSQLiteStatement.bindString(13, SettingsDao_Impl.matchStatusToString(SettingsDao_Impl.this, databaseMatchStatus));
                        }
                        SettingsDao_Impl.this.converters.getClass();
                        // Columns 14 and 15 hold lists serialized by static Converters methods.
                        // They are written with bindString and no null branch, so the stored text
                        // is exactly what those conversions return.
                        supportSQLiteStatement.bindString(14, com.jalriza.soltalia.database.Converters.profileDetailsListToString(userEntity.profileDetails));
                        SettingsDao_Impl.this.converters.getClass();
                        supportSQLiteStatement.bindString(15, com.jalriza.soltalia.database.Converters.lookingForListToString(userEntity.lookingFor));
                        // age goes straight to bindLong with no null check, so column 16 holds a
                        // number whenever a profile exists.
                        supportSQLiteStatement.bindLong(16, userEntity.age);
                        DatabaseSexualOrientation databaseSexualOrientation = userEntity.sexualOrientation;
                        if (databaseSexualOrientation == null) {
                            supportSQLiteStatement.bindNull(17);
                        } else {
                            // The same sexualOrientationToString helper serves this column 17 and
                            // the partner orientation in column 27, so both columns share one
                            // spelling, e.g. BISEXUAL is stored as "BISEXUAL".
                            supportSQLiteStatement.bindString(17, SettingsDao_Impl.sexualOrientationToString(SettingsDao_Impl.this, databaseSexualOrientation));
                        }
                        DatabaseBodyType databaseBodyType = userEntity.bodyType;
                        if (databaseBodyType == null) {
                            supportSQLiteStatement.bindNull(18);
                        } else {
                            supportSQLiteStatement.bindString(18, SettingsDao_Impl.bodyTypeToString(SettingsDao_Impl.this, databaseBodyType));
                        }
                        // height is stored as the raw String without conversion, or as NULL when
                        // absent.
                        String str5 = userEntity.height;
                        if (str5 == null) {
                            supportSQLiteStatement.bindNull(19);
                        } else {
                            supportSQLiteStatement.bindString(19, str5);
                        }
                        DatabaseEyeColor databaseEyeColor = userEntity.eyeColor;
                        if (databaseEyeColor == null) {
                            supportSQLiteStatement.bindNull(20);
                        } else {
                            supportSQLiteStatement.bindString(20, SettingsDao_Impl.eyeColorToString(SettingsDao_Impl.this, databaseEyeColor));
                        }
                        DatabaseHairColor databaseHairColor = userEntity.hairColor;
                        if (databaseHairColor == null) {
                            supportSQLiteStatement.bindNull(21);
                        } else {
                            supportSQLiteStatement.bindString(21, SettingsDao_Impl.hairColorToString(SettingsDao_Impl.this, databaseHairColor));
                        }
                        // Languages, like the lists at 14 and 15, pass through a Converters method
                        // and are bound without a null branch.
                        supportSQLiteStatement.bindString(22, com.jalriza.soltalia.database.Converters.languageListToString(userEntity.languages));
                        DatabaseEthnicity databaseEthnicity = userEntity.ethnicity;
                        if (databaseEthnicity == null) {
                            supportSQLiteStatement.bindNull(23);
                        } else {
                            supportSQLiteStatement.bindString(23, SettingsDao_Impl.ethnicityToString(SettingsDao_Impl.this, databaseEthnicity));
                        }
                        DatabaseRelationshipStatus databaseRelationshipStatus = userEntity.relationshipStatus;
                        if (databaseRelationshipStatus == null) {
                            supportSQLiteStatement.bindNull(24);
                        } else {
                            supportSQLiteStatement.bindString(24, SettingsDao_Impl.relationshipStatusToString(SettingsDao_Impl.this, databaseRelationshipStatus));
                        }
                        DatabaseZodiac databaseZodiac = userEntity.zodiac;
                        if (databaseZodiac == null) {
                            supportSQLiteStatement.bindNull(25);
                        } else {
                            supportSQLiteStatement.bindString(25, SettingsDao_Impl.zodiacToString(SettingsDao_Impl.this, databaseZodiac));
                        }
                        // partnerAge, like age, is bound directly with no null handling.
                        supportSQLiteStatement.bindLong(26, userEntity.partnerAge);
                        DatabaseSexualOrientation databaseSexualOrientation2 = userEntity.partnerSexualOrientation;
                        if (databaseSexualOrientation2 == null) {
                            supportSQLiteStatement.bindNull(27);
                        } else {
                            supportSQLiteStatement.bindString(27, SettingsDao_Impl.sexualOrientationToString(SettingsDao_Impl.this, databaseSexualOrientation2));
                        }
                        // Columns 28 to 30 use three more Converters methods, one each for a
                        // profile-attribute list, a string map and a string list. Each result is
                        // bound as one string with bindString.
                        supportSQLiteStatement.bindString(28, com.jalriza.soltalia.database.Converters.profileAttributesListToString(userEntity.partnerProfileAttributes));
                        supportSQLiteStatement.bindString(29, com.jalriza.soltalia.database.Converters.stringMapToString(userEntity.interestedInFormatted));
                        supportSQLiteStatement.bindString(30, com.jalriza.soltalia.database.Converters.stringListToString(userEntity.interestedIn));
                        String str6 = userEntity.birthday;
                        if (str6 == null) {
                            supportSQLiteStatement.bindNull(31);
                        } else {
                            supportSQLiteStatement.bindString(31, str6);
                        }
                        String str7 = userEntity.partnerBirthday;
                        if (str7 == null) {
                            supportSQLiteStatement.bindNull(32);
                        } else {
                            supportSQLiteStatement.bindString(32, str7);
                        }
                        // Column 33 is 1 or 0 from a primitive boolean, so it is never NULL once a
                        // profile is present.
                        supportSQLiteStatement.bindLong(33, (long) (userEntity.registeredAfterPhoneVerificationEnabled ? 1 : 0));
                        // The profile photo fills columns 34 to 39: decency and status as enum
                        // text, then four URL strings from its photoUrl. Whichever nested object
                        // is missing, all six indexes are still reached by some call.
                        DatabaseUserProfilePhoto databaseUserProfilePhoto = userEntity.profilePhoto;
                        if (databaseUserProfilePhoto != null) {
                            // getDecency() is called once for the null test and again for the
                            // conversion, so the value bound is whatever the getter returns on the
                            // second call.
                            if (databaseUserProfilePhoto.getDecency() == null) {
                                supportSQLiteStatement.bindNull(34);
                            } else {
                                supportSQLiteStatement.bindString(34, SettingsDao_Impl.decencyToString(SettingsDao_Impl.this, databaseUserProfilePhoto.getDecency()));
                            }
                            if (databaseUserProfilePhoto.getStatus() == null) {
                                supportSQLiteStatement.bindNull(35);
                            } else {
                                supportSQLiteStatement.bindString(35, SettingsDao_Impl.photoStatusToString(SettingsDao_Impl.this, databaseUserProfilePhoto.getStatus()));
                            }
                            // photoUrl supplies column 36 original, 37 profileSquare500, 38
                            // profileNormal and 39 thumbnail; each is bound as text, or as NULL,
                            // on its own.
                            DatabaseUserPhotoUrl photoUrl = databaseUserProfilePhoto.getPhotoUrl();
                            if (photoUrl != null) {
                                if (photoUrl.getOriginal() == null) {
                                    supportSQLiteStatement.bindNull(36);
                                } else {
                                    supportSQLiteStatement.bindString(36, photoUrl.getOriginal());
                                }
                                if (photoUrl.getProfileSquare500() == null) {
                                    supportSQLiteStatement.bindNull(37);
                                } else {
                                    supportSQLiteStatement.bindString(37, photoUrl.getProfileSquare500());
                                }
                                if (photoUrl.getProfileNormal() == null) {
                                    supportSQLiteStatement.bindNull(38);
                                } else {
                                    supportSQLiteStatement.bindString(38, photoUrl.getProfileNormal());
                                }
                                if (photoUrl.getThumbnail() == null) {
                                    supportSQLiteStatement.bindNull(39);
                                } else {
                                    supportSQLiteStatement.bindString(39, photoUrl.getThumbnail());
                                }
                            } else {
                                // With no photoUrl, the four URL indexes 36 to 39 are passed to
                                // j_2.d in one call instead of being bound one by one.
                                androidx.databinding.j_2.d(supportSQLiteStatement, 36, 37, 38, 39);
                            }
                        } else {
                            // With no profile photo at all, indexes 34 to 37 go to j_2.d as one
                            // group of four, and the remaining two, 38 and 39, are bound to NULL
                            // individually. This reaches the same six indexes as the branch above.
                            androidx.databinding.j_2.d(supportSQLiteStatement, 34, 35, 36, 37);
                            supportSQLiteStatement.bindNull(38);
                            supportSQLiteStatement.bindNull(39);
                        }
                        // Column 40 holds the wrapper's photo list serialized by
                        // Converters.photoListToString, or NULL when the wrapper itself is absent.
                        DatabaseUserPhotosWrapper photosWrapper = userEntity.photosWrapper;
                        if (photosWrapper != null) {
                            supportSQLiteStatement.bindString(40, com.jalriza.soltalia.database.Converters.photoListToString(photosWrapper.getPhotos()));
                        } else {
                            supportSQLiteStatement.bindNull(40);
                        }
                        // Photo counts fill 41 to 46, three per side: public approved, pending and
                        // pendingForProfile, then the same three for private. Each side that is
                        // present binds three numbers; each absent side binds three NULLs.
                        DatabaseUserPhotoCountDetails photoCountDetails = userEntity.photoCountDetails;
                        if (photoCountDetails != null) {
                            DatabaseUserPhotoCountWrapper publicCount = photoCountDetails.getPublicCount();
                            if (publicCount != null) {
                                supportSQLiteStatement.bindLong(41, (long) publicCount.getApproved());
                                supportSQLiteStatement.bindLong(42, (long) publicCount.getPending());
                                supportSQLiteStatement.bindLong(43, (long) publicCount.getPendingForProfile());
                            } else {
                                supportSQLiteStatement.bindNull(41);
                                supportSQLiteStatement.bindNull(42);
                                supportSQLiteStatement.bindNull(43);
                            }
                            // Private counts are handled apart from public ones, so a row can hold
                            // public counts such as 3, 1, 0 at 41 to 43 and NULL at 44 to 46.
                            DatabaseUserPhotoCountWrapper privateCount = photoCountDetails.getPrivateCount();
                            if (privateCount != null) {
                                supportSQLiteStatement.bindLong(44, (long) privateCount.getApproved());
                                supportSQLiteStatement.bindLong(45, (long) privateCount.getPending());
                                supportSQLiteStatement.bindLong(46, (long) privateCount.getPendingForProfile());
                            } else {
                                supportSQLiteStatement.bindNull(44);
                                supportSQLiteStatement.bindNull(45);
                                supportSQLiteStatement.bindNull(46);
                            }
                        } else {
                            // With no count details, indexes 41 to 44 are passed to j_2.d as a
                            // group of four, and 45 and 46 are bound to NULL, matching the six
                            // indexes of the branch above.
                            androidx.databinding.j_2.d(supportSQLiteStatement, 41, 42, 43, 44);
                            supportSQLiteStatement.bindNull(45);
                            supportSQLiteStatement.bindNull(46);
                        }
                        // The five access-map flags become 1 or 0 in columns 47 to 51, in the
                        // order block, unlocked, requested, share, request.
                        DatabaseUserPrivatePhotosAccessMap privatePhotosAccessMap = userEntity.privatePhotosAccessMap;
                        if (privatePhotosAccessMap != null) {
                            supportSQLiteStatement.bindLong(47, (long) (privatePhotosAccessMap.getBlock() ? 1 : 0));
                            supportSQLiteStatement.bindLong(48, (long) (privatePhotosAccessMap.getUnlocked() ? 1 : 0));
                            supportSQLiteStatement.bindLong(49, (long) (privatePhotosAccessMap.getRequested() ? 1 : 0));
                            supportSQLiteStatement.bindLong(50, (long) (privatePhotosAccessMap.getShare() ? 1 : 0));
                            supportSQLiteStatement.bindLong(51, (long) (privatePhotosAccessMap.getRequest() ? 1 : 0));
                        } else {
                            // With no access map, indexes 47 to 50 go to j_2.d as one group and 51
                            // is bound to NULL separately.
                            androidx.databinding.j_2.d(supportSQLiteStatement, 47, 48, 49, 50);
                            supportSQLiteStatement.bindNull(51);
                        }
                        // Latitude and longitude are bound with bindDouble and no null test; the
                        // city name and country code follow as text or NULL.
                        DatabaseUserGeolocation geolocation = userEntity.geolocation;
                        if (geolocation != null) {
                            supportSQLiteStatement.bindDouble(52, geolocation.getLatitude());
                            supportSQLiteStatement.bindDouble(53, geolocation.getLongitude());
                            if (geolocation.getCityDisplayName() == null) {
                                supportSQLiteStatement.bindNull(54);
                            } else {
                                supportSQLiteStatement.bindString(54, geolocation.getCityDisplayName());
                            }
                            if (geolocation.getCountryCode() == null) {
                                supportSQLiteStatement.bindNull(55);
                            } else {
                                supportSQLiteStatement.bindString(55, geolocation.getCountryCode());
                            }
                        } else {
                            // With no geolocation, the four indexes 52 to 55 are passed to j_2.d
                            // in a single call.
                            androidx.databinding.j_2.d(supportSQLiteStatement, 52, 53, 54, 55);
                        }
                        // Column 56 takes isSocialLogin() as a number and column 57 takes the
                        // phone verification status as enum text; if userPreferences is null, both
                        // become NULL.
                        DatabaseUserPreferences userPreferences = userEntity.userPreferences;
                        if (userPreferences != null) {
                            supportSQLiteStatement.bindLong(56, userPreferences.isSocialLogin());
                            if (userPreferences.getPhoneVerificationStatus() == null) {
                                supportSQLiteStatement.bindNull(57);
                            } else {
                                // phoneVerificationStatusToString writes the constant's name, e.g.
                                // LOCKED_OUT as "LOCKED_OUT". getPhoneVerificationStatus() is
                                // called twice, once for the null test and once for the
                                // conversion.
                                supportSQLiteStatement.bindString(57, SettingsDao_Impl.phoneVerificationStatusToString(SettingsDao_Impl.this, userPreferences.getPhoneVerificationStatus()));
                            }
                        } else {
                            supportSQLiteStatement.bindNull(56);
                            supportSQLiteStatement.bindNull(57);
                        }
                    } else {
                        // With no profile, the 55 indexes 3 to 57 are reached by thirteen j_2.d
                        // calls of four each (3 to 54, 52 indexes) and by three bindNull calls for
                        // 55, 56 and 57.
                        androidx.databinding.j_2.d(supportSQLiteStatement, 3, 4, 5, 6);
                        androidx.databinding.j_2.d(supportSQLiteStatement, 7, 8, 9, 10);
                        androidx.databinding.j_2.d(supportSQLiteStatement, 11, 12, 13, 14);
                        androidx.databinding.j_2.d(supportSQLiteStatement, 15, 16, 17, 18);
                        androidx.databinding.j_2.d(supportSQLiteStatement, 19, 20, 21, 22);
                        androidx.databinding.j_2.d(supportSQLiteStatement, 23, 24, 25, 26);
                        androidx.databinding.j_2.d(supportSQLiteStatement, 27, 28, 29, 30);
                        androidx.databinding.j_2.d(supportSQLiteStatement, 31, 32, 33, 34);
                        androidx.databinding.j_2.d(supportSQLiteStatement, 35, 36, 37, 38);
                        androidx.databinding.j_2.d(supportSQLiteStatement, 39, 40, 41, 42);
                        androidx.databinding.j_2.d(supportSQLiteStatement, 43, 44, 45, 46);
                        androidx.databinding.j_2.d(supportSQLiteStatement, 47, 48, 49, 50);
                        androidx.databinding.j_2.d(supportSQLiteStatement, 51, 52, 53, 54);
                        supportSQLiteStatement.bindNull(55);
                        supportSQLiteStatement.bindNull(56);
                        supportSQLiteStatement.bindNull(57);
                    }
                    // The email flags fill 58 to 63 as 1 or 0, in order: all emails, match,
                    // message, favorite, photo request, photo shared.
                    EmailNotificationSettings emailNotifications = settingsData.emailNotifications;
                    if (emailNotifications != null) {
                        supportSQLiteStatement.bindLong(58, (long) (emailNotifications.receiveAllEmails ? 1 : 0));
                        supportSQLiteStatement.bindLong(59, (long) (emailNotifications.receiveMatch ? 1 : 0));
                        supportSQLiteStatement.bindLong(60, (long) (emailNotifications.receiveMessage ? 1 : 0));
                        supportSQLiteStatement.bindLong(61, (long) (emailNotifications.receiveFavorite ? 1 : 0));
                        supportSQLiteStatement.bindLong(62, (long) (emailNotifications.receivePhotoRequest ? 1 : 0));
                        supportSQLiteStatement.bindLong(63, (long) (emailNotifications.receivePhotoShared ? 1 : 0));
                        // This return keeps the tail after the outer if from running once all six
                        // email indexes are set. The tail is reached only when settingsData is
                        // null, or when it is present but emailNotifications is null; in both
                        // cases indexes 58 to 63 still need handling.
                        return;
                    }
                } else {
                    // With no settingsData, indexes 2 to 57, 56 in all, go to j_2.d in fourteen
                    // groups of four; the email indexes 58 to 63 are left to the shared tail
                    // below.
                    androidx.databinding.j_2.d(supportSQLiteStatement, 2, 3, 4, 5);
                    androidx.databinding.j_2.d(supportSQLiteStatement, 6, 7, 8, 9);
                    androidx.databinding.j_2.d(supportSQLiteStatement, 10, 11, 12, 13);
                    androidx.databinding.j_2.d(supportSQLiteStatement, 14, 15, 16, 17);
                    androidx.databinding.j_2.d(supportSQLiteStatement, 18, 19, 20, 21);
                    androidx.databinding.j_2.d(supportSQLiteStatement, 22, 23, 24, 25);
                    androidx.databinding.j_2.d(supportSQLiteStatement, 26, 27, 28, 29);
                    androidx.databinding.j_2.d(supportSQLiteStatement, 30, 31, 32, 33);
                    androidx.databinding.j_2.d(supportSQLiteStatement, 34, 35, 36, 37);
                    androidx.databinding.j_2.d(supportSQLiteStatement, 38, 39, 40, 41);
                    androidx.databinding.j_2.d(supportSQLiteStatement, 42, 43, 44, 45);
                    androidx.databinding.j_2.d(supportSQLiteStatement, 46, 47, 48, 49);
                    androidx.databinding.j_2.d(supportSQLiteStatement, 50, 51, 52, 53);
                    androidx.databinding.j_2.d(supportSQLiteStatement, 54, 55, 56, 57);
                }
                // Shared tail for both paths that skip the return above: 58 to 61 go to j_2.d as
                // one group and 62 and 63 are bound to NULL, so every email index from 58 to 63
                // appears in some call.
                androidx.databinding.j_2.d(supportSQLiteStatement, 58, 59, 60, 61);
                supportSQLiteStatement.bindNull(62);
                supportSQLiteStatement.bindNull(63);
            }
        };
        // Constructs the uid-keyed DeleteAdapter on this database, with 0 as its int argument.
        new DeleteAdapter(roomDatabase, 0);
        // Anonymous update adapter. It binds a SettingsResult the same way as the insert adapter,
        // but its statement also needs the uid a second time for the WHERE clause, 64 parameters
        // in all.
        new androidx.room.EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public final String createQuery() {
                // SET lists the same 63 columns in the same order as the insert, so indexes 1 to
                // 63 mean the same here as there; the 64th ? is the uid in WHERE. OR ABORT makes a
                // constraint violation abort the statement, and a uid that matches no row updates
                // nothing.
                return "UPDATE OR ABORT `SettingsTable` SET `uid` = ?,`settingspendingUsername` = ?,`settingsprofileuser_id` = ?,`settingsprofileusername` = ?,`settingsprofileemail` = ?,`settingsprofilegender` = ?,`settingsprofilefullLocation` = ?,`settingsprofileisFavorite` = ?,`settingsprofileisOnline` = ?,`settingsprofilemetricSystem` = ?,`settingsprofileisZensaZaDisplay` = ?,`settingsprofilephotoCount` = ?,`settingsprofilematchStatus` = ?,`settingsprofileprofileDetails` = ?,`settingsprofilelookingFor` = ?,`settingsprofileage` = ?,`settingsprofilesexualOrientation` = ?,`settingsprofilebodyType` = ?,`settingsprofileheight` = ?,`settingsprofileeyeColor` = ?,`settingsprofilehairColor` = ?,`settingsprofilelanguages` = ?,`settingsprofileethnicity` = ?,`settingsprofilerelationshipStatus` = ?,`settingsprofilezodiac` = ?,`settingsprofilepartnerAge` = ?,`settingsprofilepartnerSexualOrientation` = ?,`settingsprofilepartnerProfileAttributes` = ?,`settingsprofileinterestedInFormatted` = ?,`settingsprofileinterestedIn` = ?,`settingsprofilebirthday` = ?,`settingsprofilepartnerBirthday` = ?,`settingsprofileregisteredAfterPhoneVerificationEnabled` = ?,`settingsprofileprofilePhotodecency` = ?,`settingsprofileprofilePhotostatus` = ?,`settingsprofileprofilePhotophotoUrlProfileoriginal` = ?,`settingsprofileprofilePhotophotoUrlProfileprofileSquare500` = ?,`settingsprofileprofilePhotophotoUrlProfileprofileNormal` = ?,`settingsprofileprofilePhotophotoUrlProfilethumbnail` = ?,`settingsprofilephotosWrapperphotos` = ?,`settingsprofilephotoCountDetailsphotoCountPublicCountapproved` = ?,`settingsprofilephotoCountDetailsphotoCountPublicCountpending` = ?,`settingsprofilephotoCountDetailsphotoCountPublicCountpendingForProfile` = ?,`settingsprofilephotoCountDetailsphotoCountPrivateCountapproved` = ?,`settingsprofilephotoCountDetailsphotoCountPrivateCountpending` = ?,`settingsprofilephotoCountDetailsphotoCountPrivateCountpendingForProfile` = ?,`settingsprofileprivatePhotosAccessMapblock` = ?,`settingsprofileprivatePhotosAccessMapunlocked` = ?,`settingsprofileprivatePhotosAccessMaprequested` = ?,`settingsprofileprivatePhotosAccessMapshare` = ?,`settingsprofileprivatePhotosAccessMaprequest` = ?,`settingsprofilegeolocationlatitude` = ?,`settingsprofilegeolocationlongitude` = ?,`settingsprofilegeolocationcityDisplayName` = ?,`settingsprofilegeolocationcountryCode` = ?,`settingsprofileuserPreferencesisSocialLogin` = ?,`settingsprofileuserPreferencesphoneVerificationStatus` = ?,`settingsemailNotificationsreceiveAllEmails` = ?,`settingsemailNotificationsreceiveMatch` = ?,`settingsemailNotificationsreceiveMessage` = ?,`settingsemailNotificationsreceiveFavorite` = ?,`settingsemailNotificationsreceivePhotoRequest` = ?,`settingsemailNotificationsreceivePhotoShared` = ? WHERE `uid` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                // As in the insert adapter, an argument that is not a SettingsResult throws
                // ClassCastException here.
                SettingsResult settingsResult = (SettingsResult) obj;
                // Index 1 sets uid to its own value. With uid 7, the statement becomes SET uid =
                // 7, ... WHERE uid = 7, so the key itself does not change.
                supportSQLiteStatement.bindLong(1, (long) settingsResult.uid);
                SettingsData settingsData = settingsResult.settingsData;
                if (settingsData != null) {
                    String str = settingsData.pendingUsername;
                    if (str == null) {
                        supportSQLiteStatement.bindNull(2);
                    } else {
                        supportSQLiteStatement.bindString(2, str);
                    }
                    // Profile columns 3 to 57 are bound exactly as in the insert adapter. Any
                    // change to one binding must be mirrored in the other, so both statements keep
                    // the same column layout.
                    UserEntity userEntity = settingsData.profile;
                    if (userEntity != null) {
                        supportSQLiteStatement.bindLong(3, (long) userEntity.userId);
                        String str2 = userEntity.username;
                        if (str2 == null) {
                            supportSQLiteStatement.bindNull(4);
                        } else {
                            supportSQLiteStatement.bindString(4, str2);
                        }
                        String str3 = userEntity.email;
                        if (str3 == null) {
                            supportSQLiteStatement.bindNull(5);
                        } else {
                            supportSQLiteStatement.bindString(5, str3);
                        }
                        DatabaseGender databaseGender = userEntity.gender;
                        if (databaseGender == null) {
                            supportSQLiteStatement.bindNull(6);
                        } else {
                            supportSQLiteStatement.bindString(6, SettingsDao_Impl.genderToString(SettingsDao_Impl.this, databaseGender));
                        }
                        String str4 = userEntity.fullLocation;
                        if (str4 == null) {
                            supportSQLiteStatement.bindNull(7);
                        } else {
                            supportSQLiteStatement.bindString(7, str4);
                        }
                        Boolean bool = userEntity.isFavorite;
                        // Same mapping as the insert for the nullable Boolean: TRUE to 1, FALSE to
                        // 0, null to NULL in column 8.
                        Integer valueOf2 = bool == null ? null : Integer.valueOf(bool.booleanValue() ? 1 : 0);
                        if (valueOf2 == null) {
                            supportSQLiteStatement.bindNull(8);
                        } else {
                            supportSQLiteStatement.bindLong(8, (long) valueOf2.intValue());
                        }
                        supportSQLiteStatement.bindLong(9, userEntity.isOnline);
                        supportSQLiteStatement.bindLong(10, (long) (userEntity.metricSystem ? 1 : 0));
                        supportSQLiteStatement.bindLong(11, (long) (userEntity.isZensaZaDisplay ? 1 : 0));
                        Integer num = userEntity.photoCount;
                        if (num == null) {
                            supportSQLiteStatement.bindNull(12);
                        } else {
                            supportSQLiteStatement.bindLong(12, (long) num.intValue());
                        }
                        DatabaseMatchStatus databaseMatchStatus = userEntity.matchStatus;
                        if (databaseMatchStatus == null) {
                            supportSQLiteStatement.bindNull(13);
                        } else {
                            supportSQLiteStatement.bindString(13, SettingsDao_Impl.matchStatusToString(SettingsDao_Impl.this, databaseMatchStatus));
                        }
                        SettingsDao_Impl.this.converters.getClass();
                        supportSQLiteStatement.bindString(14, com.jalriza.soltalia.database.Converters.profileDetailsListToString(userEntity.profileDetails));
                        SettingsDao_Impl.this.converters.getClass();
                        supportSQLiteStatement.bindString(15, com.jalriza.soltalia.database.Converters.lookingForListToString(userEntity.lookingFor));
                        // age here, and partnerAge at 26 below, are written as numbers with no
                        // null branch, just as in the insert.
                        supportSQLiteStatement.bindLong(16, userEntity.age);
                        DatabaseSexualOrientation databaseSexualOrientation = userEntity.sexualOrientation;
                        if (databaseSexualOrientation == null) {
                            supportSQLiteStatement.bindNull(17);
                        } else {
                            supportSQLiteStatement.bindString(17, SettingsDao_Impl.sexualOrientationToString(SettingsDao_Impl.this, databaseSexualOrientation));
                        }
                        DatabaseBodyType databaseBodyType = userEntity.bodyType;
                        if (databaseBodyType == null) {
                            supportSQLiteStatement.bindNull(18);
                        } else {
                            supportSQLiteStatement.bindString(18, SettingsDao_Impl.bodyTypeToString(SettingsDao_Impl.this, databaseBodyType));
                        }
                        String str5 = userEntity.height;
                        if (str5 == null) {
                            supportSQLiteStatement.bindNull(19);
                        } else {
                            supportSQLiteStatement.bindString(19, str5);
                        }
                        DatabaseEyeColor databaseEyeColor = userEntity.eyeColor;
                        if (databaseEyeColor == null) {
                            supportSQLiteStatement.bindNull(20);
                        } else {
                            supportSQLiteStatement.bindString(20, SettingsDao_Impl.eyeColorToString(SettingsDao_Impl.this, databaseEyeColor));
                        }
                        DatabaseHairColor databaseHairColor = userEntity.hairColor;
                        if (databaseHairColor == null) {
                            supportSQLiteStatement.bindNull(21);
                        } else {
                            supportSQLiteStatement.bindString(21, SettingsDao_Impl.hairColorToString(SettingsDao_Impl.this, databaseHairColor));
                        }
                        supportSQLiteStatement.bindString(22, com.jalriza.soltalia.database.Converters.languageListToString(userEntity.languages));
                        DatabaseEthnicity databaseEthnicity = userEntity.ethnicity;
                        if (databaseEthnicity == null) {
                            supportSQLiteStatement.bindNull(23);
                        } else {
                            supportSQLiteStatement.bindString(23, SettingsDao_Impl.ethnicityToString(SettingsDao_Impl.this, databaseEthnicity));
                        }
                        DatabaseRelationshipStatus databaseRelationshipStatus = userEntity.relationshipStatus;
                        if (databaseRelationshipStatus == null) {
                            supportSQLiteStatement.bindNull(24);
                        } else {
                            supportSQLiteStatement.bindString(24, SettingsDao_Impl.relationshipStatusToString(SettingsDao_Impl.this, databaseRelationshipStatus));
                        }
                        DatabaseZodiac databaseZodiac = userEntity.zodiac;
                        if (databaseZodiac == null) {
                            supportSQLiteStatement.bindNull(25);
                        } else {
                            supportSQLiteStatement.bindString(25, SettingsDao_Impl.zodiacToString(SettingsDao_Impl.this, databaseZodiac));
                        }
                        supportSQLiteStatement.bindLong(26, userEntity.partnerAge);
                        DatabaseSexualOrientation databaseSexualOrientation2 = userEntity.partnerSexualOrientation;
                        if (databaseSexualOrientation2 == null) {
                            supportSQLiteStatement.bindNull(27);
                        } else {
                            supportSQLiteStatement.bindString(27, SettingsDao_Impl.sexualOrientationToString(SettingsDao_Impl.this, databaseSexualOrientation2));
                        }
                        supportSQLiteStatement.bindString(28, com.jalriza.soltalia.database.Converters.profileAttributesListToString(userEntity.partnerProfileAttributes));
                        supportSQLiteStatement.bindString(29, com.jalriza.soltalia.database.Converters.stringMapToString(userEntity.interestedInFormatted));
                        supportSQLiteStatement.bindString(30, com.jalriza.soltalia.database.Converters.stringListToString(userEntity.interestedIn));
                        String str6 = userEntity.birthday;
                        if (str6 == null) {
                            supportSQLiteStatement.bindNull(31);
                        } else {
                            supportSQLiteStatement.bindString(31, str6);
                        }
                        String str7 = userEntity.partnerBirthday;
                        if (str7 == null) {
                            supportSQLiteStatement.bindNull(32);
                        } else {
                            supportSQLiteStatement.bindString(32, str7);
                        }
                        supportSQLiteStatement.bindLong(33, (long) (userEntity.registeredAfterPhoneVerificationEnabled ? 1 : 0));
                        // Photo columns 34 to 39 follow the insert's layout, including the split
                        // of the absent-photo case into one group of four and two single NULLs.
                        DatabaseUserProfilePhoto databaseUserProfilePhoto = userEntity.profilePhoto;
                        if (databaseUserProfilePhoto != null) {
                            if (databaseUserProfilePhoto.getDecency() == null) {
                                supportSQLiteStatement.bindNull(34);
                            } else {
                                supportSQLiteStatement.bindString(34, SettingsDao_Impl.decencyToString(SettingsDao_Impl.this, databaseUserProfilePhoto.getDecency()));
                            }
                            if (databaseUserProfilePhoto.getStatus() == null) {
                                supportSQLiteStatement.bindNull(35);
                            } else {
                                supportSQLiteStatement.bindString(35, SettingsDao_Impl.photoStatusToString(SettingsDao_Impl.this, databaseUserProfilePhoto.getStatus()));
                            }
                            DatabaseUserPhotoUrl photoUrl = databaseUserProfilePhoto.getPhotoUrl();
                            if (photoUrl != null) {
                                if (photoUrl.getOriginal() == null) {
                                    supportSQLiteStatement.bindNull(36);
                                } else {
                                    supportSQLiteStatement.bindString(36, photoUrl.getOriginal());
                                }
                                if (photoUrl.getProfileSquare500() == null) {
                                    supportSQLiteStatement.bindNull(37);
                                } else {
                                    supportSQLiteStatement.bindString(37, photoUrl.getProfileSquare500());
                                }
                                if (photoUrl.getProfileNormal() == null) {
                                    supportSQLiteStatement.bindNull(38);
                                } else {
                                    supportSQLiteStatement.bindString(38, photoUrl.getProfileNormal());
                                }
                                if (photoUrl.getThumbnail() == null) {
                                    supportSQLiteStatement.bindNull(39);
                                } else {
                                    supportSQLiteStatement.bindString(39, photoUrl.getThumbnail());
                                }
                            } else {
                                androidx.databinding.j_2.d(supportSQLiteStatement, 36, 37, 38, 39);
                            }
                        } else {
                            androidx.databinding.j_2.d(supportSQLiteStatement, 34, 35, 36, 37);
                            supportSQLiteStatement.bindNull(38);
                            supportSQLiteStatement.bindNull(39);
                        }
                        DatabaseUserPhotosWrapper photosWrapper = userEntity.photosWrapper;
                        if (photosWrapper != null) {
                            supportSQLiteStatement.bindString(40, com.jalriza.soltalia.database.Converters.photoListToString(photosWrapper.getPhotos()));
                        } else {
                            supportSQLiteStatement.bindNull(40);
                        }
                        // Public and private counts again fill 41 to 43 and 44 to 46
                        // independently, three numbers or three NULLs per side.
                        DatabaseUserPhotoCountDetails photoCountDetails = userEntity.photoCountDetails;
                        if (photoCountDetails != null) {
                            DatabaseUserPhotoCountWrapper publicCount = photoCountDetails.getPublicCount();
                            if (publicCount != null) {
                                supportSQLiteStatement.bindLong(41, (long) publicCount.getApproved());
                                supportSQLiteStatement.bindLong(42, (long) publicCount.getPending());
                                supportSQLiteStatement.bindLong(43, (long) publicCount.getPendingForProfile());
                            } else {
                                supportSQLiteStatement.bindNull(41);
                                supportSQLiteStatement.bindNull(42);
                                supportSQLiteStatement.bindNull(43);
                            }
                            DatabaseUserPhotoCountWrapper privateCount = photoCountDetails.getPrivateCount();
                            if (privateCount != null) {
                                supportSQLiteStatement.bindLong(44, (long) privateCount.getApproved());
                                supportSQLiteStatement.bindLong(45, (long) privateCount.getPending());
                                supportSQLiteStatement.bindLong(46, (long) privateCount.getPendingForProfile());
                            } else {
                                supportSQLiteStatement.bindNull(44);
                                supportSQLiteStatement.bindNull(45);
                                supportSQLiteStatement.bindNull(46);
                            }
                        } else {
                            androidx.databinding.j_2.d(supportSQLiteStatement, 41, 42, 43, 44);
                            supportSQLiteStatement.bindNull(45);
                            supportSQLiteStatement.bindNull(46);
                        }
                        DatabaseUserPrivatePhotosAccessMap privatePhotosAccessMap = userEntity.privatePhotosAccessMap;
                        if (privatePhotosAccessMap != null) {
                            supportSQLiteStatement.bindLong(47, (long) (privatePhotosAccessMap.getBlock() ? 1 : 0));
                            supportSQLiteStatement.bindLong(48, (long) (privatePhotosAccessMap.getUnlocked() ? 1 : 0));
                            supportSQLiteStatement.bindLong(49, (long) (privatePhotosAccessMap.getRequested() ? 1 : 0));
                            supportSQLiteStatement.bindLong(50, (long) (privatePhotosAccessMap.getShare() ? 1 : 0));
                            supportSQLiteStatement.bindLong(51, (long) (privatePhotosAccessMap.getRequest() ? 1 : 0));
                        } else {
                            androidx.databinding.j_2.d(supportSQLiteStatement, 47, 48, 49, 50);
                            supportSQLiteStatement.bindNull(51);
                        }
                        // Geolocation fills 52 to 55 as in the insert: two doubles, then two
                        // nullable strings, or one j_2.d call for all four.
                        DatabaseUserGeolocation geolocation = userEntity.geolocation;
                        if (geolocation != null) {
                            supportSQLiteStatement.bindDouble(52, geolocation.getLatitude());
                            supportSQLiteStatement.bindDouble(53, geolocation.getLongitude());
                            if (geolocation.getCityDisplayName() == null) {
                                supportSQLiteStatement.bindNull(54);
                            } else {
                                supportSQLiteStatement.bindString(54, geolocation.getCityDisplayName());
                            }
                            if (geolocation.getCountryCode() == null) {
                                supportSQLiteStatement.bindNull(55);
                            } else {
                                supportSQLiteStatement.bindString(55, geolocation.getCountryCode());
                            }
                        } else {
                            androidx.databinding.j_2.d(supportSQLiteStatement, 52, 53, 54, 55);
                        }
                        DatabaseUserPreferences userPreferences = userEntity.userPreferences;
                        if (userPreferences != null) {
                            // Column 56 again takes isSocialLogin() as a plain number, and 57
                            // takes the verification status text or NULL.
                            supportSQLiteStatement.bindLong(56, userPreferences.isSocialLogin());
                            if (userPreferences.getPhoneVerificationStatus() == null) {
                                supportSQLiteStatement.bindNull(57);
                            } else {
                                supportSQLiteStatement.bindString(57, SettingsDao_Impl.phoneVerificationStatusToString(SettingsDao_Impl.this, userPreferences.getPhoneVerificationStatus()));
                            }
                        } else {
                            supportSQLiteStatement.bindNull(56);
                            supportSQLiteStatement.bindNull(57);
                        }
                    } else {
                        // With no profile in the update, the same thirteen j_2.d groups reach 3 to
                        // 54 and bindNull handles 55 to 57, as in the insert.
                        androidx.databinding.j_2.d(supportSQLiteStatement, 3, 4, 5, 6);
                        androidx.databinding.j_2.d(supportSQLiteStatement, 7, 8, 9, 10);
                        androidx.databinding.j_2.d(supportSQLiteStatement, 11, 12, 13, 14);
                        androidx.databinding.j_2.d(supportSQLiteStatement, 15, 16, 17, 18);
                        androidx.databinding.j_2.d(supportSQLiteStatement, 19, 20, 21, 22);
                        androidx.databinding.j_2.d(supportSQLiteStatement, 23, 24, 25, 26);
                        androidx.databinding.j_2.d(supportSQLiteStatement, 27, 28, 29, 30);
                        androidx.databinding.j_2.d(supportSQLiteStatement, 31, 32, 33, 34);
                        androidx.databinding.j_2.d(supportSQLiteStatement, 35, 36, 37, 38);
                        androidx.databinding.j_2.d(supportSQLiteStatement, 39, 40, 41, 42);
                        androidx.databinding.j_2.d(supportSQLiteStatement, 43, 44, 45, 46);
                        androidx.databinding.j_2.d(supportSQLiteStatement, 47, 48, 49, 50);
                        androidx.databinding.j_2.d(supportSQLiteStatement, 51, 52, 53, 54);
                        supportSQLiteStatement.bindNull(55);
                        supportSQLiteStatement.bindNull(56);
                        supportSQLiteStatement.bindNull(57);
                    }
                    // Unlike the insert adapter, the update handles missing email settings inside
                    // this branch, so there is no early return and no shared tail; every path
                    // reaches the uid bind at the end.
                    EmailNotificationSettings emailNotifications = settingsData.emailNotifications;
                    if (emailNotifications != null) {
                        supportSQLiteStatement.bindLong(58, (long) (emailNotifications.receiveAllEmails ? 1 : 0));
                        supportSQLiteStatement.bindLong(59, (long) (emailNotifications.receiveMatch ? 1 : 0));
                        supportSQLiteStatement.bindLong(60, (long) (emailNotifications.receiveMessage ? 1 : 0));
                        supportSQLiteStatement.bindLong(61, (long) (emailNotifications.receiveFavorite ? 1 : 0));
                        supportSQLiteStatement.bindLong(62, (long) (emailNotifications.receivePhotoRequest ? 1 : 0));
                        supportSQLiteStatement.bindLong(63, (long) (emailNotifications.receivePhotoShared ? 1 : 0));
                    } else {
                        // With no emailNotifications, 58 to 61 go to j_2.d and 62 and 63 are bound
                        // to NULL here.
                        androidx.databinding.j_2.d(supportSQLiteStatement, 58, 59, 60, 61);
                        supportSQLiteStatement.bindNull(62);
                        supportSQLiteStatement.bindNull(63);
                    }
                } else {
                    // With no settingsData, fifteen j_2.d groups reach 2 to 61 and two bindNull
                    // calls handle 62 and 63, so all 62 non-key SET values are dealt with in this
                    // one branch.
                    androidx.databinding.j_2.d(supportSQLiteStatement, 2, 3, 4, 5);
                    androidx.databinding.j_2.d(supportSQLiteStatement, 6, 7, 8, 9);
                    androidx.databinding.j_2.d(supportSQLiteStatement, 10, 11, 12, 13);
                    androidx.databinding.j_2.d(supportSQLiteStatement, 14, 15, 16, 17);
                    androidx.databinding.j_2.d(supportSQLiteStatement, 18, 19, 20, 21);
                    androidx.databinding.j_2.d(supportSQLiteStatement, 22, 23, 24, 25);
                    androidx.databinding.j_2.d(supportSQLiteStatement, 26, 27, 28, 29);
                    androidx.databinding.j_2.d(supportSQLiteStatement, 30, 31, 32, 33);
                    androidx.databinding.j_2.d(supportSQLiteStatement, 34, 35, 36, 37);
                    androidx.databinding.j_2.d(supportSQLiteStatement, 38, 39, 40, 41);
                    androidx.databinding.j_2.d(supportSQLiteStatement, 42, 43, 44, 45);
                    androidx.databinding.j_2.d(supportSQLiteStatement, 46, 47, 48, 49);
                    androidx.databinding.j_2.d(supportSQLiteStatement, 50, 51, 52, 53);
                    androidx.databinding.j_2.d(supportSQLiteStatement, 54, 55, 56, 57);
                    androidx.databinding.j_2.d(supportSQLiteStatement, 58, 59, 60, 61);
                    supportSQLiteStatement.bindNull(62);
                    supportSQLiteStatement.bindNull(63);
                }
                // The WHERE placeholder is index 64 and takes the same uid as index 1. It is bound
                // last on every path; without it, the row selector would have no value.
                supportSQLiteStatement.bindLong(64, (long) settingsResult.uid);
            }
        };
        // Constructs the ClearSettingsStatement, which deletes every row of SettingsTable, on this
        // database.
        new ClearSettingsStatement(roomDatabase);
    }

    /**
     * Maps a body type to the text stored in column 18, e.g. SLIM_SLENDER to "SLIM_SLENDER". Like
     * the other ...ToString helpers, it is static and takes the DAO as its first argument.
     */
    public static String bodyTypeToString(SettingsDao_Impl settingsDao_Impl, DatabaseBodyType databaseBodyType) {
        // getClass() on the DAO argument throws NullPointerException if it is null and otherwise
        // has no effect on the result; the same call opens each helper below.
        settingsDao_Impl.getClass();
        // A null enum returns null. In the bind code above, the null check comes before each call,
        // so there this branch is not reached.
        if (databaseBodyType == null) {
            return null;
        }
        switch (databaseBodyType) {
            case CURVY:
                return "CURVY";
            case ATHLETIC:
                return "ATHLETIC";
            case AVERAGE:
                return "AVERAGE";
            case SLIM_SLENDER:
                return "SLIM_SLENDER";
            // Any constant not named in the cases above throws IllegalArgumentException with the
            // value in the message. Inside a bind, the exception ends the bind before the
            // statement runs.
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + databaseBodyType);
        }
    }

    /**
     * Handles two decency values, FAMILY_SAFE and EXPLICIT, each stored under its own name in
     * column 34.
     */
    public static String decencyToString(SettingsDao_Impl settingsDao_Impl, DatabaseDecency databaseDecency) {
        settingsDao_Impl.getClass();
        if (databaseDecency == null) {
            return null;
        }
        switch (databaseDecency) {
            case FAMILY_SAFE:
                return "FAMILY_SAFE";
            case EXPLICIT:
                return "EXPLICIT";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + databaseDecency);
        }
    }

    /**
     * Ethnicity for column 23: six names written as themselves, e.g. HISPANIC as "HISPANIC"; any
     * unlisted constant throws.
     */
    public static String ethnicityToString(SettingsDao_Impl settingsDao_Impl, DatabaseEthnicity databaseEthnicity) {
        settingsDao_Impl.getClass();
        if (databaseEthnicity == null) {
            return null;
        }
        switch (databaseEthnicity) {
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
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + databaseEthnicity);
        }
    }

    /**
     * Eye color for column 20. GREY and OTHER also appear as cases in hairColorToString, but they
     * belong to a different enum type there, so each helper switches on its own type.
     */
    public static String eyeColorToString(SettingsDao_Impl settingsDao_Impl, DatabaseEyeColor databaseEyeColor) {
        settingsDao_Impl.getClass();
        if (databaseEyeColor == null) {
            return null;
        }
        switch (databaseEyeColor) {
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
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + databaseEyeColor);
        }
    }

    /**
     * Gender for column 6, four names: FEMALE, MALE, COUPLE and TRANS.
     */
    public static String genderToString(SettingsDao_Impl settingsDao_Impl, DatabaseGender databaseGender) {
        settingsDao_Impl.getClass();
        if (databaseGender == null) {
            return null;
        }
        switch (databaseGender) {
            case FEMALE:
                return "FEMALE";
            case MALE:
                return "MALE";
            case COUPLE:
                return "COUPLE";
            case TRANS:
                return "TRANS";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + databaseGender);
        }
    }

    /**
     * Hair color for column 21; five names, each written as itself.
     */
    public static String hairColorToString(SettingsDao_Impl settingsDao_Impl, DatabaseHairColor databaseHairColor) {
        settingsDao_Impl.getClass();
        if (databaseHairColor == null) {
            return null;
        }
        switch (databaseHairColor) {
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
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + databaseHairColor);
        }
    }

    /**
     * Match status for column 13; six names, from NO_RELATION to FRIENDS_BY_USER.
     */
    public static String matchStatusToString(SettingsDao_Impl settingsDao_Impl, DatabaseMatchStatus databaseMatchStatus) {
        settingsDao_Impl.getClass();
        if (databaseMatchStatus == null) {
            return null;
        }
        switch (databaseMatchStatus) {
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
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + databaseMatchStatus);
        }
    }

    /**
     * Relationship status for column 24; five names, including DOES_NOT_MATTER and
     * OPEN_RELATIONSHIP.
     */
    public static String relationshipStatusToString(SettingsDao_Impl settingsDao_Impl, DatabaseRelationshipStatus databaseRelationshipStatus) {
        settingsDao_Impl.getClass();
        if (databaseRelationshipStatus == null) {
            return null;
        }
        switch (databaseRelationshipStatus) {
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
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + databaseRelationshipStatus);
        }
    }

    /**
     * Writes one of five orientation names and serves both columns 17 and 27. Its cases and those
     * of stringToSexualOrientation cover the same five names, so each written name maps back to
     * the same constant.
     */
    public static String sexualOrientationToString(SettingsDao_Impl settingsDao_Impl, DatabaseSexualOrientation databaseSexualOrientation) {
        settingsDao_Impl.getClass();
        if (databaseSexualOrientation == null) {
            return null;
        }
        switch (databaseSexualOrientation) {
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
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + databaseSexualOrientation);
        }
    }

    /**
     * Reverse of sexualOrientationToString: turns stored text back into the enum. Matching is
     * exact and case-sensitive, so "GAY" gives GAY, but "gay" throws.
     */
    public static DatabaseSexualOrientation stringToSexualOrientation(SettingsDao_Impl settingsDao_Impl, String str) {
        settingsDao_Impl.getClass();
        // The null check must come first: a switch on a null String throws NullPointerException.
        // With the check, NULL in the column comes back as a null enum.
        if (str == null) {
            return null;
        }
        switch (str) {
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
            // Any text not among the five cases throws IllegalArgumentException naming the value.
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + str);
        }
    }

    /**
     * Photo status for column 35, four names: APPROVED, PENDING, PENDING_FOR_PROFILE and REJECTED.
     */
    public static String photoStatusToString(SettingsDao_Impl settingsDao_Impl, DatabaseStatus databaseStatus) {
        settingsDao_Impl.getClass();
        if (databaseStatus == null) {
            return null;
        }
        switch (databaseStatus) {
            case APPROVED:
                return "APPROVED";
            case PENDING:
                return "PENDING";
            case PENDING_FOR_PROFILE:
                return "PENDING_FOR_PROFILE";
            case REJECTED:
                return "REJECTED";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + databaseStatus);
        }
    }

    /**
     * Phone verification status for column 57; five names, from NOT_NEEDED to LOCKED_OUT.
     */
    public static String phoneVerificationStatusToString(SettingsDao_Impl settingsDao_Impl, DatabaseUserPhoneVerificationStatus databaseUserPhoneVerificationStatus) {
        settingsDao_Impl.getClass();
        if (databaseUserPhoneVerificationStatus == null) {
            return null;
        }
        switch (databaseUserPhoneVerificationStatus) {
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
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + databaseUserPhoneVerificationStatus);
        }
    }

    /**
     * Reverse of zodiacToString for the twelve signs. The case order differs from the writer's,
     * but each name maps back to the constant it came from, e.g. "LEO" to LEO.
     */
    public static DatabaseZodiac stringToZodiac(SettingsDao_Impl settingsDao_Impl, String str) {
        settingsDao_Impl.getClass();
        // Null text gives a null sign; the check runs before the String switch, which would
        // otherwise throw NullPointerException.
        if (str == null) {
            return null;
        }
        switch (str) {
            case "PISCES":
                return DatabaseZodiac.PISCES;
            case "TAURUS":
                return DatabaseZodiac.TAURUS;
            case "SCORPIO":
                return DatabaseZodiac.SCORPIO;
            case "SAGITTARIUS":
                return DatabaseZodiac.SAGITTARIUS;
            case "LEO":
                return DatabaseZodiac.LEO;
            case "LIBRA":
                return DatabaseZodiac.LIBRA;
            case "ARIES":
                return DatabaseZodiac.ARIES;
            case "VIRGO":
                return DatabaseZodiac.VIRGO;
            case "CANCER":
                return DatabaseZodiac.CANCER;
            case "AQUARIUS":
                return DatabaseZodiac.AQUARIUS;
            case "CAPRICORN":
                return DatabaseZodiac.CAPRICORN;
            case "GEMINI":
                return DatabaseZodiac.GEMINI;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + str);
        }
    }

    /**
     * Writes the twelve sign names for column 25. Each name matches a case in stringToZodiac, so a
     * write followed by a read returns the same constant.
     */
    public static String zodiacToString(SettingsDao_Impl settingsDao_Impl, DatabaseZodiac databaseZodiac) {
        settingsDao_Impl.getClass();
        if (databaseZodiac == null) {
            return null;
        }
        switch (databaseZodiac) {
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
            // An unlisted constant throws instead of storing text that stringToZodiac could not
            // read back.
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + databaseZodiac);
        }
    }

    /**
     * Returns a Flow of the settings read from SettingsTable; Room reruns the query whenever it
     * sees that table change.
     */
    @Override
    public final kotlinx.coroutines.flow.Flow observeSettings() {
        // Selects the 62 data columns and then uid, aliased as uid, last. The column positions
        // here differ from the insert's parameter positions, where uid comes first. The 0 means
        // the query takes no bind arguments; with no WHERE, it reads the whole table.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT `settingspendingUsername`, `settingsprofileuser_id`, `settingsprofileusername`, `settingsprofileemail`, `settingsprofilegender`, `settingsprofilefullLocation`, `settingsprofileisFavorite`, `settingsprofileisOnline`, `settingsprofilemetricSystem`, `settingsprofileisZensaZaDisplay`, `settingsprofilephotoCount`, `settingsprofilematchStatus`, `settingsprofileprofileDetails`, `settingsprofilelookingFor`, `settingsprofileage`, `settingsprofilesexualOrientation`, `settingsprofilebodyType`, `settingsprofileheight`, `settingsprofileeyeColor`, `settingsprofilehairColor`, `settingsprofilelanguages`, `settingsprofileethnicity`, `settingsprofilerelationshipStatus`, `settingsprofilezodiac`, `settingsprofilepartnerAge`, `settingsprofilepartnerSexualOrientation`, `settingsprofilepartnerProfileAttributes`, `settingsprofileinterestedInFormatted`, `settingsprofileinterestedIn`, `settingsprofilebirthday`, `settingsprofilepartnerBirthday`, `settingsprofileregisteredAfterPhoneVerificationEnabled`, `settingsprofileprofilePhotodecency`, `settingsprofileprofilePhotostatus`, `settingsprofileprofilePhotophotoUrlProfileoriginal`, `settingsprofileprofilePhotophotoUrlProfileprofileSquare500`, `settingsprofileprofilePhotophotoUrlProfileprofileNormal`, `settingsprofileprofilePhotophotoUrlProfilethumbnail`, `settingsprofilephotosWrapperphotos`, `settingsprofilephotoCountDetailsphotoCountPublicCountapproved`, `settingsprofilephotoCountDetailsphotoCountPublicCountpending`, `settingsprofilephotoCountDetailsphotoCountPublicCountpendingForProfile`, `settingsprofilephotoCountDetailsphotoCountPrivateCountapproved`, `settingsprofilephotoCountDetailsphotoCountPrivateCountpending`, `settingsprofilephotoCountDetailsphotoCountPrivateCountpendingForProfile`, `settingsprofileprivatePhotosAccessMapblock`, `settingsprofileprivatePhotosAccessMapunlocked`, `settingsprofileprivatePhotosAccessMaprequested`, `settingsprofileprivatePhotosAccessMapshare`, `settingsprofileprivatePhotosAccessMaprequest`, `settingsprofilegeolocationlatitude`, `settingsprofilegeolocationlongitude`, `settingsprofilegeolocationcityDisplayName`, `settingsprofilegeolocationcountryCode`, `settingsprofileuserPreferencesisSocialLogin`, `settingsprofileuserPreferencesphoneVerificationStatus`, `settingsemailNotificationsreceiveAllEmails`, `settingsemailNotificationsreceiveMatch`, `settingsemailNotificationsreceiveMessage`, `settingsemailNotificationsreceiveFavorite`, `settingsemailNotificationsreceivePhotoRequest`, `settingsemailNotificationsreceivePhotoShared`, `SettingsTable`.`uid` AS `uid` FROM SettingsTable", 0);
        // Only SettingsTable is observed, so writes to other tables do not rerun the query.
        String[] tableNames = {"SettingsTable"};
        // UserCursorCallable receives this DAO and the acquired query; the Flow calls it each time
        // the SELECT has to run.
        UserCursorCallable callable = new UserCursorCallable(this, query);
        // The false argument means the callable is not run inside a transaction. Room runs it when
        // the Flow is collected and again after each change to the observed table, emitting each
        // result.
        return androidx.room.CoroutinesRoom.createFlow(this.database, false, tableNames, callable);
    }
}
