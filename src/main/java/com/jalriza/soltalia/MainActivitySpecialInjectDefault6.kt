/*
 * Looks up the AnalyticsEngine in the callbacks' Koin scope, giving null when no definition is
 * found.
 */
package com.jalriza.soltalia

import android.content.ComponentCallbacks
import com.talvilio.android.analytics.model.AnalyticsEngine
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainActivitySpecialInjectDefault6(
    private val callbacks: ComponentCallbacks,
) : Function0<AnalyticsEngine?> {

    /**
     * With no qualifier set, only the unqualified AnalyticsEngine definition can match, and no
     * parameters are passed to it.
     */
    private val qualifier: Qualifier? = null
    private val parameters: Function0<ParametersHolder>? = null

    override fun invoke(): AnalyticsEngine? =
        callbacks.getKoinScope().getOrNull(
            parameters = parameters,
            clazz = AnalyticsEngine::class,
            qualifier = qualifier
        )
}
