/*
 * Koin module that wires the profile-browsing search screen: a SearchApi client, the repository
 * and mapper built on it, two view models, a tracker and a SearchApiHolder. Each bare get() is
 * resolved by parameter type from the Koin graph when the instance is created, so declaration
 * order here does not matter.
 */
package com.jalriza.soltalia.android.search.browseProfiles.di

import com.jalriza.soltalia.android.search.bottomsheet.MainBottomSheetViewModel
import com.jalriza.soltalia.android.search.browseProfiles.data.BrowseProfilesRepository
import com.jalriza.soltalia.android.search.browseProfiles.module.ui.BrowseMemberMapper
import com.jalriza.soltalia.android.search.browseProfiles.viewModel.MainFragmentViewModel
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet
import config.SearchApiHolder
import org.koin.android.ext.koin.androidContext
import tracking.Tracker
import soltalia.android.architecture.di.DefaultQualifier.DEFAULT as DefaultQualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.di.requestService
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import search.api.SearchApi

val browseProfileModule =
    module {
        requestService<SearchApi>(
            baseUrl = BaseUrl.API,
            timeout = Timeout.SHORT,
        )

        factory {
            // The qualifier pairs SearchApi with Timeout.SHORT's name, so changing the timeout
            // passed to requestService also means changing it here.
            BrowseProfilesRepository(
                // The API client registered above for the short timeout
                get<SearchApi>(TypedQualifier(SearchApi::class, Timeout.SHORT.name, DefaultQualifier)),
                get(),
            )
        }

        factory {
            BrowseMemberMapper(
                get(),
                get(),
            )
        }

        // The eight get() calls must match the constructor's parameters; each type needs a
        // definition somewhere in the started graph.
        viewModel {
            MainFragmentViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }

        viewModel {
            MainBottomSheetViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }

        // androidContext() works only if Koin was started with an Android context.
        factory { Tracker(androidContext()) }

        // bind makes this factory also answer requests for RemoteConfigSet, with a new holder on
        // each request.
        factory { SearchApiHolder() } bind RemoteConfigSet::class
    }
