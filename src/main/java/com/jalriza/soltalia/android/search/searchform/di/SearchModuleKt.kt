/*
 * Sets up a Koin module for the search form: one shared SearchApi built on the short-timeout
 * OkHttpClient, and factories that make a new repository, label, request-factory or view model on
 * each lookup.
 */
package com.jalriza.soltalia.android.search.searchform.di

import soltalia.android.architecture.di.createService
import com.jalriza.soltalia.android.search.searchform.data.SearchFormRepository
import com.jalriza.soltalia.android.search.searchform.model.network.request.SearchFormRequestFactory
import com.jalriza.soltalia.android.search.searchform.model.ui.SexualOrientationLabels
import com.jalriza.soltalia.android.search.searchform.viewModel.SearchViewModel
import soltalia.android.architecture.di.Qualifier as ClientLabel
import soltalia.android.architecture.di.DefaultQualifier.DEFAULT as DefaultQualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import app.search.network.SearchApi

val searchModule = module {
    // Search API service, built on the short-timeout HTTP client
    single<SearchApi>(TypedQualifier(SearchApi::class, Timeout.SHORT.name, ClientLabel(""))) {
        // Passes the Koin scope, the API base URL, the qualified client, the shared
        // Retrofit.Builder and the interface class to implement.
        createService(
            this,
            BaseUrl.API,
            get<OkHttpClient>(TypedQualifier(OkHttpClient::class, Timeout.SHORT.name, ClientLabel(""))),
            get<Retrofit.Builder>(),
            SearchApi::class.java,
        )
    }
    factory<SearchFormRepository> {
        // The second argument is the ProfileCache binding, found by type alone.
        SearchFormRepository(get(TypedQualifier(SearchApi::class, Timeout.SHORT.name, DefaultQualifier)), get())
    }
    factory<SexualOrientationLabels> { SexualOrientationLabels(get(), get()) }
    factory<SearchFormRequestFactory> { SearchFormRequestFactory(get()) }
    // All five arguments are found by type alone, so each needs an unqualified binding, or the
    // lookup fails when the view model is requested.
    factory<SearchViewModel> { SearchViewModel(get(), get(), get(), get(), get()) }
}
