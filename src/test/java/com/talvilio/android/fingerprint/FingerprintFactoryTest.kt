package com.talvilio.android.fingerprint

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backend.FingerprintServer
import com.squareup.moshi.Moshi
import com.talvilio.android.fingerprint.di.fingerprintModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild
import soltalia.android.architecture.helpers.PreferencesHelper
import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.architecture.helpers.SecurityHelper

/** The factory from fingerprintModule computes the fingerprint and stores the visitor id the service derives. */
@RunWith(RobolectricTestRunner::class)
class FingerprintFactoryTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = PreferencesHelper(
        ResourceHelper(context.resources), SecurityHelper(context), Moshi.Builder().build(),
        context.getSharedPreferences("fingerprint-test", Context.MODE_PRIVATE),
    )
    private val factory = koinApplication {
        androidContext(context)
        modules(fingerprintModule, module { single { prefs } })
    }.koin.get<FingerprintFactory>()

    private fun visitorIdOfARun(): String {
        prefs.fingerprintVisitorId = ""
        factory.initialize()
        val deadline = System.currentTimeMillis() + 20_000
        while (factory.getVisitorId().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        return factory.getVisitorId()
    }

    @Test
    fun sameDeviceKeepsItsVisitorIdAndAChangedSignalGetsAnother() {
        prefs.fingerprintEndpointUrl = FingerprintServer.start()
        val first = visitorIdOfARun()
        assertTrue(first.isNotEmpty())
        assertEquals(first, visitorIdOfARun())

        ShadowBuild.setModel("Another model")
        assertNotEquals(first, visitorIdOfARun())
    }
}
