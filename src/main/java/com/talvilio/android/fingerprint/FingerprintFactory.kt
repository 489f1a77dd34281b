/*
 * Runs a one-shot fingerprint computation on a background daemon thread and stores the visitor id
 * the service sends back, by calling the SDK's request, codec and runner classes directly. The
 * thread builds the collector and request factory, fetches the collection settings, and creates
 * the components. It then runs the stability runner into a LazyValueHolder and waits for it, posts
 * the resulting token, and parses the JSON reply. The only state this class shares with the rest
 * of the app is the endpoint it reads and the visitor id it writes in preferences.
 */
package com.talvilio.android.fingerprint

import android.content.Context
import androidx.compose.ui.input.pointer.ProbeStrategy
import app.device.CachedCodecStore
import app.device.ClockSource
import app.device.CodecSteps
import app.device.CollectorHandle
import app.device.ContentResolverHolder
import app.device.ContentResolverProvider
import app.device.DefaultPayloadCodec
import app.device.FingerprintCollector2
import app.device.FingerprintComponents
import app.device.FingerprintConfig
import app.device.FingerprintRequestFactory
import app.device.FingerprintSource
import app.device.FingerprintTokenKey
import app.device.IntSingletonA6
import app.device.LazyValueHolder
import app.device.NamedValueBase
import app.device.PackageInfoHolder
import app.device.ResponseParser
import app.device.ScrambledDeflateCodec
import app.device.SensorManagerHolder
import app.device.SensorSnapshot
import app.device.SuccessResult
import app.device.TrackingRequest
import app.device.UserManagerHolder
import app.fingerprint2.ConfidenceScore
import app.fingerprint2.Timestamp
import app.fingerprint2.ZalmeZaProResponse
import com.zalmeza.android.fpjs_pro_internal.JsonHttpRequest
import com.zalmeza.android.fpjs_pro_internal.MutableStateFactory
import com.zalmeza.android.fpjs_pro_internal.OptimalStabilityRunner
import device.GetMethod
import keys.KeyStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import logging.Logger
import org.json.JSONObject
import soltalia.android.architecture.helpers.PreferencesHelper
import store.MutableStore
import java.util.Locale
import kotlin.concurrent.thread

/**
 * Computes this device's fingerprint and asks the fingerprint service for the visitor id it
 * knows the device by; the id is kept in [PreferencesHelper.fingerprintVisitorId], which the
 * sign-in, sign-up and device registration requests send.
 */
class FingerprintFactory(private val context: Context, private val preferences: PreferencesHelper) {

    /**
     * Starts the computation off the main thread, through the SDK's own components at OPTIMAL
     * stability; the stored id changes once the service answers. Without a service endpoint set,
     * nothing is computed.
     */
    fun initialize() {
        // When the endpoint is empty, no thread starts and the stored visitor id keeps whatever
        // value it already had.
        if (preferences.fingerprintEndpointUrl.isEmpty()) return
        // This is a daemon thread, so a computation still waiting on the latch or the network does
        // not keep the process alive. Each call starts its own thread.
        thread(name = "fingerprint", isDaemon = true) {
            val collector = FingerprintCollector2(context)
            val requestFactory = FingerprintRequestFactory(
                ContentResolverProvider(collector.contentResolver), ClockSource(), CollectorHandle(),
                PackageInfoHolder(collector.packageManager), SensorManagerHolder(collector.sensorManager),
                UserManagerHolder(collector.userManager), preferences.fingerprintEndpointUrl, collector.signalsProvider,
                collector.fingerprinter, Logger(), ContentResolverHolder(collector.contentResolver),
                CoroutineScope(Dispatchers.IO), KeyStorage(), collector.fingerprintVersion,
            )
            // runCatching turns any error from the settings request, including a failed network
            // call, a failed cast or a failed parse, into null. The value is assigned before
            // create() is called.
            requestFactory.sensorConfig = runCatching { fetchConfig() }.getOrNull()
            val components = requestFactory.create()
            val fingerprint = LazyValueHolder()
            OptimalStabilityRunner(components).invoke(fingerprint)
            // This blocks only the background thread. The token is read after the runner has
            // released the latch, never before.
            fingerprint.readyLatch.await()
            // A failed request or an unreadable reply is dropped, and an empty visitorId is
            // ignored, so the stored id is only ever replaced by a non-empty one.
            runCatching { requestVisitor(components, fingerprint.token) }
                .onSuccess { response -> if (response.visitorId.isNotEmpty()) preferences.fingerprintVisitorId = response.visitorId }
        }
    }

