/*
 * Looks up the ListTracker in the callbacks' Koin scope each time it is invoked.
 */
package com.jalriza.soltalia

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import tracking.ListTracker

class MainActivitySpecialInjectDefault3(
    private val callbacks: ComponentCallbacks,
) : Function0<ListTracker?> {

    private val qualifier: Qualifier? = null
    private val parameters: Function0<ParametersHolder>? = null

    /**
     * Both lookup options stay null, so only an unqualified definition matches, and having none
     * gives null.
     */
    override fun invoke(): ListTracker? =
        callbacks.getKoinScope().getOrNull(
            parameters = parameters,
            clazz = ListTracker::class,
            qualifier = qualifier
        )
}
