package com.jalriza.soltalia

import android.content.ComponentCallbacks
import com.talvilio.android.pushnotifications.chat.NotificationReplyBroadcastReceiver
import com.google.android.gms.internal.measurement.w4_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves NotificationReplyBroadcastReceiver through Koin from the component callbacks, using the
 * unqualified default definition and no parameters; the result may be null.
 */
class MainActivitySpecialInjectDefault4(
    private val callbacks: ComponentCallbacks,
) : Function0<NotificationReplyBroadcastReceiver?> {

    private val qualifier: Qualifier? = null
    private val parameters: Function0<ParametersHolder>? = null

    override fun invoke(): NotificationReplyBroadcastReceiver? =
        w4_2.i(callbacks).a(
            parameters,
            NotificationReplyBroadcastReceiver::class,
            qualifier
        )
}
