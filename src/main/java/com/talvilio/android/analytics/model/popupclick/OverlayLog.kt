/*
 * Holds one popup-click analytics event for Moshi; only ref lacks a default, and the Kotlin
 * property subject travels under the JSON key context.
 */
package com.talvilio.android.analytics.model.popupclick

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OverlayLog(
    @Json(name = "action")
    val action: String = "popup_click",
    @Json(name = "ref")
    val ref: String,
    @Json(name = "option")
    val option: String = "1",
    @Json(name = "modal_variation")
    val modalVariation: Int = 1,
    @Json(name = "context")
    val subject: String? = null,
    @Json(name = "related_user_id")
    val relatedUserId: Int? = null
)
