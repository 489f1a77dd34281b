/*
 * One-method reporting contract; CrashlyticsCrashReporter is the implementation shown.
 */
package crash

/** Reports handled exceptions to the crash backend. */
interface CrashReporter {
    fun logException(throwable: Throwable)
}
