/*
 * Acts as the concrete Room database behind Database. It describes fifteen SQLite tables, creates
 * them in a new file, checks the tables of an existing file against the same description, and
 * hands out one cached object for each DAO getter. Room's builder calls createOpenHelper and
 * createInvalidationTracker. When the file is first opened, the RoomOpenHelper delegate creates,
 * migrates or validates the schema, and onOpen then records the live connection and starts change
 * tracking. Each DAO getter builds its object with this database on first use and keeps it in a
 * volatile field. The same fifteen table names appear in the tracker, createAllTables,
 * dropAllTables, onValidateSchema and clearAllTables, so a table added or renamed in one place
 * must be changed in all five.
 */
package com.jalriza.soltalia.database

import androidx.room.util.dropFtsSyncTriggers
import androidx.room.migration.AutoMigrationSpec
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.database.user.ChatMessageDao
import app.database.user.ChatMessageDaoImpl
import dao.FavoritesDao
import dao.FavoritesDaoImpl
import app.database.user.MatchesDao
import app.database.user.MyMatchesDaoImpl
import app.database.user.MyVisitsDaoImpl
import app.database.user.ZensaZaRequestDao
import app.database.user.ProfileDao
import app.database.user.SettingsDao
import app.database.user.SettingsDao_Impl
import app.database.user.UserDao
import app.database.user.UserDaoImpl
import app.database.user.UserPhotoDao
import app.database.user.UserPhotoDaoImpl
import app.database.user.VisitsDao
import app.favorites.db.FavoritesNotificationDao
import app.favorites.db.FavoritesNotificationDaoImpl
import app.favorites.db.MatchesReceivedDao
import app.favorites.db.MatchesReceivedDaoImpl
import app.favorites.db.MyMatchesNotificationDao
import app.favorites.db.MyMatchesNotificationDaoImpl
import app.favorites.db.NotificationDao
import app.favorites.db.NotificationDao2
import app.favorites.db.NotificationDaoImpl
import app.favorites.db.NotificationListDao
import app.favorites.db.PrivatePhotosNotificationDao
import app.favorites.db.ViewNotificationDao
import com.jalriza.soltalia.android.chat.brireLia.model.local.BrireLiaDao
import com.jalriza.soltalia.android.chat.brireLia.model.local.BrireLiaDaoImpl
import java.util.Arrays

/**
 * Fills in the hooks Room calls while building, opening and clearing Database, and stores the
 * fifteen DAO caches the getters at the end read and write. The instance itself is the lock for
 * first-time DAO creation, so any other code that synchronizes on this database object waits on
 * the same monitor as those getters. None of the fields is set in a constructor; each stays null
 * until its getter runs.
 */
class Database_Impl : Database() {

    @Volatile
    var _userDao: UserDaoImpl? = null

    /**
     * Filled once by brireLiaDao() with a BrireLiaDaoImpl built on this database, then returned to
     * every later caller for the life of this instance.
     */
    @Volatile
    var _brireLiaDao: BrireLiaDaoImpl? = null

    /**
     * Filled once by chatMessageDao() with a ChatMessageDaoImpl, then handed out as ChatMessageDao
     * on every later call.
     */
    @Volatile
    var _chatMessageDao: ChatMessageDaoImpl? = null

    /**
     * Filled once by favoritesDao() with a FavoritesDaoImpl, then handed out typed as
     * FavoritesDao.
     */
    @Volatile
    var _favoritesDao: FavoritesDaoImpl? = null

    /**
     * Holds the MyMatchesDaoImpl that matchesDao() creates and returns typed as MatchesDao.
     */
    @Volatile
    var _matchesDao: MyMatchesDaoImpl? = null

    /**
     * Holds the MyVisitsDaoImpl that visitsDao() creates and returns typed as VisitsDao.
     */
    @Volatile
    var _visitsDao: MyVisitsDaoImpl? = null

    /**
     * Holds the SettingsDao_Impl that settingsDao() creates on first use.
     */
    @Volatile
    var _settingsDao: SettingsDao_Impl? = null

    /**
     * Holds the UserPhotoDaoImpl that userPhotoDao() creates on first use.
     */
    @Volatile
    var _userPhotoDao: UserPhotoDaoImpl? = null

    /**
     * Holds a ZensaZaRequestDao, which profileDao() creates and returns typed as ProfileDao. The
     * field is named after the getter, not after the class it stores.
     */
    @Volatile
    var _profileDao: ZensaZaRequestDao? = null

    /**
     * Holds the NotificationDaoImpl that notificationDao() creates and returns typed as
     * NotificationDao.
     */
    @Volatile
    var _notificationDao: NotificationDaoImpl? = null

    /**
     * Holds a FavoritesNotificationDaoImpl, which notificationListDao() creates and returns typed
     * as NotificationListDao. As with the fields around it, the name follows the getter, not the
     * stored class.
     */
    @Volatile
    var _notificationListDao: FavoritesNotificationDaoImpl? = null

    /**
     * Holds a MatchesReceivedDaoImpl, which favoritesNotificationDao() creates and returns typed
     * as FavoritesNotificationDao.
     */
    @Volatile
    var _favoritesNotificationDao: MatchesReceivedDaoImpl? = null

    /**
     * Holds a MyMatchesNotificationDaoImpl, which matchesReceivedDao() creates and returns typed
     * as MatchesReceivedDao.
     */
    @Volatile
    var _matchesReceivedDao: MyMatchesNotificationDaoImpl? = null

    /**
     * Holds a PrivatePhotosNotificationDao, which myMatchesNotificationDao() creates and returns
     * typed as MyMatchesNotificationDao.
     */
    @Volatile
    var _myMatchesNotificationDao: PrivatePhotosNotificationDao? = null

    /**
     * Holds a ViewNotificationDao, which notificationDao2() creates and returns typed as
     * NotificationDao2.
     */
    @Volatile
    var _notificationDao2: ViewNotificationDao? = null

    /**
     * Tells Room which provided type-converter classes each DAO interface needs, so Room can check
     * them against the converters registered on its builder. Every list here is empty, so none of
     * the fifteen DAO interfaces needs a converter registered for it. The keys are the interface
     * types the getters return, such as ProfileDao and NotificationDao2, not the classes stored in
     * the cache fields.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        // A new map is built on each call, so a caller that changes the returned map does not
        // affect later results.
        val map = HashMap<Class<*>, List<Class<*>>>()
        map.put(UserDao::class.java, emptyList())
        map.put(BrireLiaDao::class.java, emptyList())
        map.put(ChatMessageDao::class.java, emptyList())
        map.put(FavoritesDao::class.java, emptyList())
        map.put(MatchesDao::class.java, emptyList())
        map.put(VisitsDao::class.java, emptyList())
        map.put(SettingsDao::class.java, emptyList())
        map.put(UserPhotoDao::class.java, emptyList())
        map.put(ProfileDao::class.java, emptyList())
        map.put(NotificationDao::class.java, emptyList())
        map.put(NotificationListDao::class.java, emptyList())
        map.put(FavoritesNotificationDao::class.java, emptyList())
        map.put(MatchesReceivedDao::class.java, emptyList())
        map.put(MyMatchesNotificationDao::class.java, emptyList())
        // A DAO getter added to this class also needs its interface listed here, with any
        // converter classes it requires. Otherwise Room has no entry to check for that DAO.
        map.put(NotificationDao2::class.java, emptyList())
        return map
    }

    /**
     * No auto-migration spec classes are needed. This matches getAutoMigrations, which returns no
     * migrations, so moving a file past this schema version depends on whatever migrations or
     * fallback the builder was given.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    /**
     * Builds the tracker that tells registered observers which tables changed after a write. Room
     * calls this once while it sets up the database. The tracker is wired to a live connection
     * later, in onOpen.
     */
    public override fun createInvalidationTracker(): InvalidationTracker {
        // Empty, so no table is backed by a shadow table, and each change is reported under the
        // table's own name.
        val shadowTablesMap: HashMap<String, String> = HashMap(0)
        // Empty, so no database view maps to underlying tables, and an observer can only name the
        // real tables listed below.
        val viewTables: HashMap<String, Set<String>> = HashMap(0)
        // Lists the only names the tracker knows. Registering an observer on any other table name
        // is rejected by the tracker. A table created in createAllTables but left out here could
        // be written without any observer hearing of it, so this list must stay in step with the
        // fifteen CREATE statements.
        val invalidationTracker: InvalidationTracker = InvalidationTracker(
            this, shadowTablesMap, viewTables,
            "UserTable", "BrireLiaTable", "ChatMessageTable",
            "my_favorites", "my_matches", "my_visits",
            "SettingsTable",
            "user_photos",
            "private_photo_requests",
            "all_notifications", "favorites_notifications",
            "matches_received_notifications", "my_matches_notifications",
            "private_photos_notifications", "views_notifications",
        )
        return invalidationTracker
    }

