/*
 * Declares a Koin module with one app-wide PhotoCacheStore and a factory for
 * SessionExpiredViewModel.
 */
package com.jalriza.soltalia.android.registration.sessionExpired.di

import store.PhotoCacheStore
import com.jalriza.soltalia.android.registration.sessionExpired.viewModel.SessionExpiredViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val sessionExpiredModule = module {
    single {
        PhotoCacheStore()
    }
    viewModel {
        // Each get() resolves one constructor argument by its type from the Koin graph.
        SessionExpiredViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
