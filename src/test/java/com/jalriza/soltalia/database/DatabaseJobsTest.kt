/*
 * Checks the Room database the app's Koin graph provides: schema version and tables, then each DAO
 * or repository's insert, replace, mark-read and delete paths. Writes go through runBlocking, and
 * results are read from the DAOs' flows with awaitFirst, which waits for an emission that matches
 * a predicate rather than trusting the first, possibly stale, one. tableCount reads raw row counts
 * to prove that a write touched only its own table. The last test wipes every table as at logout.
 */
package com.jalriza.soltalia.database

import app.database.mapping.ProfileMapper
import app.database.mapping.toDatabaseUserProfile
import app.favorites.entity.ChatNotificationRecord
import app.favorites.entity.EventNotificationRecord
import app.favorites.entity.FavoriteNotificationEntity
import app.favorites.entity.NotificationEntity
import app.favorites.entity.ViewsNotificationEntity
import app.favorites.entity.ZensaZaNotificationEntity
import chat.ChatMessageEntity
import chat.DatabaseChatMessage
import com.jalriza.soltalia.android.chat.brireLia.model.local.BrireLiaDao
import com.jalriza.soltalia.android.chat.brireLia.model.local.BrireLiaEntity
import com.jalriza.soltalia.android.chat.brireLia.model.local.BrireLiaUserEntity
import com.jalriza.soltalia.android.database.data.chat.ChatDao
import com.jalriza.soltalia.android.database.data.myinteraction.match.MatchDao
import com.jalriza.soltalia.android.database.data.myinteraction.visit.VisitDao
import com.jalriza.soltalia.android.database.data.notifications.allNotifications.AllNotificationsRepository2
import com.jalriza.soltalia.android.database.data.notifications.favoritesNotifications.FavoritesNotificationDao
import com.jalriza.soltalia.android.database.data.notifications.matchReceivedNotifications.MatchReceivedNotificationDao
import com.jalriza.soltalia.android.database.data.notifications.myMatchesNotifications.MyMatchesNotificationDao
import com.jalriza.soltalia.android.database.data.notifications.viewsNotifications.ViewsNotificationDao
import com.jalriza.soltalia.android.database.data.notifications.zensaZaNotifications.ZensaZaNotificationDao
import com.jalriza.soltalia.android.database.data.photorequests.PhotoRequestsRepository
import com.jalriza.soltalia.android.database.data.user.UserDao
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityGender
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationStatus.UNREAD
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationType
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import match.MatchEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import photo.PhotoRepository
import settings.SettingsRepository
import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.data.profile.Profile
import v5.UserPhotoEntity
import visit.Visit
import zensaza.ZensaZaRequestEntity

/** The local database as the app's Koin (databaseModule in KoinStarter) hands it out. */
@RunWith(RobolectricTestRunner::class)
class DatabaseJobsTest {

    /**
     * Every lookup goes to the global Koin context, so the test uses the same database and DAOs
     * the app is given.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * Blocks until the flow emits a value that passes the condition and returns it; after 10 s it
     * throws TimeoutCancellationException. Room flows re-emit on table changes, so the predicate
     * skips emissions from before the write.
     */
    private fun <T> Flow<T>.awaitFirst(condition: (T) -> Boolean): T =
        runBlocking { withTimeout(10_000) { first(condition) } }

    /**
     * Counts rows with raw SQL through the open helper, bypassing DAO queries and their filters.
     * The table name is interpolated, so only the test's own constants are passed.
     */
    private fun tableCount(table: String) =
        get<Database>().openHelper.readableDatabase.query("SELECT count(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }

    /**
     * The related id fills both the numeric field and the single entry of the list, so calls with
     * different ids give distinct rows.
     */
    private fun notification(id: String, related: Long) = FavoriteNotificationEntity(
        id, 7, related, "mira", "https://x/p.jpg", EntityNotificationType.FAVORITE, UNREAD, "31", EntityGender.FEMALE, "1", listOf("$related")
    )

    @Test
    fun opensTheSchemaAtVersion34WithItsFifteenTables() {
        val db = get<Database>().openHelper.readableDatabase
        // Android's and Room's bookkeeping tables and sqlite_sequence are left out, so exactly the
        // app's entity tables remain.
        val tables = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN ('android_metadata', 'room_master_table', 'sqlite_sequence')")
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet() }

        // The database opens at schema version 34 with these fifteen tables.
        assertEquals(34, db.version)
        assertEquals(
            setOf("UserTable", "SettingsTable", "BrireLiaTable", "ChatMessageTable", "user_photos", "private_photo_requests",
                "my_matches", "my_visits", "my_favorites", "all_notifications", "favorites_notifications",
                "matches_received_notifications", "my_matches_notifications", "private_photos_notifications", "views_notifications"),
            tables
        )
    }

