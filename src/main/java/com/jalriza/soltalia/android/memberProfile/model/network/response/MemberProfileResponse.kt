/*
 * Models the profile endpoint envelope: code and message must be present and non-null, while
 * response may be absent or null.
 */
package com.jalriza.soltalia.android.memberProfile.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MemberProfileResponse(
  @Json(name = "code") val code: Int,
  @Json(name = "message") val message: String,
  @Json(name = "response") val response: MemberProfileWrapper?
)
