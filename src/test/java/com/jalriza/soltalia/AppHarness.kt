/*
 * Shares the setup the app-level tests need. It starts or reseeds the local backend and the
 * fingerprint server and writes their addresses into the app's preferences. It can store a
 * member's session and launch the app's launcher activity. It tracks open scenarios so they can be
 * closed, and pumps the main looper. Call order matters: `startBackend`, then `signIn`, then
 * `launchMain`, because a session is only valid against the backend state it was issued from.
 */
package com.jalriza.soltalia

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import backend.FingerprintServer
import backend.Member
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowLooper
import soltalia.android.architecture.helpers.PreferencesHelper

/**
 * What tests share to run the program: the replacement backend (started once, seeded anew per
 * call) with its URL in the app's setting, a stored session, and MainActivity launched.
 */
object AppHarness {

    /**
     * Resolved from the global Koin on each access, so it always reads the current test's
     * preferences.
     */
    val preferences: PreferencesHelper get() = GlobalContext.get().get()

    /**
     * Starts or reseeds the backend and points the app's settings at it: the API's custom end
     * point, the realtime host and the fingerprint endpoint.
     */
    fun startBackend(): String = Backend.start().also {
        // `reset` runs on every call, so calling this again discards any session or data stored
        // since the last call.
        Backend.reset()
        preferences.baseApiUrl = it
        preferences.isCustomEndPointsEnabled = true
        preferences.realtimeHost = backend.ChatRoutes.realtime.hostAndPort
        preferences.fingerprintEndpointUrl = FingerprintServer.start()
    }

    /** Stores a session of the seeded member [username], as a login would. */
    fun signIn(username: String): Member = Backend.state.member(username)!!.also {
        // The token is issued by the backend's own state, so the backend must already be started
        // and seeded.
        preferences.accessToken = Backend.state.issueToken(it)
        preferences.currentUserId = it.id
    }

    /**
     * Launches the manifest's launcher activity, letting the main looper run; starts the backend
     * first unless this test already did (and maybe stored a session in it).
     */
    fun <A : Activity> launchMain(): ActivityScenario<A> {
        // If the preferences already point at the running backend, it is not reseeded. That keeps
        // a session stored earlier in the test.
        if (preferences.baseApiUrl != Backend.start()) startBackend()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The `!!` fails if the package has no launcher activity.
        return launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
    }

    private val open = mutableListOf<ActivityScenario<*>>()

    /** Launches [intent]'s activity; [closeAll] closes it when the test ends. */
    fun <A : Activity> launch(intent: Intent): ActivityScenario<A> =
        ActivityScenario.launch<A>(intent).also { open += it; idle() }

    /**
     * An activity left open keeps its screens' work running, and a later test's Compose idling
     * waits on it; the test Application calls this as each test ends.
     */
    fun closeAll() {
        open.forEach { it.close() }
        // The list is emptied so the next test does not close the same scenarios again.
        open.clear()
    }

    /** Runs what is queued on the main looper, waiting briefly for background work to post back. */
    fun idle(rounds: Int = 20) = repeat(rounds) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(25)
    }
}
