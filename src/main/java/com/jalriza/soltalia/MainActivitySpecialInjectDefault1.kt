package com.jalriza.soltalia

import android.content.ComponentCallbacks
import app.remoteconfig.defaults.ChatRemoteConfigDefaults as GarvaNixConfig
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Koin lookup for GarvaNixConfig with no qualifier and no parameters; the result is nullable
 * rather than throwing on a missing definition.
 */
class MainActivitySpecialInjectDefault1(
    private val callbacks: ComponentCallbacks,
) : Function0<GarvaNixConfig?> {

    private val qualifier: Qualifier? = null
    private val parameters: Function0<ParametersHolder>? = null

    override fun invoke(): GarvaNixConfig? =
        callbacks.getKoinScope().getOrNull(
            parameters = parameters,
            clazz = GarvaNixConfig::class,
            qualifier = qualifier
        )
}
