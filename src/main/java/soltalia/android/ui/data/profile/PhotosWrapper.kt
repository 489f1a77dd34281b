/*
 * Holds the list of photos found under the JSON key "current_items", empty when the key is absent.
 */
package soltalia.android.ui.data.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhotosWrapper(

    @Json(name = "current_items")
    val photos: List<Photo> = emptyList()
)
