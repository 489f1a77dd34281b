// Stand-in for the device-fingerprint SDK's key objects in this package (opaque tokens, see
// app.device.SingletonBase) and its certificate result (no registry serves the SDK).
package device

import app.device.SingletonBase

object PrimaryValueKey : SingletonBase()
object SecondaryValueKey : SingletonBase()
object ReaderInfoKey : SingletonBase()
object TripleSecondKey : SingletonBase()
object TripleThirdKey : SingletonBase()
object CommonEntriesKey : SingletonBase()
object SharedEntriesKey : SingletonBase()
object RemainingEntriesKey : SingletonBase()
object ContentUriSource : SingletonBase()
object SelectionArgument : SingletonBase()

/** The certificate type name java.security.cert.CertificateFactory takes. */
object CertificateTypeName {
    fun value() = "X.509"
}

/** A package's signing certificates: issuer names and signature algorithms, in signer order. */
data class CertificateInfo(val issuers: List<String>, val signatureAlgs: List<String>)
