package com.jalriza.soltalia.android.chat.brireLia.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Inbox Response wrapper
 */
@JsonClass(generateAdapter = true)
data class BrireLiaWrapper(@Json(name = "message") val message: BrireLiaModel = BrireLiaModel(),
    @Json(name = "count_unread") val countUnread: Int = 0)
