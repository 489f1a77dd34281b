/*
 * Resolves an optional NotificationCounter from the Koin scope of the given component callbacks.
 */
package com.jalriza.soltalia

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import counters.NotificationCounter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainActivitySpecialInjectDefault2(
    private val callbacks: ComponentCallbacks,
) : Function0<NotificationCounter?> {

    private val qualifier: Qualifier? = null
    private val parameters: Function0<ParametersHolder>? = null

    /**
     * With no qualifier or parameters, the default definition is looked up, and a missing
     * definition yields null instead of an exception.
     */
    override fun invoke(): NotificationCounter? =
        callbacks.getKoinScope().getOrNull(
            parameters = parameters,
            clazz = NotificationCounter::class,
            qualifier = qualifier
        )
}