    /**
     * Wraps the schema hooks below in a RoomOpenHelper and passes it to the helper factory from
     * the builder configuration. Nothing is opened here. SQLite calls back through RoomOpenHelper
     * the first time a readable or writable database is requested, and again on each later open.
     */
    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Schema version 34 is compared with the version stored in the file. A new file goes
        // through createAllTables. A file with a lower version goes through onPreMigrate, the
        // supplied migrations, onValidateSchema and onPostMigrate. The first string after the
        // delegate must be the same text createAllTables writes into room_master_table, and on
        // each open Room refuses a file whose stored value matches neither that string nor the
        // second one.
        val openCallback: RoomOpenHelper =
            RoomOpenHelper(config, object : RoomOpenHelper.Delegate(34) {
                // Runs for a brand-new file, and again after dropAllTables when Room takes a
                // destructive upgrade path. IF NOT EXISTS turns each statement into a no-op for a
                // table already present, so this never adds or changes columns in an existing
                // table. Every column name, type, NOT NULL flag and primary-key order here must
                // agree with onValidateSchema, or a file that has just been migrated fails
                // validation.
                override fun createAllTables(db: SupportSQLiteDatabase) {
                    // The only key is user_id INTEGER NOT NULL, so there is one row per user id. A
                    // second insert with the same id conflicts, and the DAO's conflict strategy
                    // decides what happens. The columns are grouped by shared prefixes such as
                    // profilePhoto, photoCountDetails, privatePhotosAccessMap, geolocation and
                    // userPreferences. The profilePhoto, photoCountDetails and
                    // privatePhotosAccessMap columns allow NULL, while the geolocation and
                    // userPreferences columns must always hold values.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `UserTable` (`user_id` INTEGER NOT NULL, `username` TEXT NOT NULL, `email` TEXT NOT NULL, `gender` TEXT NOT NULL, `fullLocation` TEXT NOT NULL, `isFavorite` INTEGER, `isOnline` INTEGER NOT NULL, `metricSystem` INTEGER NOT NULL, `isZensaZaDisplay` INTEGER NOT NULL, `photoCount` INTEGER, `matchStatus` TEXT NOT NULL, `profileDetails` TEXT NOT NULL, `lookingFor` TEXT, `age` INTEGER NOT NULL, `sexualOrientation` TEXT, `bodyType` TEXT, `height` TEXT, `eyeColor` TEXT, `hairColor` TEXT, `languages` TEXT, `ethnicity` TEXT, `relationshipStatus` TEXT, `zodiac` TEXT, `partnerAge` INTEGER NOT NULL, `partnerSexualOrientation` TEXT, `partnerProfileAttributes` TEXT, `interestedInFormatted` TEXT NOT NULL, `interestedIn` TEXT, `birthday` TEXT NOT NULL, `partnerBirthday` TEXT NOT NULL, `registeredAfterPhoneVerificationEnabled` INTEGER NOT NULL, `profilePhotodecency` TEXT, `profilePhotostatus` TEXT, `profilePhotophotoUrlProfileoriginal` TEXT, `profilePhotophotoUrlProfileprofileSquare500` TEXT, `profilePhotophotoUrlProfileprofileNormal` TEXT, `profilePhotophotoUrlProfilethumbnail` TEXT, `photosWrapperphotos` TEXT NOT NULL, `photoCountDetailsphotoCountPublicCountapproved` INTEGER, `photoCountDetailsphotoCountPublicCountpending` INTEGER, `photoCountDetailsphotoCountPublicCountpendingForProfile` INTEGER, `photoCountDetailsphotoCountPrivateCountapproved` INTEGER, `photoCountDetailsphotoCountPrivateCountpending` INTEGER, `photoCountDetailsphotoCountPrivateCountpendingForProfile` INTEGER, `privatePhotosAccessMapblock` INTEGER, `privatePhotosAccessMapunlocked` INTEGER, `privatePhotosAccessMaprequested` INTEGER, `privatePhotosAccessMapshare` INTEGER, `privatePhotosAccessMaprequest` INTEGER, `geolocationlatitude` REAL NOT NULL, `geolocationlongitude` REAL NOT NULL, `geolocationcityDisplayName` TEXT NOT NULL, `geolocationcountryCode` TEXT NOT NULL, `userPreferencesisSocialLogin` INTEGER NOT NULL, `userPreferencesphoneVerificationStatus` TEXT NOT NULL, PRIMARY KEY(`user_id`))")
                    // Keyed by conversation_id alone, so the table holds one row per conversation,
                    // and storing newer data for an existing conversation has to replace or update
                    // that row. All fifteen columns are NOT NULL, so a row cannot be stored until
                    // every user_ field, including user_blocked and user_deleted, has a value.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `BrireLiaTable` (`conversation_id` INTEGER NOT NULL, `id` TEXT NOT NULL, `body` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `original_timestamp` INTEGER NOT NULL, `unread_count` INTEGER NOT NULL, `type_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `user_username` TEXT NOT NULL, `user_gender` TEXT NOT NULL, `user_profile_photo` TEXT NOT NULL, `user_full_location` TEXT NOT NULL, `user_looking_for` TEXT NOT NULL, `user_blocked` INTEGER NOT NULL, `user_deleted` INTEGER NOT NULL, PRIMARY KEY(`conversation_id`))")
                    // Has two columns: a uid key and a nullable messages text, so each uid maps to
                    // a single TEXT value that may be NULL.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `ChatMessageTable` (`uid` INTEGER NOT NULL, `messages` TEXT, PRIMARY KEY(`uid`))")
                    // _id is an AUTOINCREMENT rowid, so SQLite never reuses an id, even after
                    // deletes. For example, if the highest _id ever used was 7, the next insert
                    // gets 8 even after clearAllTables has emptied the table. user_id has no
                    // unique constraint, so the same user can appear in several rows.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `my_favorites` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `username` TEXT NOT NULL, `profile_photo` TEXT NOT NULL, `full_location` TEXT NOT NULL, `gender_id` INTEGER NOT NULL, `age` INTEGER NOT NULL, `user_partner_age` INTEGER NOT NULL, `time_ago` TEXT NOT NULL, `is_new` INTEGER NOT NULL)")
                    // Has the same ten columns, the same AUTOINCREMENT key and the same non-unique
                    // user_id as my_favorites. The matching validation block checks the same
                    // shape.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `my_matches` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `username` TEXT NOT NULL, `profile_photo` TEXT NOT NULL, `full_location` TEXT NOT NULL, `gender_id` INTEGER NOT NULL, `age` INTEGER NOT NULL, `user_partner_age` INTEGER NOT NULL, `time_ago` TEXT NOT NULL, `is_new` INTEGER NOT NULL)")
                    // Has the same shape as my_favorites and my_matches. A change to one of these
                    // three tables does not carry over to the others; each has its own CREATE
                    // statement and validation block.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `my_visits` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `username` TEXT NOT NULL, `profile_photo` TEXT NOT NULL, `full_location` TEXT NOT NULL, `gender_id` INTEGER NOT NULL, `age` INTEGER NOT NULL, `user_partner_age` INTEGER NOT NULL, `time_ago` TEXT NOT NULL, `is_new` INTEGER NOT NULL)")
                    // Keyed by uid. After uid and settingspendingUsername it repeats the same 55
                    // columns as UserTable with a settingsprofile prefix, then adds six NOT NULL
                    // settingsemailNotifications flags, for 63 columns in all. A column added to
                    // UserTable does not appear here by itself: both CREATE statements and both
                    // validation maps have to change together.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `SettingsTable` (`uid` INTEGER NOT NULL, `settingspendingUsername` TEXT, `settingsprofileuser_id` INTEGER NOT NULL, `settingsprofileusername` TEXT NOT NULL, `settingsprofileemail` TEXT NOT NULL, `settingsprofilegender` TEXT NOT NULL, `settingsprofilefullLocation` TEXT NOT NULL, `settingsprofileisFavorite` INTEGER, `settingsprofileisOnline` INTEGER NOT NULL, `settingsprofilemetricSystem` INTEGER NOT NULL, `settingsprofileisZensaZaDisplay` INTEGER NOT NULL, `settingsprofilephotoCount` INTEGER, `settingsprofilematchStatus` TEXT NOT NULL, `settingsprofileprofileDetails` TEXT NOT NULL, `settingsprofilelookingFor` TEXT, `settingsprofileage` INTEGER NOT NULL, `settingsprofilesexualOrientation` TEXT, `settingsprofilebodyType` TEXT, `settingsprofileheight` TEXT, `settingsprofileeyeColor` TEXT, `settingsprofilehairColor` TEXT, `settingsprofilelanguages` TEXT, `settingsprofileethnicity` TEXT, `settingsprofilerelationshipStatus` TEXT, `settingsprofilezodiac` TEXT, `settingsprofilepartnerAge` INTEGER NOT NULL, `settingsprofilepartnerSexualOrientation` TEXT, `settingsprofilepartnerProfileAttributes` TEXT, `settingsprofileinterestedInFormatted` TEXT NOT NULL, `settingsprofileinterestedIn` TEXT, `settingsprofilebirthday` TEXT NOT NULL, `settingsprofilepartnerBirthday` TEXT NOT NULL, `settingsprofileregisteredAfterPhoneVerificationEnabled` INTEGER NOT NULL, `settingsprofileprofilePhotodecency` TEXT, `settingsprofileprofilePhotostatus` TEXT, `settingsprofileprofilePhotophotoUrlProfileoriginal` TEXT, `settingsprofileprofilePhotophotoUrlProfileprofileSquare500` TEXT, `settingsprofileprofilePhotophotoUrlProfileprofileNormal` TEXT, `settingsprofileprofilePhotophotoUrlProfilethumbnail` TEXT, `settingsprofilephotosWrapperphotos` TEXT NOT NULL, `settingsprofilephotoCountDetailsphotoCountPublicCountapproved` INTEGER, `settingsprofilephotoCountDetailsphotoCountPublicCountpending` INTEGER, `settingsprofilephotoCountDetailsphotoCountPublicCountpendingForProfile` INTEGER, `settingsprofilephotoCountDetailsphotoCountPrivateCountapproved` INTEGER, `settingsprofilephotoCountDetailsphotoCountPrivateCountpending` INTEGER, `settingsprofilephotoCountDetailsphotoCountPrivateCountpendingForProfile` INTEGER, `settingsprofileprivatePhotosAccessMapblock` INTEGER, `settingsprofileprivatePhotosAccessMapunlocked` INTEGER, `settingsprofileprivatePhotosAccessMaprequested` INTEGER, `settingsprofileprivatePhotosAccessMapshare` INTEGER, `settingsprofileprivatePhotosAccessMaprequest` INTEGER, `settingsprofilegeolocationlatitude` REAL NOT NULL, `settingsprofilegeolocationlongitude` REAL NOT NULL, `settingsprofilegeolocationcityDisplayName` TEXT NOT NULL, `settingsprofilegeolocationcountryCode` TEXT NOT NULL, `settingsprofileuserPreferencesisSocialLogin` INTEGER NOT NULL, `settingsprofileuserPreferencesphoneVerificationStatus` TEXT NOT NULL, `settingsemailNotificationsreceiveAllEmails` INTEGER NOT NULL, `settingsemailNotificationsreceiveMatch` INTEGER NOT NULL, `settingsemailNotificationsreceiveMessage` INTEGER NOT NULL, `settingsemailNotificationsreceiveFavorite` INTEGER NOT NULL, `settingsemailNotificationsreceivePhotoRequest` INTEGER NOT NULL, `settingsemailNotificationsreceivePhotoShared` INTEGER NOT NULL, PRIMARY KEY(`uid`))")
                    // The AUTOINCREMENT _id is the only key. photo_id is plain TEXT with no unique
                    // constraint, so storing the same photo_id twice yields two rows. All eight
                    // columns are NOT NULL.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `user_photos` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photo_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `url` TEXT NOT NULL, `is_profile_photo` INTEGER NOT NULL, `status` TEXT NOT NULL, `decency` TEXT NOT NULL, `is_private` INTEGER NOT NULL)")
                    // All eighteen columns are NOT NULL, so every insert must supply the request
                    // counters and all five access_map_ values. _id is an AUTOINCREMENT key and
                    // user_id may repeat across rows.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `private_photo_requests` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `username` TEXT NOT NULL, `full_location` TEXT NOT NULL, `age` INTEGER NOT NULL, `profile_photo` TEXT NOT NULL, `gender_id` INTEGER NOT NULL, `is_new` INTEGER NOT NULL, `private_photo_count` INTEGER NOT NULL, `sent_requests` INTEGER NOT NULL, `approved_requests` INTEGER NOT NULL, `granted_requests` INTEGER NOT NULL, `received_requests` INTEGER NOT NULL, `access_map_block` INTEGER NOT NULL, `access_map_unlocked` INTEGER NOT NULL, `access_map_requested` INTEGER NOT NULL, `access_map_share` INTEGER NOT NULL, `access_map_request` INTEGER NOT NULL)")
                    // The four-column key (user_id, related_user_id, entity_notification_type,
                    // status) keeps separate rows for each type and status of the same pair. For
                    // example, user 5 and related user 9 can hold one row of type T with status S1
                    // and another of type T with status S2. _id is NOT NULL text but is not part
                    // of the key, so two rows may share an _id.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `all_notifications` (`_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `related_user_id` INTEGER NOT NULL, `username` TEXT NOT NULL, `profile_photo` TEXT NOT NULL, `entity_notification_type` TEXT NOT NULL, `status` TEXT NOT NULL, `user_partner_age` TEXT NOT NULL, `gender` TEXT NOT NULL, `count_unread` TEXT, `related_ids` TEXT, PRIMARY KEY(`user_id`, `related_user_id`, `entity_notification_type`, `status`))")
                    // The key is only (user_id, related_user_id), so each pair can have at most
                    // one row whatever its type or status. Inserting user 5 with related user 9 a
                    // second time conflicts with the stored row.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `favorites_notifications` (`_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `related_user_id` INTEGER NOT NULL, `username` TEXT NOT NULL, `profile_photo` TEXT NOT NULL, `entity_notification_type` TEXT NOT NULL, `status` TEXT NOT NULL, `user_partner_age` TEXT NOT NULL, `gender` TEXT NOT NULL, `count_unread` TEXT, `related_ids` TEXT, PRIMARY KEY(`user_id`, `related_user_id`))")
                    // Uses the same two-column key as favorites_notifications, so it also holds
                    // one row per user pair.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `matches_received_notifications` (`_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `related_user_id` INTEGER NOT NULL, `username` TEXT NOT NULL, `profile_photo` TEXT NOT NULL, `entity_notification_type` TEXT NOT NULL, `status` TEXT NOT NULL, `user_partner_age` TEXT NOT NULL, `gender` TEXT NOT NULL, `count_unread` TEXT, `related_ids` TEXT, PRIMARY KEY(`user_id`, `related_user_id`))")
                    // Also keyed by (user_id, related_user_id), so each pair has one row and rows
                    // with a different status or type replace or conflict with it.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `my_matches_notifications` (`_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `related_user_id` INTEGER NOT NULL, `username` TEXT NOT NULL, `profile_photo` TEXT NOT NULL, `entity_notification_type` TEXT NOT NULL, `status` TEXT NOT NULL, `user_partner_age` TEXT NOT NULL, `gender` TEXT NOT NULL, `count_unread` TEXT, `related_ids` TEXT, PRIMARY KEY(`user_id`, `related_user_id`))")
                    // The key adds entity_notification_type as its third column, so a pair can
                    // keep one row per type, but two rows that differ only in status conflict.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `private_photos_notifications` (`_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `related_user_id` INTEGER NOT NULL, `username` TEXT NOT NULL, `profile_photo` TEXT NOT NULL, `entity_notification_type` TEXT NOT NULL, `status` TEXT NOT NULL, `user_partner_age` TEXT NOT NULL, `gender` TEXT NOT NULL, `count_unread` TEXT, `related_ids` TEXT, PRIMARY KEY(`user_id`, `related_user_id`, `entity_notification_type`))")
                    // The key adds status as its third column instead, so a pair can keep one row
                    // per status, but two rows that differ only in type conflict.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `views_notifications` (`_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `related_user_id` INTEGER NOT NULL, `username` TEXT NOT NULL, `profile_photo` TEXT NOT NULL, `entity_notification_type` TEXT NOT NULL, `status` TEXT NOT NULL, `user_partner_age` TEXT NOT NULL, `gender` TEXT NOT NULL, `count_unread` TEXT, `related_ids` TEXT, PRIMARY KEY(`user_id`, `related_user_id`, `status`))")
                    // Bookkeeping table that Room reads on every open to confirm that the file was
                    // built for this schema.
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // INSERT OR REPLACE on the fixed id keeps exactly one row, so running creation
                    // again overwrites the stored value instead of adding a second row. The quoted
                    // value must be the same text as the first string passed to RoomOpenHelper
                    // after the delegate.
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '52e885c36f57ae069108a83c5f99089a')")
                }

                // Used by Room on a destructive upgrade, before createAllTables rebuilds the
                // schema, and all stored rows are lost. IF EXISTS lets it run on a file that lacks
                // some of the tables. The list must name every table createAllTables makes: a
                // table left out here would survive with its old columns, because the IF NOT
                // EXISTS in createAllTables would then skip it.
                override fun dropAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `UserTable`")
                    db.execSQL("DROP TABLE IF EXISTS `BrireLiaTable`")
                    db.execSQL("DROP TABLE IF EXISTS `ChatMessageTable`")
                    db.execSQL("DROP TABLE IF EXISTS `my_favorites`")
                    db.execSQL("DROP TABLE IF EXISTS `my_matches`")
                    db.execSQL("DROP TABLE IF EXISTS `my_visits`")
                    db.execSQL("DROP TABLE IF EXISTS `SettingsTable`")
                    db.execSQL("DROP TABLE IF EXISTS `user_photos`")
                    db.execSQL("DROP TABLE IF EXISTS `private_photo_requests`")
                    db.execSQL("DROP TABLE IF EXISTS `all_notifications`")
                    db.execSQL("DROP TABLE IF EXISTS `favorites_notifications`")
                    db.execSQL("DROP TABLE IF EXISTS `matches_received_notifications`")
                    db.execSQL("DROP TABLE IF EXISTS `my_matches_notifications`")
                    db.execSQL("DROP TABLE IF EXISTS `private_photos_notifications`")
                    db.execSQL("DROP TABLE IF EXISTS `views_notifications`")
                    // Uses the qualified this to reach the enclosing Database_Impl, because a
                    // plain this inside the anonymous delegate would mean the delegate itself.
                    val _db: Database_Impl = this@Database_Impl
                    // mCallbacks holds the callbacks given to the builder. It is read once into
                    // _cb and null-checked, because it is null when no callbacks were configured.
                    val _cb = _db.mCallbacks
                    if (_cb != null) {
                        for (_i in _cb.indices) {
                            // the callbacks have nothing to run here, each one is only checked for null
                            _db.mCallbacks!![_i].javaClass
                        }
                    }
                }

