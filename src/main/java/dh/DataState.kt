/*
 * Sealed result type; Loading and Error extend DataState<Nothing>, so with covariant T they fit
 * any DataState<T>.
 */
package dh

/**
 * State of a one-shot request: [Loading] while it runs, then [Success] with its value or [Error]
 * with what it failed with.
 */
sealed class DataState<out T> {

    data object Loading : DataState<Nothing>()

    data class Success<out T>(val data: T) : DataState<T>()

    data class Error(val error: Throwable) : DataState<Nothing>()
}
