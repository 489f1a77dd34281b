/*
 * Two content ratings, each read and written in JSON under its own constant name.
 */
package soltalia.android.ui.data.profile

import com.squareup.moshi.Json
import fallback.EnumFallback as ValueName

@ValueName(name = "EXPLICIT")
enum class Decency {
    @Json(name = "FAMILY_SAFE")
    FAMILY_SAFE,

    @Json(name = "EXPLICIT")
    EXPLICIT,
}
