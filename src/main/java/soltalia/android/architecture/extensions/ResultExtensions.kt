/*
 * Thin extensions over kotlin.Result that give callers one of three forms: the value or a thrown
 * failure, nothing, or a success flag.
 */
package soltalia.android.architecture.extensions

/** The success value; a failure is rethrown to the caller. */
fun <T> Result<T>.unwrap(): T = getOrThrow()

/** Drops the value: a failure is logged and swallowed (cancellation is rethrown). */
fun Result<*>.toUnit() {
    getOrNullValue()
}

/** Whether the operation succeeded: a failure is logged and gives false (cancellation is rethrown). */
fun Result<*>.toOperationResult(): Boolean = map { true }.fold { false }
