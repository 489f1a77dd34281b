/*
 * Registers the Koin bindings for the chat messages screen: factories for the member and message
 * visual factories, the remote config set, the text formatter and the photos placeholder, plus the
 * ChatViewModel. A factory builds a new instance on every request. Each get() is resolved from the
 * type of the constructor parameter it fills.
 */
package com.jalriza.soltalia.android.chat.chatMessages.di

import com.jalriza.soltalia.android.chat.chatMessages.model.ui.ChatMemberVisualFactory
import com.jalriza.soltalia.android.chat.chatMessages.model.ui.ChatMessageVisualFactory
import com.jalriza.soltalia.android.chat.chatMessages.viewModel.ChatViewModel
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import remoteconfig.DefaultRemoteConfigSet
import soltalia.android.architecture.helpers.TextFormatter
import com.jalriza.soltalia.android.photos.fullscreenPhotos.FullscreenPhotosPlaceholder

val chatModule = module {

    factory { ChatMemberVisualFactory(get(), get()) }

                factory {
                ChatMessageVisualFactory(get(), get(),get()) }

            // The positional get() arguments are matched to parameters by position. They compile
            // only while each named argument sits in its own position, so reordering
            // ChatViewModel's parameters changes which type each get() resolves.
            viewModel { ChatViewModel(
                chatRepository = get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                blockRepository = get(),
                userDataRepository = get(),
                newMessageChannel = get(),
                get(),
                get(),
                get(),
                counterRepository = get(),
                notificationsLab = get(),
                get(),
                analyticsEngine = get(),
                get(),
                get(),
                get(),
                featureConfig = get(),
                remoteConfig = get()
            ) }

    // bind makes this factory answer requests for RemoteConfigSet as well, and each request gets a
    // new DefaultRemoteConfigSet.
    factory { DefaultRemoteConfigSet() } bind RemoteConfigSet::class

    factory { TextFormatter() }
    factory { FullscreenPhotosPlaceholder() }
}
