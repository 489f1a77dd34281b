/*
 * Turns a deep link, or a token with a visitor id, into an auto-login API call that yields the
 * API's holder or null. Both paths wrap the call in runCatching and unwrap the Result with
 * valueOrNull, so exceptions are caught there.
 */
package com.talvilio.android.deeplinks.data

import android.net.Uri
import deeplinks.auth.AutoLoginApi
import client.ClientInfo
import com.talvilio.android.deeplinks.model.network.response.AutoLoginHolder
import app.deeplink.TrackingParamsExtractor
import soltalia.android.architecture.extensions.getOrNullValue as valueOrNull

class AutoLoginRepository(
    private val api: AutoLoginApi,
    private val uriParser: TrackingParamsExtractor,
    private val clientInfo: ClientInfo
) {

    /**
     * The whole extracted map is sent, so any tracking params found beside the token go to the API
     * too.
     */
    suspend fun autoLogin(uri: Uri): AutoLoginHolder? = runCatching {
        // Only links that carry an auto-login token are sent to the API.
        val params = uriParser.extractParams(uri).takeIf { it.containsKey("xndal") } ?: return@runCatching null
        return@runCatching api.autoLogin(params, clientInfo.name)
    }.valueOrNull()

    /**
     * Builds the request map directly for callers that already hold the token and visitor id.
     */
    suspend fun autoLogin(xndal: String, visitorId: String): AutoLoginHolder? = runCatching {
        return@runCatching api.autoLogin(mapOf("xndal" to xndal, "visitor_id" to visitorId), clientInfo.name)
    }.valueOrNull()
}
