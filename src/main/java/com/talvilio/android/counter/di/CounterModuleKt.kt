/*
 * Koin module for the counter feature: CounterApi is a singleton, while CounterRepository and
 * CounterData are rebuilt on every injection. Entries are told apart by TypedQualifier values that
 * combine the type, the normal timeout name and a label. The Converter.Factory and the
 * repository's StatsSink are resolved by type.
 */
package com.talvilio.android.counter.di

import soltalia.android.architecture.di.createService
import api.CounterApi
import com.talvilio.android.counter.data.CounterData
import com.talvilio.android.counter.data.CounterRepository
import soltalia.android.architecture.di.Qualifier as ClientLabel
import soltalia.android.architecture.di.DefaultQualifier.DEFAULT as DefaultQualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Converter

val counterModule = module {

    // Retrofit service on the API base url, using the client registered for the normal timeout
    val serviceLabel = ClientLabel("")
    // serviceLabel names the registered CounterApi, and clientLabel picks the OkHttpClient to
    // build it with.
    val clientLabel = ClientLabel("")
    // single: the Retrofit service is built on first use and reused after that.
    single<CounterApi>(TypedQualifier(CounterApi::class, Timeout.NORMAL.name, serviceLabel)) {
        createService(
            this,
            BaseUrl.API,
            get<OkHttpClient>(TypedQualifier(OkHttpClient::class, Timeout.NORMAL.name, clientLabel)),
            get<Converter.Factory>(),
            CounterApi::class.java
        )
    }

    // factory: each injection gets a new repository, and its CounterApi is looked up with the
    // DEFAULT qualifier.
    factory {
        CounterRepository(
            dataSource = get(TypedQualifier(CounterApi::class, Timeout.NORMAL.name, DefaultQualifier)),
            tracker = get(),
            statsSink = get()
        )
    }

    // Also a factory, so each CounterRepository gets its own CounterData.
    factory { CounterData() }
}
