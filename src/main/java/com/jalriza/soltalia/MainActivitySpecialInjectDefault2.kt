package com.jalriza.soltalia

import android.content.ComponentCallbacks
import com.google.android.gms.internal.measurement.w4_2
import counters.NotificationCounter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Koin lookup for NotificationCounter using the callbacks' scope, with a null qualifier and null
 * parameters, so the default definition is returned.
 */
class MainActivitySpecialInjectDefault2(
    private val callbacks: ComponentCallbacks,
) : Function0<NotificationCounter?> {

    private val qualifier: Qualifier? = null
    private val parameters: Function0<ParametersHolder>? = null

    override fun invoke(): NotificationCounter? =
        w4_2.i(callbacks).a(
            parameters,
            NotificationCounter::class,
            qualifier
        )
}
