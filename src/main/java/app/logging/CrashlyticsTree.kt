/*
 * Timber tree that sends warnings and errors to a crash reporter's log, one line per call in the
 * form "W/Tag: message". When a throwable is given, its stack trace is appended to the message.
 * Nothing is sent until both the crashlytics field and its reporter are set.
 */
package app.logging

import android.util.Log
import crashreporting.CrashlyticsReporter
import java.io.PrintWriter
import java.io.StringWriter
import timber.log.Timber

class CrashlyticsTree : Timber.DebugTree() {

    var crashlytics: CrashlyticsReporter? = null

    override fun isLoggable(priority: Int): Boolean {
        // Only WARN, ERROR and ASSERT pass, and Timber skips log for lower priorities.
        return priority >= Log.WARN
    }

    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {

        var messageWithStacktrace = message
        if (throwable != null) {
            val stringWriter = StringWriter()
            throwable.printStackTrace(PrintWriter(stringWriter))
            val stackTrace = stringWriter.toString()
            messageWithStacktrace = "$messageWithStacktrace\n$stackTrace"
        }

        val tag = tag.orEmpty()
        crashlytics?.run {
            reporter?.let { reporter ->
                val priorityLetter = when (priority) {
                    Log.VERBOSE -> "V"
                    Log.DEBUG -> "D"
                    Log.INFO -> "I"
                    Log.WARN -> "W"
                    Log.ERROR -> "E"
                    Log.ASSERT -> "A"
                    else -> ""
                }

                // A priority outside the mapped ones leaves the letter empty, giving "/Tag:
                // message".
                reporter.log("$priorityLetter/$tag: $messageWithStacktrace")
            }
        }
    }

    /**
     * Adds the caller's line number to the class tag, e.g. "MainActivity:42".
     */
    override fun createStackElementTag(element: StackTraceElement): String =
        super.createStackElementTag(element) + ":" + element.lineNumber

}
