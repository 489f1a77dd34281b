/*
 * Checks the SMS-code lockout against the backend through the phone verification repositories
 * taken from the global Koin. A number is verified first so that the backend records a code. Three
 * wrong codes then move the server's answer from 400 to 403, and the repository's count data and
 * status are checked to follow.
 */
package com.example.phone_verification

import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.PhoneVerificationRoutes
import com.example.phone_verification.data.phoneVerification.PhoneVerificationRepository
import com.example.phone_verification.data.smsCode.SmsCodeRepository
import com.jalriza.soltalia.android.signInWithClients
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import retrofit2.HttpException
import soltalia.android.ui.data.profile.UserPhoneVerificationStatus

/**
 * The SMS-code lockout rule (J034) through phoneVerificationModule's repositories against the
 * replacement backend, which records the SMS codes it would send.
 */
@RunWith(AndroidJUnit4::class)
class PhoneVerificationTest {
    private val koin get() = GlobalContext.get()

    @Test
    fun wrongCodesCountTowardTheLockout() {
        // The session must be set up before the repositories are resolved from the global Koin
        // below.
        signInWithClients("ben")
        val codes = koin.get<SmsCodeRepository>()
        runBlocking {
            // Requests a code for the number. `getOrThrow` fails the test if the request fails.
            koin.get<PhoneVerificationRepository>().verifyNumber("4915199999999", "de").getOrThrow()
            // Adding one modulo 10000 always gives a different value. For example, 9999 gives 0.
            val wrong = (PhoneVerificationRoutes.sentSms.single().code.toInt() + 1) % 10000
            assertEquals(400, (codes.submitCode(wrong).exceptionOrNull() as HttpException).code())
            // After the first wrong code, the next attempt is not yet the last.
            assertFalse(codes.getPhoneCountData().isLastAttempt)
            codes.submitCode(wrong)
            assertTrue(codes.getPhoneCountData().isLastAttempt)
            // The third wrong code is refused with 403 rather than 400, and the count data then
            // reports a lockout.
            assertEquals(403, (codes.submitCode(wrong).exceptionOrNull() as HttpException).code())
            assertTrue(codes.getPhoneCountData().isLockedOut)
            assertEquals(UserPhoneVerificationStatus.LOCKED_OUT, codes.getNewStatus())
            // Locked for about a day from now.
            assertTrue(codes.getDisableUntil() in 86_000_000L..86_400_000L)
        }
    }
}
