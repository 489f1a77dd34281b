/*
 * Holds the suggested strings from a response, defaulting to an empty list when the field is
 * missing.
 */
package com.jalriza.soltalia.android.registration.signUp.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SuggestionsWrapper(
    @Json(name = "suggestions")
    val suggestions: List<String> = emptyList()
)
