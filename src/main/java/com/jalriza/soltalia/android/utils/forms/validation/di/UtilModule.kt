/*
 * Registers validators, time formatters and the match cache with Koin. Factory entries build a new
 * instance on each lookup, while single entries share one instance. Bind makes TimeFormatter and
 * MatchCacheContract lookups return those same singletons. Each get() is resolved by type from the
 * module graph.
 */
package com.jalriza.soltalia.android.utils.forms.validation.di

import org.koin.dsl.module
import validation.email.EmailValidator
import app.validation.username.UsernameOrEmailValidator as FormValidator
import match.MatchCache
import match.MatchCacheContract
import org.koin.dsl.bind
import passwordvalidation.PasswordValidator
import app.time.RelativeTimeFormatter
import app.time.TimeFormatter
import app.time.TimestampFormatter
import usernamevalidation.UsernameValidator

val utilModule = module {
    factory { EmailValidator() }
    factory { PasswordValidator() }
    factory { UsernameValidator() }
    single { TimestampFormatter(get()) }
    single { RelativeTimeFormatter(get()) } bind TimeFormatter::class
    single { MatchCache() } bind MatchCacheContract::class
    factory { FormValidator(get(), get()) }
}
