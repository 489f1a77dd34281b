package com.talvilio.android.pushnotifications

/** The pending intents of push notifications: the same interface as [PushIntentFactory]. */
typealias PushIntentProvider = PushIntentFactory