                // RoomOpenHelper calls this for a new file after createAllTables has run. It reads
                // the same builder callback list as dropAllTables.
                override fun onCreate(db: SupportSQLiteDatabase) {
                    val _db: Database_Impl = this@Database_Impl
                    val _cb = _db.mCallbacks
                    if (_cb != null) {
                        for (_i in _cb.indices) {
                            _db.mCallbacks!![_i].javaClass
                        }
                    }
                }

                // Runs each time the file is opened, after Room has checked room_master_table. It
                // stores the live SupportSQLiteDatabase, sets up the invalidation tracker on that
                // connection, and only then calls each builder callback's onOpen. As a result,
                // callbacks see a database whose tracker is already set up.
                override fun onOpen(db: SupportSQLiteDatabase) {
                    val _db: Database_Impl = this@Database_Impl
                    // Records the opened connection on the Database_Impl before the tracker or any
                    // callback runs, so work started from either one goes through this same
                    // connection.
                    _db.mDatabase = db
                    // Attaches the tracker built in createInvalidationTracker to this connection.
                    // Until this runs, writes to the fifteen tables are not reported to their
                    // observers.
                    _db.internalInitInvalidationTracker(db)
                    val _cb = _db.mCallbacks
                    if (_cb != null) {
                        for (_i in _cb.indices) {
                            // Callbacks run in list order, and each receives the same opened
                            // database.
                            _db.mCallbacks!![_i].onOpen(db)
                        }
                    }
                }

                // Empty: with no shadow tables configured, there are no sync triggers to rebuild
                // once migrations finish.
                override fun onPostMigrate(db: SupportSQLiteDatabase) {}

                // Runs before any migration step on an upgrade.
                override fun onPreMigrate(db: SupportSQLiteDatabase) {
                    // Removes any FTS content-sync triggers present in the file, so migration
                    // statements can alter tables without those triggers firing.
                    dropFtsSyncTriggers(db)
                }

