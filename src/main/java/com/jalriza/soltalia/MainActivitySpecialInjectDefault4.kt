/*
 * Fetches the NotificationReplyBroadcastReceiver from the callbacks' Koin scope on each invoke,
 * returning null when no definition exists.
 */
package com.jalriza.soltalia

import android.content.ComponentCallbacks
import com.talvilio.android.pushnotifications.chat.NotificationReplyBroadcastReceiver
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainActivitySpecialInjectDefault4(
    private val callbacks: ComponentCallbacks,
) : Function0<NotificationReplyBroadcastReceiver?> {

    /**
     * A null qualifier and null parameters make the lookup match the unqualified definition, with
     * no arguments passed in.
     */
    private val qualifier: Qualifier? = null
    private val parameters: Function0<ParametersHolder>? = null

    override fun invoke(): NotificationReplyBroadcastReceiver? =
        callbacks.getKoinScope().getOrNull(
            parameters = parameters,
            clazz = NotificationReplyBroadcastReceiver::class,
            qualifier = qualifier
        )
}
