/*
 * A facade over Timber. Its short methods forward either to the one shared Logger or straight to
 * Timber's static calls, and the nested Logger maps log, info, warn and error to Timber's debug,
 * info, warn and error levels.
 */
package logging

import timber.log.Timber

/**
 * The app's log, written through Timber (so nothing is written unless a Tree is planted).
 * [tag] sets the tag of the next line only, as with Timber.tag.
 */
object AppLogger {

    /** The logger itself, for Java callers (`AppLogger.DEFAULT`, `AppLogger.logger`). */
    @JvmField
    val DEFAULT = Logger()

    /**
     * The same instance as DEFAULT, under a second name.
     */
    @JvmField
    val logger = DEFAULT

    fun tag(tag: String) = DEFAULT.tag(tag)

    fun log(message: String) = DEFAULT.log(message)

    /**
     * d and debug both route to Logger.log and so log at debug level.
     */
    fun d(message: String) = DEFAULT.log(message)

    fun d(throwable: Throwable?) = Timber.d(throwable)

    fun debug(message: String) = DEFAULT.log(message)

    /**
     * The format string and its arguments go to Timber, which formats them with String.format only
     * when arguments are present.
     */
    fun logMessage(format: String, vararg args: Any?) = Timber.d(format, *args)

    fun logException(throwable: Throwable) = Timber.e(throwable)

    fun error(message: String) = DEFAULT.error(message)

    fun error(throwable: Throwable?) = Timber.e(throwable)

    class Logger {
        fun tag(tag: String) {
            Timber.tag(tag)
        }

        fun log(message: String) = Timber.d(message)

        fun info(message: String) = Timber.i(message)

        fun warn(format: String, vararg args: Any?) = Timber.w(format, *args)

        fun error(message: String) = Timber.e(message)
    }
}