                override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    // The capacity of 55 equals the number of UserTable columns. Each Column gives
                    // the name, the declared type, whether it is NOT NULL, the 1-based position in
                    // the primary key with 0 meaning not part of it, and a null default that
                    // matches the lack of any DEFAULT in the SQL. user_id is position 1 because it
                    // is the table's only key column.
                    val _columnsUserTable: HashMap<String, TableInfo.Column> = HashMap(55)
                    _columnsUserTable.put(
                        "user_id",
                        TableInfo.Column("user_id", "INTEGER", true, 1, null, 1)
                    )
                    _columnsUserTable.put(
                        "username",
                        TableInfo.Column("username", "TEXT", true, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "email",
                        TableInfo.Column("email", "TEXT", true, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "gender",
                        TableInfo.Column("gender", "TEXT", true, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "fullLocation",
                        TableInfo.Column("fullLocation", "TEXT", true, 0, null, 1)
                    )
                    // notNull false mirrors the missing NOT NULL on isFavorite in createAllTables.
                    // Changing either side alone makes the comparison fail for every existing
                    // file.
                    _columnsUserTable.put(
                        "isFavorite",
                        TableInfo.Column("isFavorite", "INTEGER", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "isOnline",
                        TableInfo.Column("isOnline", "INTEGER", true, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "metricSystem",
                        TableInfo.Column("metricSystem", "INTEGER", true, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "isZensaZaDisplay",
                        TableInfo.Column("isZensaZaDisplay", "INTEGER", true, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "photoCount",
                        TableInfo.Column("photoCount", "INTEGER", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "matchStatus",
                        TableInfo.Column("matchStatus", "TEXT", true, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "profileDetails",
                        TableInfo.Column("profileDetails", "TEXT", true, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "lookingFor",
                        TableInfo.Column("lookingFor", "TEXT", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "age",
                        TableInfo.Column("age", "INTEGER", true, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "sexualOrientation",
                        TableInfo.Column("sexualOrientation", "TEXT", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "bodyType",
                        TableInfo.Column("bodyType", "TEXT", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "height",
                        TableInfo.Column("height", "TEXT", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "eyeColor",
                        TableInfo.Column("eyeColor", "TEXT", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "hairColor",
                        TableInfo.Column("hairColor", "TEXT", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "languages",
                        TableInfo.Column("languages", "TEXT", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "ethnicity",
                        TableInfo.Column("ethnicity", "TEXT", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "relationshipStatus",
                        TableInfo.Column("relationshipStatus", "TEXT", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "zodiac",
                        TableInfo.Column("zodiac", "TEXT", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "partnerAge",
                        TableInfo.Column("partnerAge", "INTEGER", true, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "partnerSexualOrientation",
                        TableInfo.Column("partnerSexualOrientation", "TEXT", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "partnerProfileAttributes",
                        TableInfo.Column("partnerProfileAttributes", "TEXT", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "interestedInFormatted",
                        TableInfo.Column("interestedInFormatted", "TEXT", true, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "interestedIn",
                        TableInfo.Column("interestedIn", "TEXT", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "birthday",
                        TableInfo.Column("birthday", "TEXT", true, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "partnerBirthday",
                        TableInfo.Column("partnerBirthday", "TEXT", true, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "registeredAfterPhoneVerificationEnabled",
                        TableInfo.Column("registeredAfterPhoneVerificationEnabled", "INTEGER", true, 0, null, 1)
                    )
                    // The profilePhoto columns, like the photoCountDetails and
                    // privatePhotosAccessMap columns further down, are all marked nullable to
                    // match their SQL.
                    _columnsUserTable.put(
                        "profilePhotodecency",
                        TableInfo.Column("profilePhotodecency", "TEXT", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "profilePhotostatus",
                        TableInfo.Column("profilePhotostatus", "TEXT", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "profilePhotophotoUrlProfileoriginal",
                        TableInfo.Column("profilePhotophotoUrlProfileoriginal", "TEXT", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "profilePhotophotoUrlProfileprofileSquare500",
                        TableInfo.Column("profilePhotophotoUrlProfileprofileSquare500", "TEXT", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "profilePhotophotoUrlProfileprofileNormal",
                        TableInfo.Column("profilePhotophotoUrlProfileprofileNormal", "TEXT", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "profilePhotophotoUrlProfilethumbnail",
                        TableInfo.Column("profilePhotophotoUrlProfilethumbnail", "TEXT", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "photosWrapperphotos",
                        TableInfo.Column("photosWrapperphotos", "TEXT", true, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "photoCountDetailsphotoCountPublicCountapproved",
                        TableInfo.Column("photoCountDetailsphotoCountPublicCountapproved", "INTEGER", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "photoCountDetailsphotoCountPublicCountpending",
                        TableInfo.Column("photoCountDetailsphotoCountPublicCountpending", "INTEGER", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "photoCountDetailsphotoCountPublicCountpendingForProfile",
                        TableInfo.Column("photoCountDetailsphotoCountPublicCountpendingForProfile", "INTEGER", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "photoCountDetailsphotoCountPrivateCountapproved",
                        TableInfo.Column("photoCountDetailsphotoCountPrivateCountapproved", "INTEGER", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "photoCountDetailsphotoCountPrivateCountpending",
                        TableInfo.Column("photoCountDetailsphotoCountPrivateCountpending", "INTEGER", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "photoCountDetailsphotoCountPrivateCountpendingForProfile",
                        TableInfo.Column("photoCountDetailsphotoCountPrivateCountpendingForProfile", "INTEGER", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "privatePhotosAccessMapblock",
                        TableInfo.Column("privatePhotosAccessMapblock", "INTEGER", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "privatePhotosAccessMapunlocked",
                        TableInfo.Column("privatePhotosAccessMapunlocked", "INTEGER", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "privatePhotosAccessMaprequested",
                        TableInfo.Column("privatePhotosAccessMaprequested", "INTEGER", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "privatePhotosAccessMapshare",
                        TableInfo.Column("privatePhotosAccessMapshare", "INTEGER", false, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "privatePhotosAccessMaprequest",
                        TableInfo.Column("privatePhotosAccessMaprequest", "INTEGER", false, 0, null, 1)
                    )
                    // REAL with notNull true matches `geolocationlatitude REAL NOT NULL`.
                    // TableInfo compares type affinity, not the exact declared word, so a
                    // migration that declared the column DOUBLE would still match, while declaring
                    // it INTEGER would not.
                    _columnsUserTable.put(
                        "geolocationlatitude",
                        TableInfo.Column("geolocationlatitude", "REAL", true, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "geolocationlongitude",
                        TableInfo.Column("geolocationlongitude", "REAL", true, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "geolocationcityDisplayName",
                        TableInfo.Column("geolocationcityDisplayName", "TEXT", true, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "geolocationcountryCode",
                        TableInfo.Column("geolocationcountryCode", "TEXT", true, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "userPreferencesisSocialLogin",
                        TableInfo.Column("userPreferencesisSocialLogin", "INTEGER", true, 0, null, 1)
                    )
                    _columnsUserTable.put(
                        "userPreferencesphoneVerificationStatus",
                        TableInfo.Column("userPreferencesphoneVerificationStatus", "TEXT", true, 0, null, 1)
                    )
                    // Both sets are empty and not null, so any index or foreign key that a
                    // migration adds to UserTable makes the live description differ and fails
                    // validation.
                    val _foreignKeysUserTable: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesUserTable: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoUserTable: TableInfo =
                        TableInfo("UserTable", _columnsUserTable, _foreignKeysUserTable, _indicesUserTable)
                    // If UserTable does not exist, the description read back has no columns, so a
                    // missing table also fails the comparison below.
                    val _existingUserTable: TableInfo =
                        TableInfo.read(db, "UserTable")
                    // The failure message contains the entity class name and both descriptions
                    // side by side, which shows which column's name, type, nullability or key
                    // position differs.
                    if (_infoUserTable != _existingUserTable) {
                        return RoomOpenHelper.ValidationResult(
                            false, "UserTable(com.jalriza.soltalia.android.database.model.user.UserEntity).\n"
                                    + " Expected:\n" + _infoUserTable + "\n"
                                    + " Found:\n" + _existingUserTable
                        )
                    }
                    // Describes fifteen columns, all with notNull true. conversation_id alone has
                    // key position 1, matching PRIMARY KEY(`conversation_id`).
                    val _columnsBrireLiaTable: HashMap<String, TableInfo.Column> = HashMap(15)
                    _columnsBrireLiaTable.put(
                        "conversation_id",
                        TableInfo.Column("conversation_id", "INTEGER", true, 1, null, 1)
                    )
                    _columnsBrireLiaTable.put(
                        "id",
                        TableInfo.Column("id", "TEXT", true, 0, null, 1)
                    )
                    _columnsBrireLiaTable.put(
                        "body",
                        TableInfo.Column("body", "TEXT", true, 0, null, 1)
                    )
                    _columnsBrireLiaTable.put(
                        "timestamp",
                        TableInfo.Column("timestamp", "TEXT", true, 0, null, 1)
                    )
                    _columnsBrireLiaTable.put(
                        "original_timestamp",
                        TableInfo.Column("original_timestamp", "INTEGER", true, 0, null, 1)
                    )
                    _columnsBrireLiaTable.put(
                        "unread_count",
                        TableInfo.Column("unread_count", "INTEGER", true, 0, null, 1)
                    )
                    _columnsBrireLiaTable.put(
                        "type_id",
                        TableInfo.Column("type_id", "TEXT", true, 0, null, 1)
                    )
                    _columnsBrireLiaTable.put(
                        "user_id",
                        TableInfo.Column("user_id", "INTEGER", true, 0, null, 1)
                    )
                    _columnsBrireLiaTable.put(
                        "user_username",
                        TableInfo.Column("user_username", "TEXT", true, 0, null, 1)
                    )
                    _columnsBrireLiaTable.put(
                        "user_gender",
                        TableInfo.Column("user_gender", "TEXT", true, 0, null, 1)
                    )
                    _columnsBrireLiaTable.put(
                        "user_profile_photo",
                        TableInfo.Column("user_profile_photo", "TEXT", true, 0, null, 1)
                    )
                    _columnsBrireLiaTable.put(
                        "user_full_location",
                        TableInfo.Column("user_full_location", "TEXT", true, 0, null, 1)
                    )
                    _columnsBrireLiaTable.put(
                        "user_looking_for",
                        TableInfo.Column("user_looking_for", "TEXT", true, 0, null, 1)
                    )
                    _columnsBrireLiaTable.put(
                        "user_blocked",
                        TableInfo.Column("user_blocked", "INTEGER", true, 0, null, 1)
                    )
                    _columnsBrireLiaTable.put(
                        "user_deleted",
                        TableInfo.Column("user_deleted", "INTEGER", true, 0, null, 1)
                    )
                    val _foreignKeysBrireLiaTable: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesBrireLiaTable: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoBrireLiaTable = TableInfo(
                        "BrireLiaTable", _columnsBrireLiaTable, _foreignKeysBrireLiaTable,
                        _indicesBrireLiaTable
                    )
                    val _existingBrireLiaTable = TableInfo.read(
                        db,
                        "BrireLiaTable"
                    )
                    if (_infoBrireLiaTable != _existingBrireLiaTable) {
                        return RoomOpenHelper.ValidationResult(
                            false, "BrireLiaTable(com.jalriza.soltalia.android.chat.brireLia.model.local.BrireLiaEntity).\n"
                                    + " Expected:\n" + _infoBrireLiaTable + "\n"
                                    + " Found:\n" + _existingBrireLiaTable
                        )
                    }
                    // Describes two columns. uid is key position 1, and messages is the only
                    // nullable column in this table.
                    val _columnsChatMessageTable: HashMap<String, TableInfo.Column> = HashMap(2)
                    _columnsChatMessageTable.put(
                        "uid",
                        TableInfo.Column("uid", "INTEGER", true, 1, null, 1)
                    )
                    _columnsChatMessageTable.put(
                        "messages",
                        TableInfo.Column("messages", "TEXT", false, 0, null, 1)
                    )
                    val _foreignKeysChatMessageTable: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesChatMessageTable: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoChatMessageTable = TableInfo(
                        "ChatMessageTable", _columnsChatMessageTable,
                        _foreignKeysChatMessageTable, _indicesChatMessageTable
                    )
                    val _existingChatMessageTable = TableInfo.read(
                        db,
                        "ChatMessageTable"
                    )
                    if (_infoChatMessageTable != _existingChatMessageTable) {
                        return RoomOpenHelper.ValidationResult(
                            false, "ChatMessageTable(com.jalriza.soltalia.android.database.model.chat.ChatMessageEntity).\n"
                                    + " Expected:\n" + _infoChatMessageTable + "\n"
                                    + " Found:\n" + _existingChatMessageTable
                        )
                    }
                    // _id has key position 1. AUTOINCREMENT is not part of what TableInfo
                    // compares, so the keyword is not reflected here, and a migration that dropped
                    // it would still pass validation.
                    val _columnsMyFavorites: HashMap<String, TableInfo.Column> = HashMap(10)
                    _columnsMyFavorites.put(
                        "_id",
                        TableInfo.Column("_id", "INTEGER", true, 1, null, 1)
                    )
                    _columnsMyFavorites.put(
                        "user_id",
                        TableInfo.Column("user_id", "INTEGER", true, 0, null, 1)
                    )
                    _columnsMyFavorites.put(
                        "username",
                        TableInfo.Column("username", "TEXT", true, 0, null, 1)
                    )
                    _columnsMyFavorites.put(
                        "profile_photo",
                        TableInfo.Column("profile_photo", "TEXT", true, 0, null, 1)
                    )
                    _columnsMyFavorites.put(
                        "full_location",
                        TableInfo.Column("full_location", "TEXT", true, 0, null, 1)
                    )
                    _columnsMyFavorites.put(
                        "gender_id",
                        TableInfo.Column("gender_id", "INTEGER", true, 0, null, 1)
                    )
                    _columnsMyFavorites.put(
                        "age",
                        TableInfo.Column("age", "INTEGER", true, 0, null, 1)
                    )
                    _columnsMyFavorites.put(
                        "user_partner_age",
                        TableInfo.Column("user_partner_age", "INTEGER", true, 0, null, 1)
                    )
                    _columnsMyFavorites.put(
                        "time_ago",
                        TableInfo.Column("time_ago", "TEXT", true, 0, null, 1)
                    )
                    _columnsMyFavorites.put(
                        "is_new",
                        TableInfo.Column("is_new", "INTEGER", true, 0, null, 1)
                    )
                    val _foreignKeysMyFavorites: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesMyFavorites: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoMyFavorites = TableInfo(
                        "my_favorites", _columnsMyFavorites,
                        _foreignKeysMyFavorites, _indicesMyFavorites
                    )
                    val _existingMyFavorites = TableInfo.read(
                        db,
                        "my_favorites"
                    )
                    if (_infoMyFavorites != _existingMyFavorites) {
                        return RoomOpenHelper.ValidationResult(
                            false, "my_favorites(com.jalriza.soltalia.android.database.model.myinteraction.favorite.MyFavoriteEntity).\n"
                                    + " Expected:\n" + _infoMyFavorites + "\n"
                                    + " Found:\n" + _existingMyFavorites
                        )
                    }
                    // Has the same shape as the my_favorites block. Only the table name and the
                    // entity class in the message differ.
                    val _columnsMyMatches: HashMap<String, TableInfo.Column> = HashMap(10)
                    _columnsMyMatches.put(
                        "_id",
                        TableInfo.Column("_id", "INTEGER", true, 1, null, 1)
                    )
                    _columnsMyMatches.put(
                        "user_id",
                        TableInfo.Column("user_id", "INTEGER", true, 0, null, 1)
                    )
                    _columnsMyMatches.put(
                        "username",
                        TableInfo.Column("username", "TEXT", true, 0, null, 1)
                    )
                    _columnsMyMatches.put(
                        "profile_photo",
                        TableInfo.Column("profile_photo", "TEXT", true, 0, null, 1)
                    )
                    _columnsMyMatches.put(
                        "full_location",
                        TableInfo.Column("full_location", "TEXT", true, 0, null, 1)
                    )
                    _columnsMyMatches.put(
                        "gender_id",
                        TableInfo.Column("gender_id", "INTEGER", true, 0, null, 1)
                    )
                    _columnsMyMatches.put(
                        "age",
                        TableInfo.Column("age", "INTEGER", true, 0, null, 1)
                    )
                    _columnsMyMatches.put(
                        "user_partner_age",
                        TableInfo.Column("user_partner_age", "INTEGER", true, 0, null, 1)
                    )
                    _columnsMyMatches.put(
                        "time_ago",
                        TableInfo.Column("time_ago", "TEXT", true, 0, null, 1)
                    )
                    _columnsMyMatches.put(
                        "is_new",
                        TableInfo.Column("is_new", "INTEGER", true, 0, null, 1)
                    )
                    val _foreignKeysMyMatches: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesMyMatches: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoMyMatches = TableInfo(
                        "my_matches", _columnsMyMatches, _foreignKeysMyMatches,
                        _indicesMyMatches
                    )
                    val _existingMyMatches = TableInfo.read(
                        db,
                        "my_matches"
                    )
                    if (_infoMyMatches != _existingMyMatches) {
                        return RoomOpenHelper.ValidationResult(
                            false, "my_matches(com.jalriza.soltalia.android.database.model.myinteraction.match.MyMatchEntity).\n"
                                    + " Expected:\n" + _infoMyMatches + "\n"
                                    + " Found:\n" + _existingMyMatches
                        )
                    }
                    // Has the same shape as the my_favorites and my_matches blocks, checked
                    // against the live my_visits table.
                    val _columnsMyVisits: HashMap<String, TableInfo.Column> = HashMap(10)
                    _columnsMyVisits.put(
                        "_id",
                        TableInfo.Column("_id", "INTEGER", true, 1, null, 1)
                    )
                    _columnsMyVisits.put(
                        "user_id",
                        TableInfo.Column("user_id", "INTEGER", true, 0, null, 1)
                    )
                    _columnsMyVisits.put(
                        "username",
                        TableInfo.Column("username", "TEXT", true, 0, null, 1)
                    )
                    _columnsMyVisits.put(
                        "profile_photo",
                        TableInfo.Column("profile_photo", "TEXT", true, 0, null, 1)
                    )
                    _columnsMyVisits.put(
                        "full_location",
                        TableInfo.Column("full_location", "TEXT", true, 0, null, 1)
                    )
                    _columnsMyVisits.put(
                        "gender_id",
                        TableInfo.Column("gender_id", "INTEGER", true, 0, null, 1)
                    )
                    _columnsMyVisits.put(
                        "age",
                        TableInfo.Column("age", "INTEGER", true, 0, null, 1)
                    )
                    _columnsMyVisits.put(
                        "user_partner_age",
                        TableInfo.Column("user_partner_age", "INTEGER", true, 0, null, 1)
                    )
                    _columnsMyVisits.put(
                        "time_ago",
                        TableInfo.Column("time_ago", "TEXT", true, 0, null, 1)
                    )
                    _columnsMyVisits.put(
                        "is_new",
                        TableInfo.Column("is_new", "INTEGER", true, 0, null, 1)
                    )
                    val _foreignKeysMyVisits: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesMyVisits: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoMyVisits = TableInfo(
                        "my_visits", _columnsMyVisits, _foreignKeysMyVisits,
                        _indicesMyVisits
                    )
                    val _existingMyVisits = TableInfo.read(
                        db,
                        "my_visits"
                    )
                    if (_infoMyVisits != _existingMyVisits) {
                        return RoomOpenHelper.ValidationResult(
                            false, "my_visits(com.jalriza.soltalia.android.database.model.myinteraction.visit.MyVisitEntity).\n"
                                    + " Expected:\n" + _infoMyVisits + "\n"
                                    + " Found:\n" + _existingMyVisits
                        )
                    }
                    // The capacity of 63 covers uid, settingspendingUsername, the 55
                    // settingsprofile columns and the six email flags.
                    val _columnsSettingsTable: HashMap<String, TableInfo.Column> = HashMap(63)
                    _columnsSettingsTable.put(
                        "uid",
                        TableInfo.Column("uid", "INTEGER", true, 1, null, 1)
                    )
                    // The only nullable column outside the settingsprofile group, matching the
                    // bare TEXT in the SQL.
                    _columnsSettingsTable.put(
                        "settingspendingUsername",
                        TableInfo.Column("settingspendingUsername", "TEXT", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofileuser_id",
                        TableInfo.Column("settingsprofileuser_id", "INTEGER", true, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofileusername",
                        TableInfo.Column("settingsprofileusername", "TEXT", true, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofileemail",
                        TableInfo.Column("settingsprofileemail", "TEXT", true, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofilegender",
                        TableInfo.Column("settingsprofilegender", "TEXT", true, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofilefullLocation",
                        TableInfo.Column("settingsprofilefullLocation", "TEXT", true, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofileisFavorite",
                        TableInfo.Column("settingsprofileisFavorite", "INTEGER", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofileisOnline",
                        TableInfo.Column("settingsprofileisOnline", "INTEGER", true, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofilemetricSystem",
                        TableInfo.Column("settingsprofilemetricSystem", "INTEGER", true, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofileisZensaZaDisplay",
                        TableInfo.Column("settingsprofileisZensaZaDisplay", "INTEGER", true, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofilephotoCount",
                        TableInfo.Column("settingsprofilephotoCount", "INTEGER", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofilematchStatus",
                        TableInfo.Column("settingsprofilematchStatus", "TEXT", true, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofileprofileDetails",
                        TableInfo.Column("settingsprofileprofileDetails", "TEXT", true, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofilelookingFor",
                        TableInfo.Column("settingsprofilelookingFor", "TEXT", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofileage",
                        TableInfo.Column("settingsprofileage", "INTEGER", true, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofilesexualOrientation",
                        TableInfo.Column("settingsprofilesexualOrientation", "TEXT", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofilebodyType",
                        TableInfo.Column("settingsprofilebodyType", "TEXT", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofileheight",
                        TableInfo.Column("settingsprofileheight", "TEXT", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofileeyeColor",
                        TableInfo.Column("settingsprofileeyeColor", "TEXT", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofilehairColor",
                        TableInfo.Column("settingsprofilehairColor", "TEXT", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofilelanguages",
                        TableInfo.Column("settingsprofilelanguages", "TEXT", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofileethnicity",
                        TableInfo.Column("settingsprofileethnicity", "TEXT", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofilerelationshipStatus",
                        TableInfo.Column("settingsprofilerelationshipStatus", "TEXT", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofilezodiac",
                        TableInfo.Column("settingsprofilezodiac", "TEXT", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofilepartnerAge",
                        TableInfo.Column("settingsprofilepartnerAge", "INTEGER", true, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofilepartnerSexualOrientation",
                        TableInfo.Column("settingsprofilepartnerSexualOrientation", "TEXT", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofilepartnerProfileAttributes",
                        TableInfo.Column("settingsprofilepartnerProfileAttributes", "TEXT", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofileinterestedInFormatted",
                        TableInfo.Column("settingsprofileinterestedInFormatted", "TEXT", true, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofileinterestedIn",
                        TableInfo.Column("settingsprofileinterestedIn", "TEXT", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofilebirthday",
                        TableInfo.Column("settingsprofilebirthday", "TEXT", true, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofilepartnerBirthday",
                        TableInfo.Column("settingsprofilepartnerBirthday", "TEXT", true, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofileregisteredAfterPhoneVerificationEnabled",
                        TableInfo.Column("settingsprofileregisteredAfterPhoneVerificationEnabled", "INTEGER", true, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofileprofilePhotodecency",
                        TableInfo.Column("settingsprofileprofilePhotodecency", "TEXT", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofileprofilePhotostatus",
                        TableInfo.Column("settingsprofileprofilePhotostatus", "TEXT", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofileprofilePhotophotoUrlProfileoriginal",
                        TableInfo.Column("settingsprofileprofilePhotophotoUrlProfileoriginal", "TEXT", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofileprofilePhotophotoUrlProfileprofileSquare500",
                        TableInfo.Column("settingsprofileprofilePhotophotoUrlProfileprofileSquare500", "TEXT", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofileprofilePhotophotoUrlProfileprofileNormal",
                        TableInfo.Column("settingsprofileprofilePhotophotoUrlProfileprofileNormal", "TEXT", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofileprofilePhotophotoUrlProfilethumbnail",
                        TableInfo.Column("settingsprofileprofilePhotophotoUrlProfilethumbnail", "TEXT", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofilephotosWrapperphotos",
                        TableInfo.Column("settingsprofilephotosWrapperphotos", "TEXT", true, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofilephotoCountDetailsphotoCountPublicCountapproved",
                        TableInfo.Column("settingsprofilephotoCountDetailsphotoCountPublicCountapproved", "INTEGER", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofilephotoCountDetailsphotoCountPublicCountpending",
                        TableInfo.Column("settingsprofilephotoCountDetailsphotoCountPublicCountpending", "INTEGER", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofilephotoCountDetailsphotoCountPublicCountpendingForProfile",
                        TableInfo.Column("settingsprofilephotoCountDetailsphotoCountPublicCountpendingForProfile", "INTEGER", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofilephotoCountDetailsphotoCountPrivateCountapproved",
                        TableInfo.Column("settingsprofilephotoCountDetailsphotoCountPrivateCountapproved", "INTEGER", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofilephotoCountDetailsphotoCountPrivateCountpending",
                        TableInfo.Column("settingsprofilephotoCountDetailsphotoCountPrivateCountpending", "INTEGER", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofilephotoCountDetailsphotoCountPrivateCountpendingForProfile",
                        TableInfo.Column("settingsprofilephotoCountDetailsphotoCountPrivateCountpendingForProfile", "INTEGER", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofileprivatePhotosAccessMapblock",
                        TableInfo.Column("settingsprofileprivatePhotosAccessMapblock", "INTEGER", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofileprivatePhotosAccessMapunlocked",
                        TableInfo.Column("settingsprofileprivatePhotosAccessMapunlocked", "INTEGER", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofileprivatePhotosAccessMaprequested",
                        TableInfo.Column("settingsprofileprivatePhotosAccessMaprequested", "INTEGER", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofileprivatePhotosAccessMapshare",
                        TableInfo.Column("settingsprofileprivatePhotosAccessMapshare", "INTEGER", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofileprivatePhotosAccessMaprequest",
                        TableInfo.Column("settingsprofileprivatePhotosAccessMaprequest", "INTEGER", false, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofilegeolocationlatitude",
                        TableInfo.Column("settingsprofilegeolocationlatitude", "REAL", true, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofilegeolocationlongitude",
                        TableInfo.Column("settingsprofilegeolocationlongitude", "REAL", true, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofilegeolocationcityDisplayName",
                        TableInfo.Column("settingsprofilegeolocationcityDisplayName", "TEXT", true, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofilegeolocationcountryCode",
                        TableInfo.Column("settingsprofilegeolocationcountryCode", "TEXT", true, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofileuserPreferencesisSocialLogin",
                        TableInfo.Column("settingsprofileuserPreferencesisSocialLogin", "INTEGER", true, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsprofileuserPreferencesphoneVerificationStatus",
                        TableInfo.Column("settingsprofileuserPreferencesphoneVerificationStatus", "TEXT", true, 0, null, 1)
                    )
                    // The six email-notification columns are all NOT NULL, so every SettingsTable
                    // row must supply them, whether it comes from an insert or from a migration.
                    _columnsSettingsTable.put(
                        "settingsemailNotificationsreceiveAllEmails",
                        TableInfo.Column("settingsemailNotificationsreceiveAllEmails", "INTEGER", true, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsemailNotificationsreceiveMatch",
                        TableInfo.Column("settingsemailNotificationsreceiveMatch", "INTEGER", true, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsemailNotificationsreceiveMessage",
                        TableInfo.Column("settingsemailNotificationsreceiveMessage", "INTEGER", true, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsemailNotificationsreceiveFavorite",
                        TableInfo.Column("settingsemailNotificationsreceiveFavorite", "INTEGER", true, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsemailNotificationsreceivePhotoRequest",
                        TableInfo.Column("settingsemailNotificationsreceivePhotoRequest", "INTEGER", true, 0, null, 1)
                    )
                    _columnsSettingsTable.put(
                        "settingsemailNotificationsreceivePhotoShared",
                        TableInfo.Column("settingsemailNotificationsreceivePhotoShared", "INTEGER", true, 0, null, 1)
                    )
                    val _foreignKeysSettingsTable: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesSettingsTable: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoSettingsTable = TableInfo("SettingsTable", _columnsSettingsTable, _foreignKeysSettingsTable,
                        _indicesSettingsTable)
                    val _existingSettingsTable = TableInfo.read(db, "SettingsTable")
                    if (_infoSettingsTable != _existingSettingsTable) {
                        return RoomOpenHelper.ValidationResult(
                            false, "SettingsTable(com.jalriza.soltalia.android.database.model.settings.SettingsEntity).\n"
                                    + " Expected:\n" + _infoSettingsTable + "\n"
                                    + " Found:\n" + _existingSettingsTable
                        )
                    }
                    // Describes eight columns, all NOT NULL, with _id at key position 1.
                    val _columnsUserPhotos: HashMap<String, TableInfo.Column> = HashMap(8)
                    _columnsUserPhotos.put(
                        "_id",
                        TableInfo.Column("_id", "INTEGER", true, 1, null, 1)
                    )
                    _columnsUserPhotos.put(
                        "photo_id",
                        TableInfo.Column("photo_id", "TEXT", true, 0, null, 1)
                    )
                    _columnsUserPhotos.put(
                        "user_id",
                        TableInfo.Column("user_id", "INTEGER", true, 0, null, 1)
                    )
                    _columnsUserPhotos.put(
                        "url",
                        TableInfo.Column("url", "TEXT", true, 0, null, 1)
                    )
                    _columnsUserPhotos.put(
                        "is_profile_photo",
                        TableInfo.Column("is_profile_photo", "INTEGER", true, 0, null, 1)
                    )
                    _columnsUserPhotos.put(
                        "status",
                        TableInfo.Column("status", "TEXT", true, 0, null, 1)
                    )
                    _columnsUserPhotos.put(
                        "decency",
                        TableInfo.Column("decency", "TEXT", true, 0, null, 1)
                    )
                    _columnsUserPhotos.put(
                        "is_private",
                        TableInfo.Column("is_private", "INTEGER", true, 0, null, 1)
                    )
                    val _foreignKeysUserPhotos: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesUserPhotos: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoUserPhotos = TableInfo(
                        "user_photos", _columnsUserPhotos, _foreignKeysUserPhotos,
                        _indicesUserPhotos
                    )
                    val _existingUserPhotos = TableInfo.read(
                        db,
                        "user_photos"
                    )
                    if (_infoUserPhotos != _existingUserPhotos) {
                        return RoomOpenHelper.ValidationResult(
                            false, "user_photos(com.jalriza.soltalia.android.database.model.photos.UserPhotoEntity).\n"
                                    + " Expected:\n" + _infoUserPhotos + "\n"
                                    + " Found:\n" + _existingUserPhotos
                        )
                    }
                    // Describes the private_photo_requests table under the local name
                    // _columnsZensaZaRequests. The failure message cites ZensaZaRequestEntity as
                    // its entity class.
                    val _columnsZensaZaRequests: HashMap<String, TableInfo.Column> = HashMap(18)
                    _columnsZensaZaRequests.put(
                        "_id",
                        TableInfo.Column("_id", "INTEGER", true, 1, null, 1)
                    )
                    _columnsZensaZaRequests.put(
                        "user_id",
                        TableInfo.Column("user_id", "INTEGER", true, 0, null, 1)
                    )
                    _columnsZensaZaRequests.put(
                        "username",
                        TableInfo.Column("username", "TEXT", true, 0, null, 1)
                    )
                    _columnsZensaZaRequests.put(
                        "full_location",
                        TableInfo.Column("full_location", "TEXT", true, 0, null, 1)
                    )
                    _columnsZensaZaRequests.put(
                        "age",
                        TableInfo.Column("age", "INTEGER", true, 0, null, 1)
                    )
                    _columnsZensaZaRequests.put(
                        "profile_photo",
                        TableInfo.Column("profile_photo", "TEXT", true, 0, null, 1)
                    )
                    _columnsZensaZaRequests.put(
                        "gender_id",
                        TableInfo.Column("gender_id", "INTEGER", true, 0, null, 1)
                    )
                    _columnsZensaZaRequests.put(
                        "is_new",
                        TableInfo.Column("is_new", "INTEGER", true, 0, null, 1)
                    )
                    _columnsZensaZaRequests.put(
                        "private_photo_count",
                        TableInfo.Column("private_photo_count", "INTEGER", true, 0, null, 1)
                    )
                    _columnsZensaZaRequests.put(
                        "sent_requests",
                        TableInfo.Column("sent_requests", "INTEGER", true, 0, null, 1)
                    )
                    _columnsZensaZaRequests.put(
                        "approved_requests",
                        TableInfo.Column("approved_requests", "INTEGER", true, 0, null, 1)
                    )
                    _columnsZensaZaRequests.put(
                        "granted_requests",
                        TableInfo.Column("granted_requests", "INTEGER", true, 0, null, 1)
                    )
                    _columnsZensaZaRequests.put(
                        "received_requests",
                        TableInfo.Column("received_requests", "INTEGER", true, 0, null, 1)
                    )
                    _columnsZensaZaRequests.put(
                        "access_map_block",
                        TableInfo.Column("access_map_block", "INTEGER", true, 0, null, 1)
                    )
                    _columnsZensaZaRequests.put(
                        "access_map_unlocked",
                        TableInfo.Column("access_map_unlocked", "INTEGER", true, 0, null, 1)
                    )
                    _columnsZensaZaRequests.put(
                        "access_map_requested",
                        TableInfo.Column("access_map_requested", "INTEGER", true, 0, null, 1)
                    )
                    _columnsZensaZaRequests.put(
                        "access_map_share",
                        TableInfo.Column("access_map_share", "INTEGER", true, 0, null, 1)
                    )
                    _columnsZensaZaRequests.put(
                        "access_map_request",
                        TableInfo.Column("access_map_request", "INTEGER", true, 0, null, 1)
                    )
                    val _foreignKeysZensaZaRequests: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesZensaZaRequests: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoZensaZaRequests = TableInfo(
                        "private_photo_requests", _columnsZensaZaRequests,
                        _foreignKeysZensaZaRequests, _indicesZensaZaRequests
                    )
                    val _existingZensaZaRequests = TableInfo.read(db, "private_photo_requests")
                    if (_infoZensaZaRequests != _existingZensaZaRequests) {
                        return RoomOpenHelper.ValidationResult(
                            false, "private_photo_requests(com.jalriza.soltalia.android.database.model.photorequests.ZensaZaRequestEntity).\n"
                                    + " Expected:\n" + _infoZensaZaRequests + "\n"
                                    + " Found:\n" + _existingZensaZaRequests
                        )
                    }
                    // Key positions 1 to 4 on user_id, related_user_id, entity_notification_type
                    // and status follow the order of the PRIMARY KEY clause. On API 20 and later,
                    // Room compares positions, so giving status 3 and the type 4 fails validation
                    // even though the same four columns form the key.
                    val _columnsAllNotifications: HashMap<String, TableInfo.Column> = HashMap(11)
                    // Key position 0 means this _id column is not part of the key, unlike the _id
                    // of the AUTOINCREMENT tables.
                    _columnsAllNotifications.put(
                        "_id",
                        TableInfo.Column("_id", "TEXT", true, 0, null, 1)
                    )
                    _columnsAllNotifications.put(
                        "user_id",
                        TableInfo.Column("user_id", "INTEGER", true, 1, null, 1)
                    )
                    _columnsAllNotifications.put(
                        "related_user_id",
                        TableInfo.Column("related_user_id", "INTEGER", true, 2, null, 1)
                    )
                    _columnsAllNotifications.put(
                        "username",
                        TableInfo.Column("username", "TEXT", true, 0, null, 1)
                    )
                    _columnsAllNotifications.put(
                        "profile_photo",
                        TableInfo.Column("profile_photo", "TEXT", true, 0, null, 1)
                    )
                    _columnsAllNotifications.put(
                        "entity_notification_type",
                        TableInfo.Column("entity_notification_type", "TEXT", true, 3, null, 1)
                    )
                    _columnsAllNotifications.put(
                        "status",
                        TableInfo.Column("status", "TEXT", true, 4, null, 1)
                    )
                    _columnsAllNotifications.put(
                        "user_partner_age",
                        TableInfo.Column("user_partner_age", "TEXT", true, 0, null, 1)
                    )
                    _columnsAllNotifications.put("gender",
                        TableInfo.Column("gender", "TEXT", true, 0, null, 1)
                    )
                    _columnsAllNotifications.put(
                        "count_unread",
                        TableInfo.Column("count_unread", "TEXT", false, 0, null, 1)
                    )
                    _columnsAllNotifications.put(
                        "related_ids",
                        TableInfo.Column("related_ids", "TEXT", false, 0, null, 1)
                    )
                    val _foreignKeysAllNotifications: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesAllNotifications: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoAllNotifications = TableInfo("all_notifications",
                        _columnsAllNotifications, _foreignKeysAllNotifications, _indicesAllNotifications
                    )
                    val _existingAllNotifications = TableInfo.read(
                        db,
                        "all_notifications"
                    )
                    if (_infoAllNotifications != _existingAllNotifications) {
                        return RoomOpenHelper.ValidationResult(
                            false, "all_notifications(com.jalriza.soltalia.android.database.model.notifications.AllNotificationEntity).\n"
                                    + " Expected:\n" + _infoAllNotifications + "\n"
                                    + " Found:\n" + _existingAllNotifications
                        )
                    }
                    // Only user_id (position 1) and related_user_id (position 2) are key columns
                    // here. entity_notification_type and status are plain columns, matching the
                    // two-column key in the SQL.
                    val _columnsFavoritesNotifications: HashMap<String, TableInfo.Column> = HashMap(11)
                    _columnsFavoritesNotifications.put(
                        "_id",
                        TableInfo.Column("_id", "TEXT", true, 0, null, 1)
                    )
                    _columnsFavoritesNotifications.put(
                        "user_id",
                        TableInfo.Column("user_id", "INTEGER", true, 1, null, 1)
                    )
                    _columnsFavoritesNotifications.put(
                        "related_user_id",
                        TableInfo.Column("related_user_id", "INTEGER", true, 2, null, 1)
                    )
                    _columnsFavoritesNotifications.put(
                        "username",
                        TableInfo.Column("username", "TEXT", true, 0, null, 1)
                    )
                    _columnsFavoritesNotifications.put(
                        "profile_photo",
                        TableInfo.Column("profile_photo", "TEXT", true, 0, null, 1)
                    )
                    _columnsFavoritesNotifications.put(
                        "entity_notification_type",
                        TableInfo.Column("entity_notification_type", "TEXT", true, 0, null, 1)
                    )
                    _columnsFavoritesNotifications.put(
                        "status",
                        TableInfo.Column("status", "TEXT", true, 0, null, 1)
                    )
                    _columnsFavoritesNotifications.put(
                        "user_partner_age",
                        TableInfo.Column("user_partner_age", "TEXT", true, 0, null, 1)
                    )
                    _columnsFavoritesNotifications.put("gender",
                        TableInfo.Column("gender", "TEXT", true, 0, null, 1)
                    )
                    _columnsFavoritesNotifications.put(
                        "count_unread",
                        TableInfo.Column("count_unread", "TEXT", false, 0, null, 1)
                    )
                    _columnsFavoritesNotifications.put(
                        "related_ids",
                        TableInfo.Column("related_ids", "TEXT", false, 0, null, 1)
                    )
                    val _foreignKeysFavoritesNotifications: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesFavoritesNotifications: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoFavoritesNotifications = TableInfo(
                        "favorites_notifications", _columnsFavoritesNotifications,
                        _foreignKeysFavoritesNotifications, _indicesFavoritesNotifications
                    )
                    val _existingFavoritesNotifications = TableInfo.read(db, "favorites_notifications")
                    if (_infoFavoritesNotifications != _existingFavoritesNotifications) {
                        return RoomOpenHelper.ValidationResult(
                            false, "favorites_notifications(com.jalriza.soltalia.android.database.model.notifications.FavoritesNotificationEntity).\n"
                                    + " Expected:\n" + _infoFavoritesNotifications + "\n"
                                    + " Found:\n" + _existingFavoritesNotifications
                        )
                    }
                    // Uses the same two-column key layout as favorites_notifications, checked
                    // against matches_received_notifications.
                    val _columnsMatchesReceivedNotifications: HashMap<String,
                            TableInfo.Column> = HashMap(11)
                    _columnsMatchesReceivedNotifications.put(
                        "_id",
                        TableInfo.Column("_id", "TEXT", true, 0, null, 1)
                    )
                    _columnsMatchesReceivedNotifications.put(
                        "user_id",
                        TableInfo.Column("user_id", "INTEGER", true, 1, null, 1)
                    )
                    _columnsMatchesReceivedNotifications.put(
                        "related_user_id",
                        TableInfo.Column("related_user_id", "INTEGER", true, 2, null, 1)
                    )
                    _columnsMatchesReceivedNotifications.put(
                        "username",
                        TableInfo.Column("username", "TEXT", true, 0, null, 1)
                    )
                    _columnsMatchesReceivedNotifications.put(
                        "profile_photo",
                        TableInfo.Column("profile_photo", "TEXT", true, 0, null, 1)
                    )
                    _columnsMatchesReceivedNotifications.put(
                        "entity_notification_type",
                        TableInfo.Column("entity_notification_type", "TEXT", true, 0, null, 1)
                    )
                    _columnsMatchesReceivedNotifications.put(
                        "status", TableInfo.Column("status", "TEXT", true, 0, null, 1)
                    )
                    _columnsMatchesReceivedNotifications.put(
                        "user_partner_age",
                        TableInfo.Column("user_partner_age", "TEXT", true, 0, null, 1)
                    )
                    _columnsMatchesReceivedNotifications.put(
                        "gender", TableInfo.Column("gender", "TEXT", true, 0, null, 1)
                    )
                    _columnsMatchesReceivedNotifications.put(
                        "count_unread",
                        TableInfo.Column("count_unread", "TEXT", false, 0, null, 1)
                    )
                    _columnsMatchesReceivedNotifications.put(
                        "related_ids",
                        TableInfo.Column("related_ids", "TEXT", false, 0, null, 1)
                    )
                    val _foreignKeysMatchesReceivedNotifications: HashSet<TableInfo.ForeignKey> =
                        HashSet(0)
                    val _indicesMatchesReceivedNotifications: HashSet<TableInfo.Index> =
                        HashSet(0)
                    val _infoMatchesReceivedNotifications: TableInfo = TableInfo(
                        "matches_received_notifications",
                        _columnsMatchesReceivedNotifications,
                        _foreignKeysMatchesReceivedNotifications,
                        _indicesMatchesReceivedNotifications
                    )
                    val _existingMatchesReceivedNotifications: TableInfo = TableInfo.read(
                        db,
                        "matches_received_notifications"
                    )
                    if (_infoMatchesReceivedNotifications != _existingMatchesReceivedNotifications) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "matches_received_notifications(com.jalriza.soltalia.android.database.model.notifications.MatchesReceivedNotificationEntity).\n"
                                    + " Expected:\n" + _infoMatchesReceivedNotifications + "\n"
                                    + " Found:\n" + _existingMatchesReceivedNotifications
                        )
                    }
                    // Also uses the two-column key, with entity_notification_type and status at
                    // position 0.
                    val _columnsMyMatchesNotifications: HashMap<String, TableInfo.Column> = HashMap(11)
                    _columnsMyMatchesNotifications.put(
                        "_id",
                        TableInfo.Column("_id", "TEXT", true, 0, null, 1)
                    )
                    _columnsMyMatchesNotifications.put(
                        "user_id",
                        TableInfo.Column("user_id", "INTEGER", true, 1, null, 1)
                    )
                    _columnsMyMatchesNotifications.put(
                        "related_user_id",
                        TableInfo.Column("related_user_id", "INTEGER", true, 2, null, 1)
                    )
                    _columnsMyMatchesNotifications.put("username",
                        TableInfo.Column("username", "TEXT", true, 0, null, 1)
                    )
                    _columnsMyMatchesNotifications.put(
                        "profile_photo",
                        TableInfo.Column("profile_photo", "TEXT", true, 0, null, 1)
                    )
                    _columnsMyMatchesNotifications.put(
                        "entity_notification_type",
                        TableInfo.Column("entity_notification_type", "TEXT", true, 0, null, 1)
                    )
                    _columnsMyMatchesNotifications.put(
                        "status",
                        TableInfo.Column("status", "TEXT", true, 0, null, 1)
                    )
                    _columnsMyMatchesNotifications.put(
                        "user_partner_age",
                        TableInfo.Column("user_partner_age", "TEXT", true, 0, null, 1)
                    )
                    _columnsMyMatchesNotifications.put(
                        "gender",
                        TableInfo.Column("gender", "TEXT", true, 0, null, 1)
                    )
                    _columnsMyMatchesNotifications.put(
                        "count_unread",
                        TableInfo.Column("count_unread", "TEXT", false, 0, null, 1)
                    )
                    _columnsMyMatchesNotifications.put(
                        "related_ids",
                        TableInfo.Column("related_ids", "TEXT", false, 0, null, 1)
                    )
                    val _foreignKeysMyMatchesNotifications: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesMyMatchesNotifications: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoMyMatchesNotifications = TableInfo(
                        "my_matches_notifications", _columnsMyMatchesNotifications,
                        _foreignKeysMyMatchesNotifications, _indicesMyMatchesNotifications
                    )
                    val _existingMyMatchesNotifications =
                        TableInfo.read(db, "my_matches_notifications")
                    if (_infoMyMatchesNotifications != _existingMyMatchesNotifications) {
                        return RoomOpenHelper.ValidationResult(
                            false, "my_matches_notifications(com.jalriza.soltalia.android.database.model.notifications.MyMatchesNotificationEntity).\n"
                                    + " Expected:\n" + _infoMyMatchesNotifications + "\n"
                                    + " Found:\n" + _existingMyMatchesNotifications
                        )
                    }
                    // entity_notification_type takes key position 3, matching the key (user_id,
                    // related_user_id, entity_notification_type). status stays at position 0.
                    val _columnsPrivatePhotosNotifications: HashMap<String, TableInfo.Column> = HashMap(11)
                    _columnsPrivatePhotosNotifications.put("_id",
                        TableInfo.Column("_id", "TEXT", true, 0, null, 1)
                    )
                    _columnsPrivatePhotosNotifications.put(
                        "user_id",
                        TableInfo.Column("user_id", "INTEGER", true, 1, null, 1)
                    )
                    _columnsPrivatePhotosNotifications.put(
                        "related_user_id",
                        TableInfo.Column("related_user_id", "INTEGER", true, 2, null, 1)
                    )
                    _columnsPrivatePhotosNotifications.put(
                        "username",
                        TableInfo.Column("username", "TEXT", true, 0, null, 1)
                    )
                    _columnsPrivatePhotosNotifications.put(
                        "profile_photo",
                        TableInfo.Column("profile_photo", "TEXT", true, 0, null, 1)
                    )
                    _columnsPrivatePhotosNotifications.put(
                        "entity_notification_type",
                        TableInfo.Column("entity_notification_type", "TEXT", true, 3, null, 1)
                    )
                    _columnsPrivatePhotosNotifications.put(
                        "status",
                        TableInfo.Column("status", "TEXT", true, 0, null, 1)
                    )
                    _columnsPrivatePhotosNotifications.put(
                        "user_partner_age",
                        TableInfo.Column("user_partner_age", "TEXT", true, 0, null, 1)
                    )
                    _columnsPrivatePhotosNotifications.put("gender",
                        TableInfo.Column("gender", "TEXT", true, 0, null, 1)
                    )
                    _columnsPrivatePhotosNotifications.put(
                        "count_unread",
                        TableInfo.Column("count_unread", "TEXT", false, 0, null, 1)
                    )
                    _columnsPrivatePhotosNotifications.put(
                        "related_ids",
                        TableInfo.Column("related_ids", "TEXT", false, 0, null, 1)
                    )
                    val _foreignKeysPrivatePhotosNotifications: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesPrivatePhotosNotifications: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoPrivatePhotosNotifications = TableInfo("private_photos_notifications",
                        _columnsPrivatePhotosNotifications, _foreignKeysPrivatePhotosNotifications,
                        _indicesPrivatePhotosNotifications
                    )
                    val _existingPrivatePhotosNotifications =
                        TableInfo.read(db, "private_photos_notifications")
                    if (_infoPrivatePhotosNotifications != _existingPrivatePhotosNotifications) {
                        return RoomOpenHelper.ValidationResult(
                            false, "private_photos_notifications(com.jalriza.soltalia.android.database.model.notifications.PrivatePhotosNotificationEntity).\n"
                                    + " Expected:\n" + _infoPrivatePhotosNotifications + "\n"
                                    + " Found:\n" + _existingPrivatePhotosNotifications
                        )
                    }
                    // Here status takes key position 3 rather than 4 as in all_notifications,
                    // because it is the third column of this table's key. entity_notification_type
                    // stays at position 0.
                    val _columnsViewsNotifications: HashMap<String, TableInfo.Column> = HashMap(11)
                    _columnsViewsNotifications.put("_id",
                        TableInfo.Column("_id", "TEXT", true, 0, null, 1)
                    )
                    _columnsViewsNotifications.put(
                        "user_id",
                        TableInfo.Column("user_id", "INTEGER", true, 1, null, 1)
                    )
                    _columnsViewsNotifications.put(
                        "related_user_id",
                        TableInfo.Column("related_user_id", "INTEGER", true, 2, null, 1)
                    )
                    _columnsViewsNotifications.put(
                        "username",
                        TableInfo.Column("username", "TEXT", true, 0, null, 1)
                    )
                    _columnsViewsNotifications.put(
                        "profile_photo",
                        TableInfo.Column("profile_photo", "TEXT", true, 0, null, 1)
                    )
                    _columnsViewsNotifications.put(
                        "entity_notification_type",
                        TableInfo.Column("entity_notification_type", "TEXT", true, 0, null, 1)
                    )
                    _columnsViewsNotifications.put(
                        "status",
                        TableInfo.Column("status", "TEXT", true, 3, null, 1)
                    )
                    _columnsViewsNotifications.put(
                        "user_partner_age",
                        TableInfo.Column("user_partner_age", "TEXT", true, 0, null, 1)
                    )
                    _columnsViewsNotifications.put(
                        "gender",
                        TableInfo.Column("gender", "TEXT", true, 0, null, 1)
                    )
                    _columnsViewsNotifications.put("count_unread",
                        TableInfo.Column("count_unread", "TEXT", false, 0, null, 1)
                    )
                    _columnsViewsNotifications.put(
                        "related_ids",
                        TableInfo.Column("related_ids", "TEXT", false, 0, null, 1)
                    )
                    val _foreignKeysViewsNotifications: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesViewsNotifications: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoViewsNotifications = TableInfo(
                        "views_notifications", _columnsViewsNotifications,
                        _foreignKeysViewsNotifications, _indicesViewsNotifications
                    )
                    val _existingViewsNotifications = TableInfo.read(
                        db,
                        "views_notifications"
                    )
                    if (_infoViewsNotifications != _existingViewsNotifications) {
                        return RoomOpenHelper.ValidationResult(
                            false, "views_notifications(com.jalriza.soltalia.android.database.model.notifications.ViewsNotificationEntity).\n"
                                    + " Expected:\n" + _infoViewsNotifications + "\n"
                                    + " Found:\n" + _existingViewsNotifications
                        )
                    }
                    // Reached only when every table matched. The message is null because it is
                    // only needed when validation fails.
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            }, "52e885c36f57ae069108a83c5f99089a", "5a1f7d56ced43e376a97c3df2eafe297")
        // The positional arguments are the context and file name from the builder configuration,
        // the RoomOpenHelper callback, and two false flags: one for the no-backup directory and
        // one for allowing data loss on recovery. A null name gives an in-memory database.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration(config.context, config.name, openCallback, false, false)
        // The factory comes from the builder, so the SQLite binding that actually opens the file
        // is chosen there, not in this class.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * No auto-migrations exist, so the spec map argument is ignored, and any upgrade past version
     * 34 needs a Migration supplied some other way.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return Arrays.asList()
    }

    /**
     * Empties all fifteen tables in a single transaction, then checkpoints the write-ahead log
     * and, when no outer transaction is open, runs VACUUM to shrink the file. The tables and their
     * schema remain.
     */
    override fun clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries,
        // because the deletes and the VACUUM can take a long time on a large file.
        this.assertNotMainThread()
        // Requesting the writable database opens the file if it is not open yet, which may first
        // run creation or migration.
        val _db: SupportSQLiteDatabase = this.openHelper.writableDatabase
        try {
            // Uses Room's own beginTransaction rather than _db.beginTransaction, so the
            // invalidation tracker is synced first and observers of these tables are notified once
            // the transaction ends.
            beginTransaction()
            // DELETE removes rows but keeps each table and its schema. It also keeps the
            // AUTOINCREMENT counters, so new ids continue from the old highest value.
            _db.execSQL("DELETE FROM `UserTable`")
            _db.execSQL("DELETE FROM `BrireLiaTable`")
            _db.execSQL("DELETE FROM `ChatMessageTable`")
            _db.execSQL("DELETE FROM `my_favorites`")
            _db.execSQL("DELETE FROM `my_matches`")
            _db.execSQL("DELETE FROM `my_visits`")
            _db.execSQL("DELETE FROM `SettingsTable`")
            _db.execSQL("DELETE FROM `user_photos`")
            _db.execSQL("DELETE FROM `private_photo_requests`")
            _db.execSQL("DELETE FROM `all_notifications`")
            _db.execSQL("DELETE FROM `favorites_notifications`")
            _db.execSQL("DELETE FROM `matches_received_notifications`")
            _db.execSQL("DELETE FROM `my_matches_notifications`")
            _db.execSQL("DELETE FROM `private_photos_notifications`")
            _db.execSQL("DELETE FROM `views_notifications`")
            // Marks success only after all fifteen deletes have run. If any delete throws, this
            // line is skipped and endTransaction rolls every delete back, so the tables are never
            // left half cleared.
            setTransactionSuccessful()
        } finally {
            // Runs on success and on failure. When the call is nested inside a caller's
            // transaction, this closes only the inner level.
            endTransaction()
            // Forces a full write-ahead-log checkpoint, so the deletes reach the main database
            // file before VACUUM. The returned cursor is closed at once because only the side
            // effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction. If the caller had its own transaction open,
            // inTransaction is still true after the inner endTransaction, and the vacuum is
            // skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Uses double-checked lazy creation. The unlocked read returns the cached object once it
     * exists. Otherwise the call locks this database and checks the field again, so two threads
     * racing on the first call still build only one PrivatePhotosNotificationDao. The object is
     * returned typed as MyMatchesNotificationDao.
     */
    override fun myMatchesNotificationDao(): MyMatchesNotificationDao {
        if (_myMatchesNotificationDao != null) {
            return _myMatchesNotificationDao!!
        }
        // The second check inside the lock matters: a thread that waited here while another thread
        // created the object finds the field already set and does not construct a second one.
        synchronized(this) {
            if (_myMatchesNotificationDao == null) {
                _myMatchesNotificationDao = PrivatePhotosNotificationDao(this)
            }
            return _myMatchesNotificationDao!!
        }
    }

    /**
     * Follows the same locked lazy creation. The first call builds a ZensaZaRequestDao on this
     * database, and every later call, from any thread, gets that same object typed as ProfileDao.
     */
    override fun profileDao(): ProfileDao {
        if (_profileDao != null) {
            return _profileDao!!
        }
        synchronized(this) {
            if (_profileDao == null) {
                _profileDao = ZensaZaRequestDao(this)
            }
            return _profileDao!!
        }
    }

    /**
     * Builds SettingsDao_Impl on first use under the database lock, and then returns it without
     * locking.
     */
    override fun settingsDao(): SettingsDao {
        if (_settingsDao != null) {
            return _settingsDao!!
        }
        synchronized(this) {
            if (_settingsDao == null) {
                _settingsDao = SettingsDao_Impl(this)
            }
            return _settingsDao!!
        }
    }

    /**
     * Builds UserDaoImpl on first use. The non-null assertions cannot fail, because inside the
     * lock the field is set just before it is read.
     */
    override fun userDao(): UserDao {
        if (_userDao != null) {
            return _userDao!!
        }
        synchronized(this) {
            if (_userDao == null) {
                _userDao = UserDaoImpl(this)
            }
            return _userDao!!
        }
    }

    /**
     * Builds UserPhotoDaoImpl on first use and caches it in _userPhotoDao, which is shared with
     * every caller.
     */
    override fun userPhotoDao(): UserPhotoDao {
        if (_userPhotoDao != null) {
            return _userPhotoDao!!
        }
        synchronized(this) {
            if (_userPhotoDao == null) {
                _userPhotoDao = UserPhotoDaoImpl(this)
            }
            return _userPhotoDao!!
        }
    }

    /**
     * Creates a ViewNotificationDao on the first call and returns it typed as NotificationDao2
     * from then on.
     */
    override fun notificationDao2(): NotificationDao2 {
        if (_notificationDao2 != null) {
            return _notificationDao2!!
        }
        synchronized(this) {
            if (_notificationDao2 == null) {
                _notificationDao2 = ViewNotificationDao(this)
            }
            return _notificationDao2!!
        }
    }

    /**
     * Creates NotificationDaoImpl on first use. Like the other getters, it takes the lock only
     * while the field is still null.
     */
    override fun notificationDao(): NotificationDao {
        if (_notificationDao != null) {
            return _notificationDao!!
        }
        synchronized(this) {
            if (_notificationDao == null) {
                _notificationDao = NotificationDaoImpl(this)
            }
            return _notificationDao!!
        }
    }

    /**
     * Builds BrireLiaDaoImpl on first use and then returns the cached object without locking.
     */
    override fun brireLiaDao(): BrireLiaDao {
        if (_brireLiaDao != null) {
            return _brireLiaDao!!
        }
        synchronized(this) {
            if (_brireLiaDao == null) {
                _brireLiaDao = BrireLiaDaoImpl(this)
            }
            return _brireLiaDao!!
        }
    }

    /**
     * Builds ChatMessageDaoImpl on first use. A thread that arrives during construction waits on
     * the lock and then sees the finished object.
     */
    override fun chatMessageDao(): ChatMessageDao {
        if (_chatMessageDao != null) {
            return _chatMessageDao!!
        }
        synchronized(this) {
            if (_chatMessageDao == null) {
                _chatMessageDao = ChatMessageDaoImpl(this)
            }
            return _chatMessageDao!!
        }
    }

    /**
     * Creates a FavoritesNotificationDaoImpl on the first call and returns it typed as
     * NotificationListDao.
     */
    override fun notificationListDao(): NotificationListDao {
        if (_notificationListDao != null) {
            return _notificationListDao!!
        }
        synchronized(this) {
            if (_notificationListDao == null) {
                _notificationListDao = FavoritesNotificationDaoImpl(this)
            }
            return _notificationListDao!!
        }
    }

    /**
     * Creates a MatchesReceivedDaoImpl on the first call and returns it typed as
     * FavoritesNotificationDao.
     */
    override fun favoritesNotificationDao(): FavoritesNotificationDao {
        if (_favoritesNotificationDao != null) {
            return _favoritesNotificationDao!!
        }
        synchronized(this) {
            if (_favoritesNotificationDao == null) {
                _favoritesNotificationDao = MatchesReceivedDaoImpl(this)
            }
            return _favoritesNotificationDao!!
        }
    }

    /**
     * Builds FavoritesDaoImpl on first use and caches it in _favoritesDao.
     */
    override fun favoritesDao(): FavoritesDao {
        if (_favoritesDao != null) {
            return _favoritesDao!!
        }
        synchronized(this) {
            if (_favoritesDao == null) {
                _favoritesDao = FavoritesDaoImpl(this)
            }
            return _favoritesDao!!
        }
    }

    /**
     * Creates a MyMatchesDaoImpl on the first call and returns it typed as MatchesDao.
     */
    override fun matchesDao(): MatchesDao {
        if (_matchesDao != null) {
            return _matchesDao!!
        }
        synchronized(this) {
            if (_matchesDao == null) {
                _matchesDao = MyMatchesDaoImpl(this)
            }
            return _matchesDao!!
        }
    }

    /**
     * Creates a MyMatchesNotificationDaoImpl on the first call and returns it typed as
     * MatchesReceivedDao.
     */
    override fun matchesReceivedDao(): MatchesReceivedDao {
        if (_matchesReceivedDao != null) {
            return _matchesReceivedDao!!
        }
        synchronized(this) {
            if (_matchesReceivedDao == null) {
                _matchesReceivedDao = MyMatchesNotificationDaoImpl(this)
            }
            return _matchesReceivedDao!!
        }
    }

    /**
     * Creates a MyVisitsDaoImpl on the first call and returns it typed as VisitsDao. Like every
     * getter here, it never replaces an object once it is cached.
     */
    override fun visitsDao(): VisitsDao {
        if (_visitsDao != null) {
            return _visitsDao!!
        }
        synchronized(this) {
            if (_visitsDao == null) {
                _visitsDao = MyVisitsDaoImpl(this)
            }
            return _visitsDao!!
        }
    }

}
