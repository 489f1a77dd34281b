/*
 * Wraps any successful value, null included, as a FetchResult.
 */
package app.device

data class SuccessResult(@JvmField val value: Any?) : FetchResult() {
    override fun toString(): String = "Ok($value)"
}
