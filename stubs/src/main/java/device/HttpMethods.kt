// Stand-in for the device-fingerprint SDK's request methods (no registry serves the SDK). The
// method names are HTTP's own, which HttpURLConnection requires.
package device

import androidx.compose.ui.input.pointer.ProbeStrategy

object GetMethod : ProbeStrategy()
object PostMethod : ProbeStrategy()

object GetMethodName {
    fun value() = "GET"
}

object PostMethodName {
    fun value() = "POST"
}
