package soltalia.android.architecture.di

import soltalia.android.architecture.helpers.PreferencesHelper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Resolves the base URL: the value read by [getter] when custom end points are enabled
 * and it is present, otherwise [url].
 */
internal class BaseUrlResolver(
    private val url: String,
    private val getter: PreferencesHelper.() -> String?) : (Scope, ParametersHolder) -> String {

    override fun invoke(scope: Scope, parameters: ParametersHolder): String {
        val prefs = scope.get<PreferencesHelper>()
        // A null from the getter falls back to url even with custom end points on; with them off
        // the getter is never called.
        return (if (prefs.isCustomEndPointsEnabled) prefs.getter() else null) ?: url
    }
}
