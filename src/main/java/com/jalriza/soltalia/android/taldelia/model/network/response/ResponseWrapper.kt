/*
 * Models the nested response object, which must carry a "friend_request" status wrapper.
 */
package com.jalriza.soltalia.android.taldelia.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseWrapper(
    @Json(name = "friend_request") val friendRequest: MatchingStatusWrapper
)
