/*
 * Holds the optional model read from the overlays_data key of the response payload.
 */
package com.example.display.behaviour.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OverlaysDisplayBehaviorWrapper(
    @Json(name = "overlays_data")
    val overlaysDisplayBehaviorModel: OverlaysDisplayBehaviorModel?
)
