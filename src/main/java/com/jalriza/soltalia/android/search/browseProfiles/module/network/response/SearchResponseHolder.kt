/*
 * Outer envelope of a search reply: a status code and message wrapping the Response body.
 */
package com.jalriza.soltalia.android.search.browseProfiles.module.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchResponseHolder(
    @Json(name = "code")
    val code: Int,
    val message: String,
    val response: Response
)
