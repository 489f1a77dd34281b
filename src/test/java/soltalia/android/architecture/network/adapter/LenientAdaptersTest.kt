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
        val anyToBoolean = moshi.adapter<Boolean>(Boolean::class.javaObjectType, AnyToBoolean::class.java)
        assertEquals(true, anyToBoolean.fromJson("1"))
        assertEquals(true, anyToBoolean.fromJson("\"1\""))
        assertEquals(true, anyToBoolean.fromJson("true"))
        // A flag sent as the word "yes" is read as false rather than failing the whole response.
        assertEquals(false, anyToBoolean.fromJson("\"yes\""))
        assertEquals(false, moshi.adapter<Boolean>(Boolean::class.javaObjectType, IntAsBoolean::class.java).fromJson("0"))

        // Without the qualifier Moshi stays strict.
        assertThrows(JsonDataException::class.java) {
            moshi.adapter(Boolean::class.javaObjectType).fromJson("\"1\"")
        }
    }
}
