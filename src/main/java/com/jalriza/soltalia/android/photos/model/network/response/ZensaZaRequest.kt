/*
 * Carries a user's profile summary with sent, approved, received and granted timestamps, a private
 * photo count, an is_new flag and an access map.
 */
package com.jalriza.soltalia.android.photos.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import soltalia.android.architecture.network.adapter.EmptyArrayAsNull
import soltalia.android.ui.data.profile.Gender

@JsonClass(generateAdapter = true)
class ZensaZaRequest(
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "username")
    val username: String = "",
    @Json(name = "gender")
    val gender: Gender = Gender.COUPLE,
    @Json(name = "full_location")
    val fullLocation: String = "",
    @Json(name = "age")
    val age: Int = 0,
    @Json(name = "profile_photo_normal")
    val profilePhoto: String? = null,
    @Json(name = "request_sent_timestamp")
    val requestSentTimestamp: Long? = null,
    @Json(name = "request_approved_timestamp")
    val requestApprovedTimestamp: Long? = null,
    @Json(name = "request_received_timestamp")
    val requestReceivedTimestamp: Long? = null,
    @Json(name = "request_granted_timestamp")
    val requestGrantedTimestamp: Long? = null,
    @Json(name = "private_photo_count")
    val zensaZaCount: Int = 0,
    @Json(name = "is_new")
    val isNew: Boolean = false,
    @Json(name = "private_photos_access_map")
    @EmptyArrayAsNull
    val accessMap: AccessMap? = AccessMap(),
)
