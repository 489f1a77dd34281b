/*
 * Runs one refresh round: sign in, build the repository by hand around the Koin-provided service,
 * refresh, then check that preferences hold a new token that the backend maps to the same member
 * while the old token maps to none. A second refresh with a token the backend never issued must
 * fail and leave the stored value untouched.
 */
package com.jalriza.soltalia.data

import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.Backend
import com.jalriza.soltalia.AppHarness
import com.jalriza.soltalia.android.registration.refreshtoken.RefreshTokenService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import soltalia.android.architecture.di.Qualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.module.Timeout

/**
 * J010's refresh: the app's refresh-token service (refreshTokenModule on netModule's public client,
 * reaching the replacement backend through the custom end point setting) swaps the stored token
 * for a new one; a token the server never issued is refused and left as it is.
 */
@RunWith(AndroidJUnit4::class)
class RefreshTokenRepositoryTest {

    @Test
    fun refreshSwapsTheStoredTokenAndAForgedOneIsRefused() {
        AppHarness.startBackend()
        val member = AppHarness.signIn("anna")
        val preferences = AppHarness.preferences
        val oldToken = preferences.accessToken
        // The lookup key must match the one the service is registered under: the typed qualifier
        // with Timeout.SHORT's name and an empty inner Qualifier.
        val service = GlobalContext.get().get<RefreshTokenService>(TypedQualifier(RefreshTokenService::class, Timeout.SHORT.name, Qualifier("")))
        val repository = RefreshTokenRepository(service, preferences)

        // refreshToken returns a Result, so success and failure are read from it rather than
        // caught as exceptions.
        assertTrue(runBlocking { repository.refreshToken() }.isSuccess)
        assertNotEquals(oldToken, preferences.accessToken)
        assertEquals(member, Backend.state.memberOfToken(preferences.accessToken))
        assertNull(Backend.state.memberOfToken(oldToken))

        preferences.accessToken = "not-issued"
        assertTrue(runBlocking { repository.refreshToken() }.isFailure)
        assertEquals("not-issued", preferences.accessToken)
    }
}
