/*
 * Takes the Moshi built by serializationModule and asks it for Boolean adapters under the
 * AnyToBoolean and IntAsBoolean qualifier annotations. It checks which raw JSON values read as
 * true and which fall back to false. It also checks that an unqualified Boolean adapter still
 * rejects a string.
 */
package soltalia.android.architecture.network.adapter

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.koin.dsl.koinApplication
import com.jalriza.soltalia.di.serializationModule

/** The lenient qualifiers as the app's Moshi (from serializationModule) applies them. */
class LenientAdaptersTest {

    private val moshi = koinApplication { modules(serializationModule) }.koin.get<Moshi>()

    @Test
    fun readsServerFlagsLeniently() {
        // The boxed Boolean type together with the qualifier annotation selects the lenient
        // adapter.
        val anyToBoolean = moshi.adapter<Boolean>(Boolean::class.javaObjectType, AnyToBoolean::class.java)
        assertEquals(true, anyToBoolean.fromJson("1"))
        assertEquals(true, anyToBoolean.fromJson("\"1\""))
        assertEquals(true, anyToBoolean.fromJson("true"))
        // A flag sent as the word "yes" is read as false rather than failing the whole response.
        assertEquals(false, anyToBoolean.fromJson("\"yes\""))
        // A null, or a boolean where a number is expected, is read past as false, so the rest of
        // the response still parses.
        assertEquals(false, anyToBoolean.fromJson("null"))
        val intAsBoolean = moshi.adapter<Boolean>(Boolean::class.javaObjectType, IntAsBoolean::class.java)
        assertEquals(false, intAsBoolean.fromJson("0"))
        // Under IntAsBoolean a JSON true is not a number, so it reads as false.
        assertEquals(false, intAsBoolean.fromJson("true"))

        // Without the qualifier Moshi stays strict.
        assertThrows(JsonDataException::class.java) {
            moshi.adapter(Boolean::class.javaObjectType).fromJson("\"1\"")
        }
    }
}
