/*
 * Carries the friend request status, which stays null when the "status" key is missing.
 */
package com.jalriza.soltalia.android.memberProfile.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import soltalia.android.ui.data.profile.MatchStatus

@JsonClass(generateAdapter = true)
class MatchStatusWrapper(
    @Json(name = "status") val status: MatchStatus?
)
