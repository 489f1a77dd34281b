package com.example.phone_verification

import androidx.lifecycle.viewModelScope
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.PhoneVerificationRoutes
import com.example.phone_verification.data.phoneVerification.PhoneVerificationRepository
import com.example.phone_verification.data.smsCode.SmsCodeRepository
import com.example.phone_verification.viewModel.PhoneVerificationViewModel
import com.jalriza.soltalia.AppHarness
import com.jalriza.soltalia.android.signInWithClients
import events.UiEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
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
 * Phone verification (J033, J034) through phoneVerificationModule's view model and repositories
 * against the replacement backend, which records the SMS codes it would send.
 */
@RunWith(AndroidJUnit4::class)
class PhoneVerificationTest {
    private val koin get() = GlobalContext.get()

    @Test
    fun aNumberGetsACodeThatVerifiesIt() {
        signInWithClients("anna")
        val number = koin.get<PhoneVerificationViewModel>()
        val events = mutableListOf<UiEvent>()
        number.actionFlow.onEach { events += it }.launchIn(number.viewModelScope)
        number.countryCode = "+49"
        number.handleVerifyNumberResult("+49 151 1234567", true)
        repeat(200) { if (events.isEmpty()) AppHarness.idle(1) }
        assertEquals(listOf(PhoneVerificationViewModel.Event.Success), events)
        val sms = PhoneVerificationRoutes.sentSms.single()
        assertEquals("491511234567", sms.number)

        val codes = koin.get<SmsCodeRepository>()
        runBlocking {
            assertEquals("491511234567", codes.getPhoneCountData().phone)
            assertEquals(200, codes.submitCode(sms.code.toInt()).getOrThrow().code)
            assertEquals(UserPhoneVerificationStatus.VERIFIED, codes.getNewStatus())
        }
    }

    @Test
    fun wrongCodesCountTowardTheLockout() {
        signInWithClients("ben")
        val codes = koin.get<SmsCodeRepository>()
        runBlocking {
            koin.get<PhoneVerificationRepository>().verifyNumber("4915199999999", "de").getOrThrow()
            val wrong = (PhoneVerificationRoutes.sentSms.single().code.toInt() + 1) % 10000
            assertEquals(400, (codes.submitCode(wrong).exceptionOrNull() as HttpException).code())
            assertFalse(codes.getPhoneCountData().isLastAttempt)
            codes.submitCode(wrong)
            assertTrue(codes.getPhoneCountData().isLastAttempt)
            assertEquals(403, (codes.submitCode(wrong).exceptionOrNull() as HttpException).code())
            assertTrue(codes.getPhoneCountData().isLockedOut)
            assertEquals(UserPhoneVerificationStatus.LOCKED_OUT, codes.getNewStatus())
            // Locked for about a day from now.
            assertTrue(codes.getDisableUntil() in 86_000_000L..86_400_000L)
        }
    }
}
