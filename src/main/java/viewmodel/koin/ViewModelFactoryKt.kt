/*
 * Resolves a ViewModel through a Koin-backed factory and a ViewModelProvider bound to the given
 * store, so an instance already stored under the same key is returned instead of a new one.
 */
package viewmodel.koin

import kotlin.jvm.java
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * Returns a ViewModel instance from Koin, using KoinViewModelFactory
 */
fun <T : ViewModel> createViewModel(
    vmClass: KClass<T>,
    viewModelStore: ViewModelStore,
    key: String?,
    extras: CreationExtras,
    qualifier: Qualifier?,
    scope: Scope,
    parameters: (() -> ParametersHolder)?
): T {
    val javaClass = vmClass.java
    val factory = KoinViewModelFactory(vmClass, scope, qualifier, parameters)

    return ViewModelProvider(viewModelStore, factory, extras).run {
        // A qualifier takes precedence over key. With both set, qualifier.value is the store key
        // and key is ignored. With neither, ViewModelProvider falls back to its default
        // class-based key.
        if (qualifier != null) {
            get(qualifier.value, javaClass)
        } else if (key != null) {
            get(key, javaClass)
        } else {
            get(javaClass)
        }
    }
}
