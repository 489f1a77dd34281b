// Stand-in for the device-fingerprint SDK's base of its small tagged values (strategies, response
// types, HTTP methods), which its build filed under this package; no registry serves the SDK.
package androidx.compose.ui.input.pointer

import org.json.JSONObject

open class ProbeStrategy(val code: Int = 0) {
    companion object {
        /** The int under [key], or null when it is absent or not a number. */
        @JvmStatic
        fun optIntOrNull(key: String, json: JSONObject): Int? = if (json.has(key)) runCatching { json.getInt(key) }.getOrNull() else null
    }
}
