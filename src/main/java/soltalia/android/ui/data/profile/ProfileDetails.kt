/*
 * Groups three profile sections under upper-case JSON keys; a section missing from the JSON gets a
 * freshly constructed default instance.
 */
package soltalia.android.ui.data.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileDetails(
    @Json(name = "ABOUT_ME")
    val aboutMe: AboutMe = AboutMe(),
    @Json(name = "EXPECTATIONS")
    val expectations: Expectations = Expectations(),
    @Json(name = "HEADLINE")
    val headline: Headline = Headline()
)
