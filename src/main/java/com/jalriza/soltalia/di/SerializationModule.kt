/*
 * Provides the app-wide Moshi as a Koin singleton, so every consumer that resolves Moshi shares
 * the same adapter chain.
 */
package com.jalriza.soltalia.di

import adapterfactory.EnumFallbackAdapterFactory
import com.squareup.moshi.Moshi
import org.koin.dsl.module
import soltalia.android.architecture.network.adapter.AnyToBoolean
import soltalia.android.architecture.network.adapter.BooleanFallbackOnNull
import soltalia.android.architecture.network.adapter.EmptyArrayAsNull
import soltalia.android.architecture.network.adapter.EmptyArrayAsNullJsonObject
import soltalia.android.architecture.network.adapter.IntAsBoolean
import soltalia.android.architecture.network.adapter.SingleToArray
import soltalia.android.architecture.network.adapter.StringFallbackOnObject

val serializationModule = module {
    // The app's Moshi: the lenient qualifier factories ahead of the generated adapters.
    single<Moshi> {
        // Moshi asks the added factories in the order they were added, before its built-in
        // adapters. When two factories can handle the same type, the earlier one in this chain
        // wins, so the order matters when a factory is added.
        Moshi.Builder()
            .add(AnyToBoolean.Factory).add(BooleanFallbackOnNull.Factory).add(EmptyArrayAsNull.Factory)
            .add(EmptyArrayAsNullJsonObject.Factory).add(IntAsBoolean.Factory).add(SingleToArray.Factory)
            .add(StringFallbackOnObject.Factory).add(EnumFallbackAdapterFactory())
            .build()
    }
}
