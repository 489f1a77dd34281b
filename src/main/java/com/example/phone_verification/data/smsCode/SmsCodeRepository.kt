/*
 * Reads phone-verification state from PhoneVerificationApi and reshapes it for callers: attempt
 * counts and lockout flags, the remaining disable time, and the current verification status.
 * getPhoneCountData, getDisableUntil and getNewStatus each make their own getVerificationCounts
 * call, so they can see different snapshots. Every API call runs inside runCatching, so thrown
 * exceptions become failed Results; submitCode and resendCode return that Result unchanged.
 */
package com.example.phone_verification.data.smsCode

import soltalia.android.ui.data.profile.toPhoneVerificationStatus
import com.example.phone_verification.model.network.responses.PhoneVerificationErrorResponse as SmsCodeResponse
import soltalia.android.architecture.extensions.fold
import soltalia.android.ui.data.profile.UserPhoneVerificationStatus
import org.joda.time.DateTime
import phoneverification.api.PhoneVerificationApi
import verificationdata.PhoneCountData

/**
 * Used as the wait whenever no future disable time can be read; 86,400,000 ms is 24 hours.
 */
private const val ONE_DAY_MILLI = 86_400_000L

class SmsCodeRepository(private val api: PhoneVerificationApi) {

    suspend fun getPhoneCountData(): PhoneCountData {
        return runCatching {
            val countsResponse = api.getVerificationCounts().response

            if (countsResponse != null) {
                with(countsResponse) {
                    // isLockedOut needs both the server's limit flag and a LOCKED_OUT status; the
                    // counts!! assertions throw when counts is null, and runCatching catches that.
                    PhoneCountData(
                        countPhoneVerifyAttemptsToday = mobilePhone?.verificationStatus ?: 0,
                        phone = mobilePhone?.phoneNumber ?: "",
                        phoneCountryCode = mobilePhone?.countryCode ?: "",
                        isLockedOut = counts!!.code.limitReached && mobilePhone?.verificationStatus.toPhoneVerificationStatus() == UserPhoneVerificationStatus.LOCKED_OUT,
                        isPartiallyVerified = counts!!.code.nearLimit
                    )
                }
            } else {
                // A missing response body yields zero attempts and an empty phone.
                PhoneCountData(countPhoneVerifyAttemptsToday = 0, phone = "")
            }
        }.fold {
            PhoneCountData()
        }
    }

    suspend fun getDisableUntil(): Long {
        return runCatching {
            val counts = api.getVerificationCounts()

            // A status other than 200, or a null response or counts, also gives the one-day wait.
            if (counts.code == 200) {
                counts.response?.counts?.let {
                    // The latest of the three disable times wins; for example, a code time of
                    // 1,000 s and two others of 500 s give 1,000.
                    val latestTimestamp = maxOf(
                        it.code.disabled_until,
                        it.changedPhone.disabled_until,
                        it.invalidPhone.disabled_until
                    )

                    // Timestamps are in seconds; only a future moment counts
                    with(latestTimestamp * 1000L - DateTime().millis) {
                        // With 1,000 s and a clock at 900,000 ms, the wait is 100,000 ms; a time
                        // at or before now falls back to one day.
                        if (this > 0) this else ONE_DAY_MILLI
                    }
                } ?: ONE_DAY_MILLI
            } else {
                ONE_DAY_MILLI
            }
        }.fold { ONE_DAY_MILLI }
    }

    suspend fun submitCode(code: Int): Result<SmsCodeResponse> {
        return runCatching {
            api.submitCode(code)
        }
    }

    suspend fun resendCode(): Result<SmsCodeResponse> {
        return runCatching {
            api.resendCode()
        }
    }

    suspend fun getNewStatus(): UserPhoneVerificationStatus {
        // A null at any step of the safe-call chain reaches toPhoneVerificationStatus as null.
        return runCatching {
            api.getVerificationCounts().response
                ?.mobilePhone
                ?.verificationStatus.toPhoneVerificationStatus()
        }.fold { UserPhoneVerificationStatus.LOCKED_OUT }
    }
}
