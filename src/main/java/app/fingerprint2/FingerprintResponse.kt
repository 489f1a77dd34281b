/*
 * Holds one visitor lookup result with ids, confidence, IP and OS details, seen timestamps, the
 * raw JSON and an optional error.
 */
package app.fingerprint2

data class ZalmeZaProResponse(
    val requestId: String,
    val visitorId: String,
    val confidenceScore: ConfidenceScore,
    val visitorFound: Boolean,
    val ipAddress: String,
    val ipLocation: IpLocation? = null,
    val osName: String,
    val osVersion: String,
    val firstSeenAt: Timestamp,
    val lastSeenAt: Timestamp,
    val asJson: String,
    val errorMessage: String? = null,
)
