/*
 * Describes one outgoing request as a FingerprintSource. name is the target URL with added query
 * parameters, and headers is a map of identifiers, flags and attributes; response and params
 * return fixed values. The name and headers getters build a new result on every read, so changes
 * to what they read from show up at the next access.
 */
package app.device

import android.net.Uri

import androidx.compose.ui.input.pointer.ProbeStrategy
import app.device.NamedValueBase as JsonValue
import device.PostMethod as RequestStrategy

import org.json.JSONObject

class TrackingRequest(
    val url: String,
    val token: String,
    val installId: String,
    val advertisingId: String?,
    val vendorId: String?,
    val cookie: String,
    val attributes: List<JsonValue>,
    val extraHeaders: Map<String, Any>,
    val language: String,
    val testMode: Boolean,
    val extraParams: List<Pair<String, String>>,
    val referrer: String
) : FingerprintSource {

    /**
     * Built once per instance and returned unchanged by params.
     */
    val defaultParams: Map<String, String> = mapOf(
        DefaultParamName.key() to DefaultParamValue.key()
    )

    override val name: String
        get() = Uri.parse(url).buildUpon().apply {
            // The SDK parameter is appended once, as the SDK name followed by a fixed version.
            appendQueryParameter(SdkQueryParamName.key(), "${SdkName.key()}/2.3.2")
            // Each pair adds another parameter under the same name, so pairs (a, 1) and (b, 2)
            // give two repeated parameters with values a/1 and b/2, each encoded by the builder.
            extraParams.forEach { (name, version) ->
                appendQueryParameter(ExtraQueryParamName.key(), "$name/$version")
            }
        }.build().toString()

    override val headers: Map<String, Any>
        get() {
            val map = HashMap<String, Any>()
            val idMap = mapOf(
                FingerprintKeys.COOKIE to cookie,
                FingerprintKeys.SDK_NAME to SdkName.key()
            )
            map[FingerprintKeys.TOKEN] = token
            map[FingerprintKeys.LANGUAGE] = language
            // Cookie and SDK name are nested under the value field with status 0.
            map[FingerprintKeys.CLIENT_INFO] = mapOf(
                ValueField.key() to idMap,
                StatusField.key() to 0x00
            )
            map[FingerprintKeys.INSTALL_ID] = mapOf(
                ValueField.key() to installId,
                StatusField.key() to 0x00
            )
            // An identifier that is present gets status 0 with its value; a null or empty one gets
            // status -1 and no value field, and the vendor ID below follows the same rule.
            if (!advertisingId.isNullOrEmpty()) {
                map[FingerprintKeys.ADVERTISING_ID] = mapOf(
                    StatusField.key() to 0x00,
                    ValueField.key() to advertisingId
                )
            } else {
                map[FingerprintKeys.ADVERTISING_ID] = mapOf(
                    StatusField.key() to -1
                )
            }
            if (!vendorId.isNullOrEmpty()) {
                map[FingerprintKeys.VENDOR_ID] = mapOf(
                    StatusField.key() to 0x00,
                    ValueField.key() to vendorId
                )
            } else {
                map[FingerprintKeys.VENDOR_ID] = mapOf(
                    StatusField.key() to -1
                )
            }
            // The test-mode entry exists only when enabled; otherwise the key is absent rather
            // than set to 0.
            if (testMode) {
                map[FingerprintKeys.TEST_MODE] = 1
            }
            if (referrer.isNotEmpty()) {
                map[FingerprintKeys.REFERRER] = referrer
            }
            if (extraHeaders.isNotEmpty()) {
                map[FingerprintKeys.EXTRA_HEADERS] = extraHeaders
            }
            // Attributes are written last, so one whose key matches a fixed entry above replaces
            // it; unlike the other nested entries, each one is stored as a JSONObject.
            attributes.forEach { attr ->
                val combined = mapOf(
                    StatusField.key() to attr.source.code,
                    ValueField.key() to attr.value
                )
                map[attr.key] = JSONObject(combined)
            }
            return map
        }

    override val response: ProbeStrategy
        get() = RequestStrategy

    override val params: Map<String, String>
        get() = defaultParams
}
