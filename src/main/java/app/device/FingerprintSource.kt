/*
 * Read-only values: a name, string parameters, headers of any type and a ProbeStrategy.
 */
package app.device

import androidx.compose.ui.input.pointer.ProbeStrategy

interface FingerprintSource {
    val name: String

    val params: Map<String, String>

    val response: ProbeStrategy

    val headers: Map<String, Any>
}