    /**
     * This reads preferences at call time. Until the service has answered, it returns whatever was
     * stored before, possibly by an earlier run.
     */
    fun getVisitorId(): String = preferences.fingerprintVisitorId

    /**
     * The collection settings the service hands out (an encrypted frame inside the scrambled
     * transport), or null when the service's answer can't be read: the SDK's defaults apply then.
     */
    private fun fetchConfig(): FingerprintConfig? {
        // A parameterless GET to the same endpoint that the visitor request uses.
        val request = object : FingerprintSource {
            override val name = preferences.fingerprintEndpointUrl
            override val params = emptyMap<String, String>()
            override val response: ProbeStrategy = GetMethod
            override val headers = emptyMap<String, Any>()
        }
        // Each request gets a fresh codec and store, so nothing cached during one request is
        // reused by the other. A factory product of another type makes the cast throw.
        val codec = MutableStateFactory().invoke() as ScrambledDeflateCodec
        val frame = JsonHttpRequest(CachedCodecStore(MutableStore(), codec), request).invoke().bytes
        val parsed = ResponseParser(DefaultPayloadCodec(CodecSteps())).parse(frame, FingerprintCollector2.defaultConfig)
        // Any result other than a SuccessResult holding a SensorSnapshot yields null.
        return ((parsed as? SuccessResult)?.value as? SensorSnapshot)?.config
    }

    /** Sends the fingerprint in the SDK's scrambled request and reads the service's answer. */
    private fun requestVisitor(components: FingerprintComponents, fingerprint: String): ZalmeZaProResponse {
        // Only the endpoint, the device id from the components, the fingerprint attribute and the
        // locale's language tag carry data. Every other field is left empty, null or false.
        val request = TrackingRequest(
            url = preferences.fingerprintEndpointUrl, token = "", installId = "", advertisingId = null,
            vendorId = components.fingerprinter.deviceIds.deviceId(), cookie = "",
            attributes = listOf(NamedValueBase(FingerprintTokenKey.key(), fingerprint, IntSingletonA6.INSTANCE)),
            extraHeaders = emptyMap(), language = Locale.getDefault().toLanguageTag(), testMode = false,
            extraParams = emptyList(), referrer = "",
        )
        val codec = MutableStateFactory().invoke() as ScrambledDeflateCodec
        val body = JsonHttpRequest(CachedCodecStore(MutableStore(), codec), request).invoke().bytes
        // The reply body is decoded as UTF-8 and treated as JSON text.
        return parse(String(body, Charsets.UTF_8))
    }

    /**
     * JSONObject getters throw JSONException when a key is missing or has the wrong type, so a
     * reply lacking any required field fails the whole parse. Only errorMessage is optional: an
     * absent or empty value becomes null.
     */
    private fun parse(text: String): ZalmeZaProResponse {
        val json = JSONObject(text)
        // Each timestamp field is an object holding the strings global and subscription, and both
        // must be present.
        fun timestamp(name: String) = json.getJSONObject(name).let { Timestamp(it.getString("global"), it.getString("subscription")) }
        return ZalmeZaProResponse(
            requestId = json.getString("requestId"),
            visitorId = json.getString("visitorId"),
            confidenceScore = ConfidenceScore(json.getJSONObject("confidenceScore").getDouble("score")),
            visitorFound = json.getBoolean("visitorFound"),
            ipAddress = json.getString("ipAddress"),
            osName = json.getString("osName"),
            osVersion = json.getString("osVersion"),
            firstSeenAt = timestamp("firstSeenAt"),
            lastSeenAt = timestamp("lastSeenAt"),
            asJson = text,
            errorMessage = json.optString("errorMessage").ifEmpty { null },
        )
    }
}
