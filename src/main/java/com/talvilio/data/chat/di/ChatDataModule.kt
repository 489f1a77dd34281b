/*
 * Registers the chat data layer with Koin: a long-timeout ChatApi service, a ChatRepository built
 * fresh per request from injected collaborators, the mapper and file-part factory as factories,
 * and one shared ChatStateTracker.
 */
package com.talvilio.data.chat.di

import android.content.ContentResolver
import app.chat.api.ChatApi
import com.talvilio.data.chat.data.ChatMessageMapper
import com.talvilio.data.chat.data.ChatRepository
import com.talvilio.data.chat.data.UriFilePartFactory
import chatstate.ChatStateTracker
import soltalia.android.architecture.di.DefaultQualifier.DEFAULT as DefaultQualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.di.requestService
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl
import org.koin.dsl.module

val chatDataModule = module {
    // Chat API singleton built on the long-timeout HTTP client.
    requestService<ChatApi>(baseUrl = BaseUrl.API, timeout = Timeout.LONG)
    factory {
        // The api is looked up by a qualifier built from ChatApi, the LONG timeout name and the
        // default qualifier, which ties it to the LONG-timeout service declared above.
        ChatRepository(
            api = get(TypedQualifier(ChatApi::class, Timeout.LONG.name, DefaultQualifier)),
            featureConfig = get(),
            connectionMonitor = get(),
            chatDao = get(),
            messageMapper = get(),
            sessionStore = get(),
            mediaRequestFactory = get()
        )
    }
    factory { ChatMessageMapper() }
    // Declared as single, unlike the factories around it, so every injection shares one tracker
    // and its state.
    single { ChatStateTracker() }
    // The ContentResolver is resolved from the Koin graph, so one must be registered there.
    factory { UriFilePartFactory(get<ContentResolver>()) }
}
