package com.jalriza.soltalia.android.registration.login.model.network.response

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The login body as Retrofit's Moshi converter reads it: Moshi finds the generated adapters. */
class LoginResponseJsonTest {

    private val adapter = Moshi.Builder().build().adapter(LoginResponseHolder::class.java)

    @Test
    fun parsesTheLoginBody() {
        val holder = adapter.fromJson(
            """{"code":200,"message":"ok","extra":[1,2],"response":{"X-ND-MobileToken":"tok","exp_time":3600,"user_id":42}}"""
        )!!
        assertEquals(200, holder.code)
        assertEquals("tok", holder.response.token)
        assertEquals(3600, holder.response.expTime)
        assertEquals(42, holder.response.userId)
    }

    @Test
    fun reportsAMissingRequiredField() {
        val error = assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"code":200,"message":"ok","response":{"X-ND-MobileToken":"tok","exp_time":3600}}""")
        }
        assertTrue(error.message!!, error.message!!.contains("userId") && error.message!!.contains("user_id"))
    }

    @Test
    fun reportsANullRequiredField() {
        val error = assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"code":200,"message":null,"response":{"X-ND-MobileToken":"tok","exp_time":1,"user_id":2}}""")
        }
        assertTrue(error.message!!, error.message!!.contains("message"))
    }
}
