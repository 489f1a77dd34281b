package com.jalriza.soltalia.pushnotifications

/** The signed-in user as chat notifications show the replier: [ReplyNotificationProvider]. */
typealias ChatNotificationUserProvider = ReplyNotificationProvider
