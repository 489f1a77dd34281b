package com.talvilio.android.pushnotifications.chat

/** Sends a reply typed into a chat notification: the same interface as [ChatNotificationChecker]. */
typealias NotificationReplySender = ChatNotificationChecker
