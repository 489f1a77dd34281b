/*
 * Holds the parsed match reply and works out the viewer's match status from it.
 */
package com.jalriza.soltalia.android.memberProfile.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import soltalia.android.ui.data.profile.MatchStatus

@JsonClass(generateAdapter = true)
class MatchMemberResponse(
    @Json(name = "response") val response: ResponseWrapper?
) {

    /**
     * Computed once at construction: a null response or null status gives NO_RELATION, and toJson
     * never writes this property.
     */
    val matchStatus: MatchStatus? = response?.friendRequest?.status ?: MatchStatus.NO_RELATION

}
