/*
 * Gets MainActivityViewModel through Koin, bound to the activity's ViewModelStore so an instance
 * already in that store is reused. Unlike the inject helpers, it never returns null.
 */
package com.jalriza.soltalia

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainActivitySpecialViewModelDefault1(
    private val activity: ComponentActivity,
) : Function0<MainActivityViewModel> {

    private val qualifier: Qualifier? = null
    private val extrasProducer: Function0<CreationExtras>? = null
    private val parameters: Function0<ParametersHolder>? = null

    override fun invoke(): MainActivityViewModel {
        val store: ViewModelStore = activity.viewModelStore
        // extrasProducer is always null here, so the activity's default creation extras are used.
        val extras: CreationExtras =
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        // The null key leaves Koin to pick its default store key for this class.
        return resolveViewModel(
            MainActivityViewModel::class,
            store,
            null,
            extras,
            qualifier,
            activity.getKoinScope(),
            parameters
        )
    }
}
