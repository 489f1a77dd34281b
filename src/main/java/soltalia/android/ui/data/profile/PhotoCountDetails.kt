/*
 * Public and private photo counts. Either key that is missing from the JSON gets a
 * PhotoCountWrapper with every count at zero.
 */
package soltalia.android.ui.data.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhotoCountDetails(
    @Json(name = "public")
    val publicCount: PhotoCountWrapper = PhotoCountWrapper(),
    @Json(name = "private")
    val privateCount: PhotoCountWrapper = PhotoCountWrapper()
)
