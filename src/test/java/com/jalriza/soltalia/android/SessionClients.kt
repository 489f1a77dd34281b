/*
 * Starts the backend, then signs the named member in and returns that member.
 */
package com.jalriza.soltalia.android

import backend.Member
import com.jalriza.soltalia.AppHarness

/** Starts the backend and signs [username] in with AppHarness; the app's own API clients carry the session. */
fun signInWithClients(username: String): Member {
    AppHarness.startBackend()
    return AppHarness.signIn(username)
}
