/*
 * Koin module that declares FcmApi through requestService and one shared FcmRepository.
 */
package com.talvilio.android.fcm

import soltalia.android.architecture.di.DefaultQualifier.DEFAULT as DefaultQualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.di.requestService
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl
import org.koin.dsl.module

internal val fcmModule = module {
    requestService<FcmApi>(BaseUrl.API)
    single {
        // FcmApi is looked up by a TypedQualifier of the NORMAL timeout and the default qualifier;
        // the two plain get() calls resolve PreferencesHelper and FeatureConfig by type.
        FcmRepository(
            get(qualifier = TypedQualifier(FcmApi::class, Timeout.NORMAL.name, DefaultQualifier)),
            get(),
            get()
        )
    }
}
