// Stand-in for the device-fingerprint SDK's fallback helper (no registry serves the SDK).
package util

object MutableStore {
    /** What [read] gives, or [default] when it throws. */
    @JvmStatic
    fun <T> valueOrDefault(default: T, read: () -> T): T = try {
        read()
    } catch (e: Exception) {
        default
    }
}