    @Test
    fun storesTheMappedUserAndTheFlowFollowsAnUpdate() {
        // The JSON is parsed with the app's Moshi, so the nested photo, location and preference
        // fields go through the adapters the app registers.
        val profile = get<Moshi>().adapter(Profile::class.java).fromJson(
            """{"user_id":42,"username":"alex","email":"a@b.c","gender":"M","full_location":"Lyon","is_online":1,
               |"profile_photo":{"url":{"ORIGINAL":"https://x/o.jpg"},"decency":"EXPLICIT","status":"APPROVED"},
               |"photo_count_details":{"public":{"approved":2}},"private_photos_access_map":{"block_access":true},
               |"looking_for":["women"],"interested_in":["x"],"age":31,"zodiac":"TAURUS","languages":["german"],"user_partner_age":29,
               |"google_location":{"latitude":45.7,"longitude":4.8,"display_name":"Lyon","country_code":"FR"},
               |"birthday":"1990-01-01","user_preferences":{"is_social_login":1,"phone_verification_status":3}}""".trimMargin()
        )!!
        // JSON to Profile, through the mapper, to the database entity: the path a fetched profile
        // takes before it is stored.
        val user = toDatabaseUserProfile(get<ProfileMapper>().fromProfile(profile))

        val repository = get<UserDao>()
        // Both the user and the settings read as null while their tables are empty.
        assertNull(repository.observeUser().value)
        assertNull(get<SettingsRepository>().observeSettings().awaitFirst { true })
        runBlocking { repository.insertUser(user) }
        // Whole-entity equality proves every mapped column survives the round trip.
        assertEquals(user, repository.observeUser().awaitFirst { it != null })
        runBlocking { repository.updateUser(user.copy(fullLocation = "Paris")) }
        // The predicate skips the cached Lyon row and waits for the emission that follows the
        // update.
        assertEquals("Paris", repository.observeUser().awaitFirst { it?.fullLocation != "Lyon" }!!.fullLocation)
    }

    @Test
    fun cachesMyPhotosMatchesAndVisits() {
        val photos = get<PhotoRepository>()
        val matches = get<MatchDao>()
        val visits = get<VisitDao>()
        // Only userId varies, so rows are told apart by it.
        fun match(userId: Int) = MatchEntity(userId = userId, username = "u$userId", profilePhoto = "p", fullLocation = "Lyon",
            genderId = 1, age = 30, userPartnerAge = 0, timeAgo = "1h", isNew = true)

        runBlocking {
            photos.insertPhotos(arrayListOf(UserPhotoEntity(photoId = "a", url = "https://x/a.jpg"),
                UserPhotoEntity(photoId = "b", url = "https://x/b.jpg", isProfilePhoto = true)))
            matches.insertMatches(arrayListOf(match(1), match(2)))
            visits.insertVisits(arrayListOf(Visit(userId = 5, username = "v", profilePhoto = "p", fullLocation = "Nice",
                genderId = 2, age = 40, userPartnerAge = 38, timeAgo = "2d", isNew = false)))
        }

        assertEquals(listOf("a", "b"), photos.observePhotos().awaitFirst { it.size == 2 }.map { it!!.photoId })
        // getProfilePhoto returns the row flagged isProfilePhoto, here "b".
        assertEquals("b", runBlocking { photos.getProfilePhoto() }!!.photoId)
        assertEquals(listOf(1, 2), matches.matches.awaitFirst { it.size == 2 }.map { it.userId })
        assertEquals("Nice", visits.visits.awaitFirst { it.isNotEmpty() }.single().fullLocation)
        // A refreshed page replaces the cached one; removing a match drops just that row.
        runBlocking { matches.replaceMatches(arrayListOf(match(3), match(4))) }
        val stored = matches.matches.awaitFirst { list -> list.map { it.userId } == listOf(3, 4) }
        // Passing an already stored row to insertMatch removes it: the list goes from [3, 4] to
        // [4].
        runBlocking { matches.insertMatch(stored.first()) }
        assertEquals(listOf(4), matches.matches.awaitFirst { it.size == 1 }.map { it.userId })
    }

    @Test
    fun cachesOneTabOfNotificationsAndMarkingReadRemovesIt() {
        val favorites = get<FavoritesNotificationDao>()
        val all = get<AllNotificationsRepository2>()

        runBlocking {
            favorites.insertNotifications(arrayListOf(notification("n1", 11), notification("n2", 12)))
            all.insertAll(listOf(NotificationEntity("a1", 7, 11, "mira", "p", EntityNotificationType.VISIT, UNREAD, "31",
                EntityGender.FEMALE, null, listOf("11"))))
        }
        // observeUnreadCount emits the unread rows themselves, not a number, so ids can be
        // compared.
        assertEquals(listOf("n1", "n2"), favorites.observeUnreadCount().awaitFirst { it?.size == 2 }!!.map { it.id })
        assertEquals(listOf("a1"), all.getNotifications().awaitFirst { it != null }!!.map { it._id })
        // The favorites insert leaves the matches-received table empty.
        assertEquals(0, tableCount("matches_received_notifications"))
        // After markAsRead the row drops out of the unread list, leaving only n2.
        runBlocking { favorites.markAsRead("n1") }

        assertEquals(listOf("n2"), favorites.observeUnreadCount().awaitFirst { it?.size == 1 }!!.map { it.id })
        // Refreshing another tab replaces that tab only.
        runBlocking { get<ViewsNotificationDao>().replaceNotifications(arrayListOf(ViewsNotificationEntity(id = "v1"))) }
        assertEquals(listOf("v1"), get<ViewsNotificationDao>().observeUnreadCount().awaitFirst { it != null }!!.map { it.id })
        // The views replace leaves all_notifications with its one earlier row.
        assertEquals(1, tableCount("all_notifications"))
    }

