/*
 * Sends one HTTPS request described by a RequestSpec and returns the response body as a
 * ByteHolder. The spec's headers map becomes a JSON body, which is encoded by the client's codec
 * when one is set. The spec's params become request headers, and its response field picks GET or
 * POST; only POST sends a body. The reply is read from the error stream on any non-200 code and is
 * decoded by the same codec.
 */
package com.zalmeza.android.fpjs_pro_internal

import app.device.ByteHolder
import app.device.CachedCodecStore
import device.GetMethod
import device.GetMethodName
import device.PostMethod
import device.PostMethodName
import app.device.FingerprintSource as RequestSpec
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject

internal class JsonHttpRequest(
    private val client: CachedCodecStore,
    private val request: RequestSpec
) : () -> ByteHolder {

    override fun invoke(): ByteHolder {
        val jsonPayload = JSONObject(request.headers)
        jsonPayload.toString()
        jsonPayload.toString(2)
        val payloadString = jsonPayload.toString()
        val payloadBytes = payloadString.toByteArray(Charsets.UTF_8)

        val codec = client.codec
        // With no codec, the raw UTF-8 JSON bytes are sent unchanged.
        val obfuscatedPayloadBytes = codec?.encode(payloadBytes) ?: payloadBytes
        // The cast throws ClassCastException when the URL isn't https.
        val url = URL(request.name).openConnection() as HttpsURLConnection
        url.url.toString()

        for (key in request.params.keys) {
            val value = request.params[key]
            url.setRequestProperty(key, request.params[key])
        }
        val method = request.response
        // Any other method value leaves the connection's default method in place and sends no
        // body.
        if (method == GetMethod) {
            url.requestMethod = GetMethodName.value()
        } else if (method == PostMethod) {
            url.requestMethod = PostMethodName.value()
            url.doOutput = true
            val os = DataOutputStream(url.outputStream)
            os.write(obfuscatedPayloadBytes)
            os.flush()
        }
        val responseCode = url.responseCode
        val isErrorResponse = url.responseCode != HttpsURLConnection.HTTP_OK
        val inputStream = if (isErrorResponse) {
            // errorStream can be null when the server sent no error body, so inputStream is tried
            // in that case.
            url.errorStream ?: url.inputStream
        } else {
            DataInputStream(url.inputStream)
        }

        val response = inputStream.use {
            val responseBytes = it.readBytes()
            val responseText = String(responseBytes, Charsets.UTF_8)
            // Success bodies are always replaced by the decoded bytes, even when decoding yields
            // an empty array.
            val result = if (codec != null) {
                val deobfuscatedPayloadBytes = codec.decode(responseBytes)
                // An undecodable error body is passed on as received.
                if (deobfuscatedPayloadBytes.isEmpty() && isErrorResponse) {
                    ByteHolder(responseBytes)
                } else {
                    ByteHolder(deobfuscatedPayloadBytes)
                }
            } else {
                ByteHolder(responseBytes)
            }
            result
        }

        return response
    }
}
