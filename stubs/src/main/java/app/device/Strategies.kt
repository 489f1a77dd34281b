// Stand-in for the device-fingerprint SDK's collection strategies and response types (no registry
// serves the SDK): the values ResponseParser and FingerprintCollector2 name.
package app.device

import androidx.compose.ui.input.pointer.ProbeStrategy

object DefaultStrategy : ProbeStrategy()
object AlternateStrategy : ProbeStrategy()
object SecondaryStrategy : ProbeStrategy()

/** The server recognised the device's configuration request. */
object MatchedResponseType : ProbeStrategy()

/** Any other response type, including a missing one. */
class OtherResponseType : ProbeStrategy()
