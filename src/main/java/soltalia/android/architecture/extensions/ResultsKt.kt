package soltalia.android.architecture.extensions

import java.util.concurrent.CancellationException
import logging.AppLogger

/** Retrieves the successful value, or allows [onFailure] to transform the failure into an alternate success. */
internal inline fun <T> Result<T>.fold(crossinline onFailure: (Throwable) -> T): T {
    return getOrElse {
        // Cancellation bypasses onFailure so coroutine cancellation still propagates.
        if (it is CancellationException) throw it
        AppLogger.d(it)
        onFailure(it)
    }
}

/** Maps a success with [transform], or hands the failure to [onFailure]; cancellation is rethrown. */
internal inline fun <T, R> Result<T>.fold(transform: (T) -> R, onFailure: (Throwable?) -> R): R {
    val exception = exceptionOrNull() ?: return transform(getOrThrow())
    if (exception is CancellationException) throw exception
    AppLogger.d(exception)
    return onFailure(exception)
}

/** Retrieves the successful value, or logs the failure and returns null; cancellation is rethrown. */
internal fun <T> Result<T>.getOrNullValue(): T? {
    val exception = exceptionOrNull()
    // Checked before logging so cancellation is never logged or turned into null.
    if (exception is CancellationException) throw exception
    if (exception != null) AppLogger.d(exception)
    // Null is also returned for a successful null value, indistinguishable from failure.
    return getOrNull()
}

/** Logs a failure and hands the result on unchanged. */
fun <T> Result<T>.logOnFailure(): Result<T> = onFailure { AppLogger.d(it) }
