/*
 * Wraps the friend request object, which must be present and non-null in the JSON.
 */
package com.jalriza.soltalia.android.memberProfile.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseWrapper(
    @Json(name = "friend_request") val friendRequest: MatchStatusWrapper
)
