/*
 * Resolves a ToastPresenter from the Koin scope of the given callbacks, or null if none is
 * defined.
 */
package com.jalriza.soltalia

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import soltalia.android.ui.toasts.ToastPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainActivitySpecialInjectDefault5(
    private val callbacks: ComponentCallbacks,
) : Function0<ToastPresenter?> {

    private val qualifier: Qualifier? = null
    private val parameters: Function0<ParametersHolder>? = null

    /**
     * Each call repeats the lookup, and the null qualifier and parameters ask for the unqualified
     * default definition.
     */
    override fun invoke(): ToastPresenter? =
        callbacks.getKoinScope().getOrNull(
            parameters = parameters,
            clazz = ToastPresenter::class,
            qualifier = qualifier
        )
}