    @Test
    fun matchesMyMatchesAndPrivatePhotosTabsEachKeepTheirOwnPage() {
        val received = get<MatchReceivedNotificationDao>()
        val mine = get<MyMatchesNotificationDao>()
        val photos = get<ZensaZaNotificationDao>()

        runBlocking {
            received.insertNotifications(arrayListOf(ChatNotificationRecord("r1", 7, 21, "ana", "p", EntityNotificationType.MATCH_REQUEST, UNREAD, "30", EntityGender.FEMALE, "1", listOf("21"))))
            mine.insertNotifications(arrayListOf(EventNotificationRecord("m1", 7, 22, "bo", "p", EntityNotificationType.MATCH, UNREAD, "40", EntityGender.MALE, null, emptyList())))
            photos.insertNotifications(arrayListOf(ZensaZaNotificationEntity("z1", 7, 23, "cy", "p", EntityNotificationType.PHOTO_REQUEST, UNREAD, "35", EntityGender.COUPLE, "2", listOf("23"))))
        }

        assertEquals("r1", received.observeUnreadCount().awaitFirst { it.isNotEmpty() }.single().id)
        assertEquals(EntityNotificationType.MATCH, mine.observeUnreadCount().awaitFirst { it != null }!!.single().entityNotificationType)
        assertEquals(EntityGender.COUPLE, photos.observeUnreadCount().awaitFirst { it != null }!!.single().gender)
        runBlocking { photos.markAsRead("z1") }
        // With its only row read, this DAO's flow emits null rather than an empty list.
        assertNull(photos.observeUnreadCount().awaitFirst { it == null })
        // Marking a private-photos row read leaves the my-matches row in place.
        assertEquals(1, tableCount("my_matches_notifications"))
    }

    @Test
    fun cachesConversationsMessagesInOrderAndPhotoRequests() {
        val chat = get<ChatDao>()
        val inbox = get<BrireLiaDao>()
        val requests = get<PhotoRequestsRepository>()
        fun message(id: String) = DatabaseChatMessage(conversationId = 9, id = id, body = "text $id")

        runBlocking {
            assertNull(chat.getChat(9))
            // A message inserted before its chat exists is not kept: the final list has no "lost".
            chat.insertChatMember(9, message("lost"))
            chat.insertChat(ChatMessageEntity(9, listOf(message("m1"))))
            // Appended to the chat that insertChat created with m1.
            chat.insertChatMember(9, message("m2"))
            // Conversation 9 has time 100 and conversation 10 has time 300, and observeAll is
            // expected to list 10 first.
            inbox.insertAll(listOf(9 to 100, 10 to 300).map { (id, time) ->
                BrireLiaEntity(id, "m$id", "hi", "now", time,
                    BrireLiaUserEntity(id, "u$id", Gender.FEMALE, "p", "Lyon", emptyList(), false, false), 0, "TEXT") })
            requests.insertAll(arrayListOf(ZensaZaRequestEntity(userId = 5, username = "kim"), ZensaZaRequestEntity(userId = 6)))
        }

        // Messages come back newest first: m2 was added after m1.
        assertEquals(listOf("m2", "m1"), runBlocking { chat.getChat(9) }!!.messages!!.map { it.id })
        assertEquals(listOf(10, 9), inbox.observeAll().awaitFirst { it.size == 2 }.map { it.conversationId })
        // getByStatus(5) returns the request whose userId is 5.
        val kim = runBlocking { requests.getByStatus(5) }!!
        assertEquals("kim", kim.username)
        runBlocking { requests.delete(kim) }
        assertNull(runBlocking { requests.getByStatus(5) })
        // Deleting the request for user 5 leaves only the one for user 6.
        assertEquals(listOf(6), requests.observeAll().awaitFirst { it.size == 1 }.map { it.userId })
    }

    @Test
    fun logoutWipeEmptiesEveryTable() {
        runBlocking {
            get<FavoritesNotificationDao>().insertNotifications(arrayListOf(notification("n1", 11)))
            get<ChatDao>().insertChat(ChatMessageEntity(3, emptyList()))
            // clearAllTables runs on Dispatchers.IO because Room refuses to run it on the main
            // thread.
            withContext(Dispatchers.IO) { get<Database>().clearAllTables() }
        }
        // The sum is zero only when both tables are empty.
        assertEquals(0, tableCount("favorites_notifications") + tableCount("ChatMessageTable"))
    }
}
