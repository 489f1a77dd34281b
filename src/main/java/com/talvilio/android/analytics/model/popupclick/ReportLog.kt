/*
 * Report popup-click event for Moshi: ref defaults to report, text carries the report text, and
 * subject, sent as context, is the only property callers must supply.
 */
package com.talvilio.android.analytics.model.popupclick

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportLog(
    @Json(name = "action")
    val action: String = "popup_click",
    @Json(name = "ref")
    val ref: String = "report",
    @Json(name = "context")
    val subject: String,
    @Json(name = "related_user_id")
    val relatedUserId: Int? = null,
    @Json(name = "text")
    val reportText: String? = null,
    @Json(name = "option")
    val option: String = "1",
    @Json(name = "modal_variation")
    val modalVariation: Int = 1
)
