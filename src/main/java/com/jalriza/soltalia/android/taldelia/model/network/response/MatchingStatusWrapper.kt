/*
 * Models an object whose only field, "status", may be absent or null and maps to MatchStatus.
 */
package com.jalriza.soltalia.android.taldelia.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import soltalia.android.ui.data.profile.MatchStatus

@JsonClass(generateAdapter = true)
class MatchingStatusWrapper(
    @Json(name = "status") val status: MatchStatus?
)
