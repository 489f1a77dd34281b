/*
 * Declares a Koin module that registers the match, favorite and visit network services, builds a
 * repository over each service through its normal-timeout default qualifier, and supplies a visual
 * mapper and the matches view model.
 */
package com.jalriza.soltalia.android.notifications.di

import com.jalriza.soltalia.android.notifications.favorites.data.FavoriteInteractionsRepository
import com.jalriza.soltalia.android.notifications.matches.data.MatchInteractionsRepository
import com.jalriza.soltalia.android.notifications.matches.viewModel.MyMatchesViewModel
import com.jalriza.soltalia.android.notifications.visits.data.VisitInteractionsRepository
import favorites.FavoriteApi
import soltalia.android.architecture.di.DefaultQualifier.DEFAULT as DefaultQualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.di.requestService
import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.architecture.module.Timeout
import interactions.MyInteractionVisualMapper
import app.friends.network.FriendsApi as MatchApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import visits.VisitApi

val interactionsModule = module {
    requestService<MatchApi>()
    requestService<FavoriteApi>()
    requestService<VisitApi>()

    // The services are looked up by the qualifier requestService registers them under
    factory {
        // As a factory, each request gets a new repository, and the second argument is resolved by
        // its parameter type with no qualifier.
        MatchInteractionsRepository(get(TypedQualifier(MatchApi::class, Timeout.NORMAL.name, DefaultQualifier)), get())
    }
    factory {
        FavoriteInteractionsRepository(get(TypedQualifier(FavoriteApi::class, Timeout.NORMAL.name, DefaultQualifier)), get())
    }
    factory {
        VisitInteractionsRepository(get(TypedQualifier(VisitApi::class, Timeout.NORMAL.name, DefaultQualifier)), get())
    }
    factory {
        MyInteractionVisualMapper(get<ResourceHelper>())
    }

    // The four arguments are resolved by constructor parameter type, so each type needs one
    // matching unqualified definition in the loaded modules, or creation fails at runtime.
    viewModel {
        MyMatchesViewModel(get(), get(), get(),get())
    }
}
