/*
 * Parses profile JSON with the Profile adapter from serializationModule's Moshi. The first body
 * mixes lenient cases: a flag sent as a string, empty arrays, an unknown friends status and body
 * type, and a single language given as a string. The second body sets the username to null, to
 * show that the thrown error names the field.
 */
package soltalia.android.ui.data.profile

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.dsl.koinApplication
import com.jalriza.soltalia.di.serializationModule
import soltalia.android.ui.data.profile.attributes.BodyType
import soltalia.android.ui.data.profile.attributes.Language

/** A profile body read through the generated ProfileJsonAdapter by the app's Moshi (from serializationModule). */
class ProfileJsonTest {

    private val adapter = koinApplication { modules(serializationModule) }.koin.get<Moshi>().adapter(Profile::class.java)

    @Test
    fun parsesAProfileLenientlyWithEnumFallbacks() {
        val profile = adapter.fromJson(
            """{"user_id":7,"username":"sam","gender":"F","is_favorite":"1","profile_photo":[],
               |"friends_status":"BLOCKED_FOREVER","body_type":"muscular","languages":"german",
               |"private_photo_requests_sent":[],"height":"180"}""".trimMargin()
        )!!
        assertEquals(7, profile.userId)
        assertEquals("sam", profile.username)
        assertEquals(Gender.FEMALE, profile.gender)
        // The flag sent as the string "1" reads as true.
        assertEquals(true, profile.isFavorite)
        // Empty arrays read as null, not as empty lists.
        assertNull(profile.profilePhoto)
        assertNull(profile.zensaZaRequestsSent)
        // The unknown friends_status falls back to NO_RELATION.
        assertEquals(MatchStatus.NO_RELATION, profile.matchStatus)
        // The unknown body type falls back to AVERAGE.
        assertEquals(BodyType.AVERAGE, profile.bodyType)
        // A single language given as a string becomes a one-item list.
        assertEquals(listOf(Language.GERMAN), profile.languages)
    }

    @Test
    fun reportsANullRequiredField() {
        val error = assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"user_id":7,"username":null}""")
        }
        // The message doubles as the assertion's text, so a failure shows what the adapter
        // reported.
        assertTrue(error.message!!, error.message!!.contains("username"))
    }
}
