/*
 * JSON model for a headline whose text defaults to an empty string.
 */
package soltalia.android.ui.data.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Headline(
    @Json(name = "text")
    val text: String = ""
)
