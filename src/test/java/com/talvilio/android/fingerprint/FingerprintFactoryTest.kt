package com.talvilio.android.fingerprint

import backend.FingerprintServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild
import soltalia.android.architecture.helpers.PreferencesHelper

/** The factory from the app's Koin graph (fingerprintModule) computes the fingerprint and stores the visitor id the service derives. */
@RunWith(RobolectricTestRunner::class)
class FingerprintFactoryTest {

    private val prefs: PreferencesHelper = GlobalContext.get().get()
    private val factory: FingerprintFactory = GlobalContext.get().get()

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
