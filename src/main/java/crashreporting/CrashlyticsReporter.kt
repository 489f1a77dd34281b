package crashreporting

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Holds the Crashlytics instance the crash tree writes its log lines to; null while it is off. */
class CrashlyticsReporter(var reporter: FirebaseCrashlytics? = null)
