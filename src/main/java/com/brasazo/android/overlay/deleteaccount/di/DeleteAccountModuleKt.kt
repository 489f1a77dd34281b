/*
 * Declares the Koin bindings for the delete-account overlay: a SettingsApi service for the API
 * base URL, a repository over it, and the overlay's view model.
 */
package com.brasazo.android.overlay.deleteaccount.di

import com.brasazo.android.overlay.deleteaccount.data.DeleteAccountRepository
import com.brasazo.android.overlay.deleteaccount.viewModel.DeleteAccountOverlayViewModel
import soltalia.android.architecture.di.DefaultQualifier.DEFAULT as DefaultQualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.di.requestService
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import settings.network.SettingsApi

internal val deleteAccountModule = module {
    requestService<SettingsApi>(BaseUrl.API)

    // A new repository is built for each injection. Its SettingsApi is looked up under a qualifier
    // made of the class, the NORMAL timeout name and the default qualifier, so resolution fails
    // unless a definition exists under exactly that qualifier.
    factory {
        DeleteAccountRepository(
            get(TypedQualifier(SettingsApi::class, Timeout.NORMAL.name, DefaultQualifier))
        )
    }

    // All three constructor arguments are resolved by type.
    viewModel { DeleteAccountOverlayViewModel(get(), get(), get()) }
}
