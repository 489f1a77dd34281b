package com.jalriza.soltalia

import android.content.ComponentCallbacks
import com.google.android.gms.internal.measurement.w4_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import tracking.ListTracker

/**
 * Resolves ListTracker through Koin from the given callbacks, with no qualifier or parameters; the
 * result may be null.
 */
class MainActivitySpecialInjectDefault3(
    private val callbacks: ComponentCallbacks,
) : Function0<ListTracker?> {

    private val qualifier: Qualifier? = null
    private val parameters: Function0<ParametersHolder>? = null

    override fun invoke(): ListTracker? =
        w4_2.i(callbacks).a(
            parameters,
            ListTracker::class,
            qualifier
        )
}
