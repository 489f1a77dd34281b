/*
 * Builds Koin from the serialization, shared and user-data modules and parses profile JSON with
 * the Moshi it provides. The test then sends the profile through fromProfile,
 * toDatabaseUserProfile and fromDatabase. The first test checks the entity and the restored user,
 * then checks that toProfile gives back an equal Profile. The second test checks that non-approved
 * photo statuses are kept.
 */
package app.database.mapping

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.dsl.koinApplication
import com.jalriza.soltalia.di.serializationModule
import soltalia.android.architecture.di.sharedModule
import soltalia.android.ui.data.profile.Profile
import soltalia.android.ui.data.profile.Status
import soltalia.android.ui.data.profile.UserPhoneVerificationStatus
import soltalia.android.ui.data.user.di.userDataModule

/** A parsed profile goes to the stored user entity and back through the ProfileMapper that userDataModule provides. */
class ProfileMapperRoundTripTest {

    /**
     * koinApplication builds a standalone Koin application rather than the global one, so no
     * startKoin or stopKoin is needed. Since JUnit creates a new instance for each test, every
     * test gets its own graph.
     */
    private val koin = koinApplication { modules(serializationModule, sharedModule, userDataModule) }.koin

    @Test
    fun profileSurvivesTheDatabaseEntity() {
        // trimMargin strips each line up to its "|", so the JSON is one object spread over several
        // lines. The !! fails the test if Moshi returns null.
        val profile = koin.get<Moshi>().adapter(Profile::class.java).fromJson(
            """{"user_id":42,"username":"alex","email":"a@b.c","gender":"M","full_location":"Lyon",
               |"is_favorite":1,"is_session_user":1,"is_online":1,"metric_system":false,"is_private_photo_display":true,
               |"profile_photo":{"url":{"ORIGINAL":"https://x/o.jpg","THUMBNAIL":"https://x/t.jpg"},"decency":"EXPLICIT","status":"APPROVED"},
               |"photos":{"current_items":[{"private":1,"url":{"PROFILE_NORMAL":"https://x/n.jpg"},"status":"APPROVED"}]},
               |"photo_count":3,"photo_count_details":{"public":{"approved":2,"pending":1,"pending_for_profile":0},"private":{"approved":1}},
               |"private_photos_access_map":{"block_access":true,"share_my_private_photos":false},
               |"friends_status":"REQUEST_SENT","profile_texts":{"ABOUT_ME":{"text":"hi","status":"PENDING","pending":true},
               |"HEADLINE":{"text":"head"}},"looking_for":["women","couples"],"age":31,"height":"180","eye_color":"green",
               |"languages":["german"],"zodiac":"TAURUS","user_partner_age":29,"interested_in":["x"],
               |"google_location":{"latitude":45.7,"longitude":4.8,"display_name":"Lyon","country_code":"FR"},
               |"birthday":"1990-01-01","registered_after_phone_verification_enabled":true,
               |"user_preferences":{"is_social_login":1,"phone_verification_status":3}}""".trimMargin()
        )!!
        val mapper = koin.get<ProfileMapper>()

        val entity = toDatabaseUserProfile(mapper.fromProfile(profile))
        val user = mapper.fromDatabase(entity)

        // These values are traced from the JSON: public approved 2 becomes publicCount.approved,
        // block_access true becomes block, and phone_verification_status 3 must come back as
        // VERIFIED.
        assertEquals(2, entity.photoCountDetails!!.publicCount.approved)
        assertEquals(true, entity.privatePhotosAccessMap!!.block)
        assertEquals(UserPhoneVerificationStatus.VERIFIED, user.userPreferences.phoneVerificationStatus)
        // Whole-object equality means any Profile field that the entity drops or alters fails this
        // check, not only the fields asserted above.
        assertEquals(profile, mapper.toProfile(user))
    }

    @Test
    fun photoModerationStatusesSurviveTheDatabaseEntity() {
        val profile = koin.get<Moshi>().adapter(Profile::class.java).fromJson(
            """{"user_id":42,"username":"alex","profile_photo":{"url":{"ORIGINAL":"https://x/o.jpg"},"status":"PENDING"},
               |"photos":{"current_items":[{"private":1,"url":{"PROFILE_NORMAL":"https://x/n.jpg"},"status":"REJECTED"}]}}""".trimMargin()
        )!!
        val mapper = koin.get<ProfileMapper>()

        val user = mapper.fromDatabase(toDatabaseUserProfile(mapper.fromProfile(profile)))

        // The profile photo's PENDING and the single photo's REJECTED must come back unchanged.
        // The input leaves most fields out, so this also runs the mapping on a sparse profile.
        assertEquals(Status.PENDING, user.profilePhoto!!.status)
        assertEquals(Status.REJECTED, user.photosWrapper.photos.single().status)
    }
}
