/*
 * Registers the chat inbox's Koin bindings: a ChatApi client with the API base URL and normal
 * timeout, factories for the dependencies holder and repository, a single list tracker and the
 * view model, each resolving its constructor arguments by type.
 */
package com.jalriza.soltalia.android.chat.brireLia.di

import com.jalriza.soltalia.android.chat.brireLia.data.BrireLiaRepository
import com.jalriza.soltalia.android.chat.brireLia.model.ui.BrireLiaDependencies
import com.jalriza.soltalia.android.chat.brireLia.viewModel.BrireLiaViewModel
import soltalia.android.architecture.di.DefaultQualifier.DEFAULT as DefaultQualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.di.requestService
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl
import chat.network.ChatApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import tracking.ListTracker

val brireLiaModule = module {
    requestService<ChatApi>(BaseUrl.API, Timeout.NORMAL)
    factory<BrireLiaDependencies> {
        BrireLiaDependencies(
            get(),
            get(),
        )
    }
    // The qualifier names ChatApi with Timeout.NORMAL, matching the requestService registration
    // above. A new repository, and so a new paginator, is built on each resolution.
    factory {
        BrireLiaRepository(
            brireLiaService = get(TypedQualifier(ChatApi::class, Timeout.NORMAL.name, DefaultQualifier)),
            brireLiaDao = get(),
        )
    }
    // The one list tracker the inbox, the notification tabs and MainActivity share.
    single { ListTracker() }
    // Every argument is resolved by type, so each must be bound in this or another loaded module.
    viewModel {
        BrireLiaViewModel(
            brireLiaRepository = get(),
            connectionManager = get(),
            notificationSettingsSource = get(),
            analyticsEngine = get(),
            connectionMonitor = get(),
            userDataRepository = get(),
            pusherSubscriber = get(),
            sessionUserStore = get(),
        )
    }
}
