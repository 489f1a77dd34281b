// Stand-in for the device-fingerprint SDK's result type (no registry serves the SDK): a success
// (SuccessResult, in the first commit) or an ErrorResult holding what failed.
package app.device

sealed class FetchResult {
    companion object {
        /** The value of a success, else null. */
        @JvmStatic
        fun getOrNull(result: FetchResult): Any? = (result as? SuccessResult)?.value

        /** The value of a success, else [fallback]. */
        @JvmStatic
        fun <T> getOrDefault(result: FetchResult, fallback: T): T {
            @Suppress("UNCHECKED_CAST")
            return if (result is SuccessResult) result.value as T else fallback
        }
    }
}

data class ErrorResult(@JvmField val error: Throwable) : FetchResult()
