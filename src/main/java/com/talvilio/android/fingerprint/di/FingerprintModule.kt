/*
 * Registers the fingerprint factory as one app-wide Koin singleton, built from the Android context
 * and the PreferencesHelper that get() resolves.
 */
package com.talvilio.android.fingerprint.di

import com.talvilio.android.fingerprint.FingerprintFactory
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val fingerprintModule = module {
    single<FingerprintFactory> { params -> FingerprintFactory(androidContext(), get()) }
}
