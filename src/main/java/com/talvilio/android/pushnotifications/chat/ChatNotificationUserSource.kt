package com.talvilio.android.pushnotifications.chat

/** The replying user shown on chat notifications: the same interface as [ChatNotificationSource]. */
typealias ChatNotificationUserSource = ChatNotificationSource
