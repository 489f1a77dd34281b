/*
 * Replacement for the device-fingerprint service that the SDK's code reaches (its endpoint can't be
 * had here). The SDK's code opens only HTTPS connections, so this is a small HTTPS server of its own
 * (the JDK's com.sun.net.httpserver) on 127.0.0.1 and a free port, with a self-signed certificate
 * for 127.0.0.1 kept in backend/fingerprint-server.p12; [start] makes this process's
 * HttpsURLConnection trust that certificate. The app reaches it through the setting
 * PreferencesHelper.fingerprintEndpointUrl. A GET hands out the service's collection settings
 * ([collection]) in the frame DefaultPayloadCodec decrypts; a POST is decoded with the SDK's own
 * ScrambledDeflateCodec and answered with the visitor id derived from the fingerprint it carries
 * (the same fingerprint always gives the same id). Both answers go out in that codec. State is in
 * memory.
 */
package backend

import app.device.CodecSteps
import app.device.ConfigObjectKey
import app.device.DefaultStrategyName
import app.device.EnabledKey
import app.device.FingerprintTokenKey
import app.device.MatchedResponseTypeName
import app.device.MaxDelayKey
import app.device.MaxSamplesKey
import app.device.MinDelayKey
import app.device.MinSamplesKey
import app.device.ResponseTypeKey
import app.device.SampleIntervalKey
import app.device.ScrambledDeflateCodec
import app.device.StrategyKey
import app.device.TimeoutKey
import app.device.ValueField
import app.device.VerboseKey
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import org.json.JSONObject
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

object FingerprintServer {
    private const val PASSWORD = "localonly"
    private var server: HttpsServer? = null

    /** When each visitor id was first seen. */
    private val firstSeen = mutableMapOf<String, String>()

    /** The collection settings handed out: sensor sampling on, with the SDK's usual bounds. */
    val collection: Map<String, Any> = mapOf(
        StrategyKey.key() to DefaultStrategyName.key(), EnabledKey.key() to true, TimeoutKey.key() to 1500,
        MinDelayKey.key() to 30, MaxDelayKey.key() to 5000, VerboseKey.key() to false,
        SampleIntervalKey.key() to 1500, MinSamplesKey.key() to 30, MaxSamplesKey.key() to 5000,
    )

    private val random = SecureRandom()

    /** The endpoint URL the app's setting takes; set by [start]. */
    var url: String = ""
        private set

    /**
     * The certificate for 127.0.0.1 with its key, which [Backend]'s HTTPS side serves too. The
     * process's default trust store (what the app's own HTTP clients, Coil's among them, trust)
     * becomes the JDK's with this certificate added.
     */
    internal val ssl: SSLContext by lazy {
        val password = PASSWORD.toCharArray()
        val keyStore = KeyStore.getInstance("PKCS12").apply {
            FingerprintServer::class.java.classLoader!!.getResourceAsStream("backend/fingerprint-server.p12")!!.use { load(it, password) }
        }
        val trusted = KeyStore.getInstance("PKCS12").apply {
            File(System.getProperty("java.home"), "lib/security/cacerts").inputStream().use { load(it, null) }
            setCertificateEntry("replacement-backend", keyStore.getCertificate(keyStore.aliases().nextElement()))
        }
        val file = File.createTempFile("trust", ".p12").apply { deleteOnExit() }
        file.outputStream().use { trusted.store(it, password) }
        mapOf("trustStore" to file.path, "trustStorePassword" to PASSWORD, "trustStoreType" to "PKCS12")
            .forEach { (key, value) -> System.setProperty("javax.net.ssl.$key", value) }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, password) }
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keyStore) }
        SSLContext.getInstance("TLS").apply { init(keys.keyManagers, trust.trustManagers, null) }
    }

    @Synchronized
    fun start(): String {
        if (server == null) {
            HttpsURLConnection.setDefaultSSLSocketFactory(ssl.socketFactory)
            server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
                httpsConfigurator = HttpsConfigurator(ssl)
                createContext("/") { exchange -> handle(exchange) }
                start()
            }
            url = "https://127.0.0.1:${server!!.address.port}/"
        }
        return url
    }

    /** Forgets every visitor seen so far. */
    @Synchronized
    fun reset() = firstSeen.clear()

    private fun handle(exchange: HttpExchange) = exchange.use {
        val codec = ScrambledDeflateCodec(CodecSteps(), CodecSteps(), false)
        val (status, body) = runCatching {
            if (it.requestMethod == "GET") 200 to settingsFrame() else 200 to identify(codec.decode(it.requestBody.readBytes()), it).toByteArray()
        }.getOrElse { error -> 400 to JSONObject(mapOf("errorMessage" to error.message.orEmpty())).toString().toByteArray() }
        val bytes = codec.encode(body)
        it.sendResponseHeaders(status, bytes.size.toLong())
        it.responseBody.write(bytes)
    }

    /**
     * The collection settings in DefaultPayloadCodec's frame: seed, check byte, plain marker and key
     * offset (each shifted by the seed), random padding, a 16-byte key, then the AES-encrypted JSON.
     */
    private fun settingsFrame(): ByteArray {
        val json = JSONObject(mapOf(ResponseTypeKey.key() to MatchedResponseTypeName.key(), ConfigObjectKey.key() to collection))
        val seed = random.nextInt(256)
        val padding = ByteArray(random.nextInt(16)).also { random.nextBytes(it) }
        val key = ByteArray(16).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES")) }
        val header = byteArrayOf(seed.toByte(), (seed + 3).toByte(), (seed + 11).toByte(), (seed + padding.size).toByte())
        return header + padding + key + cipher.doFinal(json.toString().toByteArray())
    }

    /** The answer to one identification request: the visitor whose fingerprint it carries. */
    @Synchronized
    private fun identify(request: ByteArray, exchange: HttpExchange): String {
        val attribute = JSONObject(String(request, Charsets.UTF_8)).getJSONObject(FingerprintTokenKey.key())
        val fingerprint = attribute.getString(ValueField.key())
        require(fingerprint.isNotEmpty()) { "No fingerprint" }
        val visitorId = MessageDigest.getInstance("SHA-256").digest(fingerprint.toByteArray())
            .joinToString("") { "%02x".format(it) }.take(20)
        val now = Instant.now().toString()
        val found = visitorId in firstSeen
        val first = firstSeen.getOrPut(visitorId) { now }
        return JSONObject(
            mapOf(
                "requestId" to UUID.randomUUID().toString(),
                "visitorId" to visitorId,
                "confidenceScore" to mapOf("score" to if (found) 1.0 else 0.9),
                "visitorFound" to found,
                "ipAddress" to exchange.remoteAddress.address.hostAddress,
                "osName" to "Android",
                "osVersion" to "",
                "firstSeenAt" to mapOf("global" to first, "subscription" to first),
                "lastSeenAt" to mapOf("global" to now, "subscription" to now),
            )
        ).toString()
    }
}
