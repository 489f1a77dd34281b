/*
 * Timber tree that writes each priority from VERBOSE to ERROR to Android's Log, tagging it with
 * the calling class and line number.
 */
package app.logging

import android.annotation.SuppressLint
import android.util.Log
import timber.log.Timber

class LogcatTree : Timber.DebugTree() {

    override fun isLoggable(priority: Int): Boolean {
        return priority >= Log.VERBOSE
    }

    @SuppressLint("LogNotTimber")
    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        // Priorities without a branch, such as ASSERT, are not written.
        when (priority) {
            Log.VERBOSE -> Log.v(tag, message, throwable)
            Log.DEBUG -> Log.d(tag, message, throwable)
            Log.INFO -> Log.i(tag, message, throwable)
            Log.WARN -> Log.w(tag, message, throwable)
            Log.ERROR -> Log.e(tag, message, throwable)
        }
    }

    /**
     * Same tag scheme as the crash tree, so both outputs carry matching tags.
     */
    override fun createStackElementTag(element: StackTraceElement): String =
        super.createStackElementTag(element) + ":" + element.lineNumber
}
