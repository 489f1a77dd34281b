/*
 * Photo-upload popup-click event whose ref defaults to OverlayRef.UPLOAD_A_PHOTO.value; goto is
 * optional, while option, modalVariation and subject (JSON key context) have no defaults.
 */
package com.talvilio.android.analytics.model.popupclick

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadPhotoLog(
    @Json(name = "action")
    val action: String = "popup_click",
    @Json(name = "ref")
    val ref: String = OverlayRef.UPLOAD_A_PHOTO.value,
    @Json(name = "goto")
    val gotoTarget: String? = null,
    @Json(name = "option")
    val option: String,
    @Json(name = "modal_variation")
    val modalVariation: Int,
    @Json(name = "context")
    val subject: String
)
