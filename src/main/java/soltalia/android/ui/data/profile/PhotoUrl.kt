/*
 * Holds the photo's image URLs for five sizes, read from upper-case JSON keys and empty by
 * default, plus an ensureHttps-processed copy of each, computed once when the object is built.
 */
package soltalia.android.ui.data.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import soltalia.android.architecture.extensions.ensureHttps

/**
 * Photo resolutions.
 */
@JsonClass(generateAdapter = true)
data class PhotoUrl(
  @Json(name = "ORIGINAL")
  val imageOriginal: String = "",
  @Json(name = "PROFILE_SQUARE_500")
  val imageSquare500: String = "",
  @Json(name = "PROFILE_NORMAL")
  val imageNormal: String = "",
  @Json(name = "SPEED_MATCH_MOBILE")
  val imageTaldeLia: String = "",
  @Json(name = "THUMBNAIL")
  val imageThumbnail: String = ""
) {
  /**
   * These derived values are not constructor parameters, so the generated adapter neither reads
   * nor writes them.
   */
  val imageSquare500Normalized = imageSquare500.ensureHttps()
  val imageOriginalNormalized = imageOriginal.ensureHttps()
  val imageNormalNormalized = imageNormal.ensureHttps()
  val taldeLiaUrl = imageTaldeLia.ensureHttps()
  val thumbnailUrl = imageThumbnail.ensureHttps()
}
