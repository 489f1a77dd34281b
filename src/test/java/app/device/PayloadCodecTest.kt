/*
 * Runs under Robolectric so that the Android org.json classes have working implementations. The
 * first test round-trips a request's header JSON through ScrambledDeflateCodec, uncompressed and
 * compressed. It then checks that a frame with an altered second byte decodes to an empty array.
 * The second test parses a hand-built response frame and checks the resulting snapshot and config.
 * It also checks that a frame with a zeroed check byte gives an ErrorResult.
 */
package app.device

import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** The SDK's payload codecs: the request codec both ways, and the response frame as ResponseParser reads it. */
@RunWith(RobolectricTestRunner::class)
class PayloadCodecTest {

    private val request = TrackingRequest(
        url = "https://127.0.0.1/", token = "t", installId = "i", advertisingId = null, vendorId = "v", cookie = "",
        attributes = listOf(NamedValueBase(FingerprintTokenKey.key(), "abc", IntSingletonA6.INSTANCE)),
        extraHeaders = emptyMap(), language = "en", testMode = false, extraParams = emptyList(), referrer = "",
    )

    @Test
    fun requestEncodedEitherWayDecodesToTheSameFields() {
        val json = JSONObject(request.headers).toString().toByteArray()
        for (compress in listOf(false, true)) {
            val codec = ScrambledDeflateCodec(CodecSteps(), CodecSteps(), compress)
            val encoded = codec.encode(json)
            val decoded = JSONObject(String(codec.decode(encoded)))
            assertEquals("abc", decoded.getJSONObject(FingerprintTokenKey.key()).getString(ValueField.key()))
            assertEquals("v", decoded.getJSONObject(FingerprintKeys.VENDOR_ID).getString(ValueField.key()))
            // advertisingId is null in the request, and the decoded headers are expected to carry
            // that as status -1 under ADVERTISING_ID rather than leave the field out.
            assertEquals(-1, decoded.getJSONObject(FingerprintKeys.ADVERTISING_ID).getInt(StatusField.key()))
        }
        // A frame of another version decodes to nothing rather than to garbage.
        val encoded = ScrambledDeflateCodec(CodecSteps(), CodecSteps(), false).encode(json).also { it[1] = (it[1] + 1).toByte() }
        assertArrayEquals(ByteArray(0), ScrambledDeflateCodec(CodecSteps(), CodecSteps(), false).decode(encoded))
    }

    /** A response frame: seed, check byte, plain marker, key offset, padding, 16-byte key, AES data. */
    private fun frame(json: String, seed: Int = 40): ByteArray {
        val key = ByteArray(16) { (it * 7).toByte() }
        // ECB uses no IV, so the key and the ciphertext are all the parser needs to decrypt the
        // data.
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES")) }
        // With the default seed of 40, the first four bytes are 40, 43, 51 and 42, followed by the
        // two padding bytes.
        return byteArrayOf(seed.toByte(), (seed + 3).toByte(), (seed + 11).toByte(), (seed + 2).toByte(), 9, 9) + key +
            cipher.doFinal(json.toByteArray())
    }

    @Test
    fun responseFrameParsesIntoConfigAndACorruptedOneIsRefused() {
        val defaults = FingerprintCollector2.defaultConfig
        val json = JSONObject(
            mapOf(
                ResponseTypeKey.key() to MatchedResponseTypeName.key().uppercase(),
                ConfigObjectKey.key() to mapOf(
                    StrategyKey.key() to SecondaryStrategyName.key(), EnabledKey.key() to true, MinSamplesKey.key() to "x",
                ),
            )
        ).toString()
        // The casts throw ClassCastException, failing the test, if parse returns an ErrorResult or
        // a value of another type.
        val snapshot = (ResponseParser(DefaultPayloadCodec(CodecSteps())).parse(frame(json), defaults) as SuccessResult).value as SensorSnapshot
        assertEquals(MatchedResponseType, snapshot.pointerInput)
        // Present, valid fields win; a malformed one falls back to its default.
        assertEquals(defaults.copy(strategy = SecondaryStrategy, enabled = true), snapshot.config)

        // 0 no longer equals seed + 3, so parse is expected to refuse the frame with an
        // ErrorResult rather than throw.
        val corrupted = frame(json).also { it[1] = 0 }
        assertTrue(ResponseParser(DefaultPayloadCodec(CodecSteps())).parse(corrupted, defaults) is ErrorResult)
    }
}
