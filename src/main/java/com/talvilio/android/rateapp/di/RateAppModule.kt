/*
 * Koin module wiring the rating feature: RateAppLab as a singleton, with its four constructor
 * arguments resolved by type, plus factories for the prompt and the default remote config set.
 */
package com.talvilio.android.rateapp.di

import com.talvilio.android.rateapp.InAppReviewManager
import com.talvilio.android.rateapp.RateAppLab
import com.talvilio.android.rateapp.RateAppPrompt
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import ta.DefaultRateAppConfig

val rateAppModule = module {
  single<RateAppLab> { RateAppLab(get(), get(), get(), get()) }
  // Binding to RateAppPrompt is what satisfies RateAppLab's first get(). Because RateAppLab is a
  // single, it holds just one instance.
  factory { InAppReviewManager(androidContext()) } bind RateAppPrompt::class
  factory { DefaultRateAppConfig() } bind RemoteConfigSet::class
}
