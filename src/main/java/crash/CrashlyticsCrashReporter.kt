/*
 * Implements CrashReporter over a nullable FirebaseCrashlytics: logException forwards to
 * recordException, or does nothing when the instance is null.
 */
package crash

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Sends handled exceptions to Crashlytics; with Crashlytics off (null) they are dropped. */
class CrashlyticsCrashReporter(private val crashlytics: FirebaseCrashlytics?) : CrashReporter {
    override fun logException(throwable: Throwable) {
        crashlytics?.recordException(throwable)
    }
}
