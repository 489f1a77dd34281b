/*
 * Koin wiring for phone and SMS-code verification: registers the API service, two view models, two
 * repositories built on the API, an SMS-code formatter and a feature module, and binds a prompt
 * handler as the navigator. The view models take their dependencies by type from these and other
 * loaded definitions.
 */
package com.example.phone_verification.di

import phoneverification.api.PhoneVerificationApi
import com.example.phone_verification.data.phoneVerification.PhoneVerificationFeatureModule
import com.example.phone_verification.data.phoneVerification.PhoneVerificationNavigator
import com.example.phone_verification.data.phoneVerification.PhoneVerificationPromptHandler
import com.example.phone_verification.data.phoneVerification.PhoneVerificationRepository
import com.example.phone_verification.data.smsCode.SmsCodeRepository
import com.example.phone_verification.viewModel.PhoneVerificationViewModel
import com.example.phone_verification.viewModel.SmsCodeVerificationViewModel
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet
import soltalia.android.architecture.di.DefaultQualifier.DEFAULT as DefaultClientLabel
import soltalia.android.architecture.di.TypedQualifier as ServiceQualifier
import soltalia.android.architecture.di.requestService
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import smscode.SmsCodeVisualMapper as SmsCodeStringFormatter

val phoneVerificationModule = module {
    requestService<PhoneVerificationApi>(baseUrl = BaseUrl.API, timeout = Timeout.LONGER)
    // Each get() is resolved by the type of the matching constructor parameter, so reordering
    // those parameters changes nothing here.
    viewModel { PhoneVerificationViewModel(get(), get(), get(), get(), get()) }
    viewModel { SmsCodeVerificationViewModel(get(), get(), get(), get(), get(), get(), get()) }
    // Repositories use the API instance registered for the longer timeout
    factory {
        // A factory builds a fresh repository on every injection.
        PhoneVerificationRepository(
            get<PhoneVerificationApi>(
                ServiceQualifier(PhoneVerificationApi::class, Timeout.LONGER.name, DefaultClientLabel)
            )
        )
    }
    factory {
        // The qualifier uses the same Timeout.LONGER given to requestService above, so both must
        // change together.
        SmsCodeRepository(
            get<PhoneVerificationApi>(
                ServiceQualifier(PhoneVerificationApi::class, Timeout.LONGER.name, DefaultClientLabel)
            )
        )
    }
    factory { SmsCodeStringFormatter(get()) }
    // With bind, a RemoteConfigSet request can also be answered by this definition.
    factory { PhoneVerificationFeatureModule() } bind RemoteConfigSet::class
    // Requests for PhoneVerificationNavigator resolve to a new PhoneVerificationPromptHandler.
    factory { PhoneVerificationPromptHandler(get(), get()) } bind PhoneVerificationNavigator::class
}
