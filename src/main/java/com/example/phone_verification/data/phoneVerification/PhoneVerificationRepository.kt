/*
 * Wraps PhoneVerificationApi calls so that failures stay inside runCatching rather than reaching
 * callers. The calls give the IP-based country code, a PhoneCountData built from the verification
 * counts, and a Result from asking for a verification. The methods share no state and need no call
 * order.
 */
package com.example.phone_verification.data.phoneVerification

import soltalia.android.ui.data.profile.toPhoneVerificationStatus as A
import phoneverification.api.PhoneVerificationApi
import com.example.phone_verification.model.network.responses.PhoneNumberData
import soltalia.android.architecture.extensions.fold
import soltalia.android.architecture.extensions.getOrNullValue
import soltalia.android.ui.data.profile.UserPhoneVerificationStatus
import verificationdata.PhoneCountData

class PhoneVerificationRepository(private val api: PhoneVerificationApi) {

    suspend fun getCountryCodeBasedOnIP() = runCatching { api.getLocation().response?.location?.countryCode }.getOrNullValue()

    suspend fun getPhoneCountData() = runCatching {

        api.getVerificationCounts().response?.let { verificationData ->

            val mobilePhone: PhoneNumberData? = verificationData.mobilePhone
            val counts = verificationData.counts

            PhoneCountData(
                phoneNumberState = mobilePhone?.verificationStatus ?: 0,
                phoneNumber = mobilePhone?.phoneNumber.orEmpty(),
                countryCode = mobilePhone?.countryCode.orEmpty(),
                isReachedNumberLimit = (counts.invalidPhone.limitReached || counts.changedPhone.limitReached) &&
                        (mobilePhone?.verificationStatus.A() == UserPhoneVerificationStatus.LOCKED_OUT),
                isCloseToReachingNumberLimit = (counts.invalidPhone.nearLimit || counts.changedPhone.nearLimit),
            )
        } ?: PhoneCountData()
    }.fold {
        PhoneCountData()
    }

    suspend fun verifyNumber(phoneNumber: String, countryCode: String?) = runCatching {
        api.requestVerification(
            phoneNumber = phoneNumber.toLong(),
            // "gb" codes and missing codes are both sent as "UK"
            countryCode = (if (countryCode?.contains("gb") == true) null else countryCode)?.uppercase()
                ?: "UK"
        )
    }
}
