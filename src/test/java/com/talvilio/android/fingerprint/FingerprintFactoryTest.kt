/*
 * Checks that launching MainActivity stores a fingerprint visitor id, that the id stays the same
 * on repeated launches, that it changes when the reported device model changes, and that the
 * password reset request sends it. visitorIdOfARun clears the stored id, launches and closes
 * MainActivity, then polls preferences with real sleeps until the id has been written. A stub
 * OkHttp interceptor captures the reset request's form instead of reaching a server.
 */
package com.talvilio.android.fingerprint

import com.jalriza.soltalia.AppHarness
import com.jalriza.soltalia.MainActivity
import com.jalriza.soltalia.android.registration.forgotPassword.data.ForgotPasswordRepository
import forgotpassword.api.ForgotPasswordApi
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import soltalia.android.architecture.helpers.PreferencesHelper

/** J128: launching MainActivity starts the factory (its view model initialises it), which stores the visitor id the service derives. */
@RunWith(RobolectricTestRunner::class)
class FingerprintFactoryTest {

    private val prefs: PreferencesHelper = GlobalContext.get().get()

    private fun visitorIdOfARun(): String {
        // Clearing first means an empty value after the wait shows this run stored nothing.
        prefs.fingerprintVisitorId = ""
        AppHarness.launchMain<MainActivity>().close()
        val deadline = System.currentTimeMillis() + 20_000
        // Up to 20 seconds in 50 ms sleeps, about 400 checks; on timeout the empty value is
        // returned and the test's assertions catch it.
        while (prefs.fingerprintVisitorId.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        return prefs.fingerprintVisitorId
    }

    @Test
    fun sameDeviceKeepsItsVisitorIdAndAChangedSignalGetsAnother() {
        AppHarness.startBackend()
        val first = visitorIdOfARun()
        assertTrue(first.isNotEmpty())
        assertEquals(first, visitorIdOfARun())

        // The requests that identify the device send the stored id (here: the password reset).
        val sent = mutableListOf<String>()
        // Answers every request with 200 and an empty JSON object without any network, recording
        // each visitor_id form field; the cast requires a form-encoded body.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val form = chain.request().body as FormBody
            (0 until form.size).filter { form.name(it) == "visitor_id" }.forEach { sent += form.value(it) }
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody()).build()
        }.build()
        val api = Retrofit.Builder().baseUrl("http://localhost/").client(client)
            .addConverterFactory(MoshiConverterFactory.create()).build().create(ForgotPasswordApi::class.java)
        runBlocking { ForgotPasswordRepository(api, prefs).resetPassword("a@b.c") }
        // Exactly one visitor_id must be sent, equal to the one the first run stored.
        assertEquals(listOf(first), sent)

        // Changing only the model Build reports must be enough for the derived id to differ.
        ShadowBuild.setModel("Another model")
        assertNotEquals(first, visitorIdOfARun())
    }
}
