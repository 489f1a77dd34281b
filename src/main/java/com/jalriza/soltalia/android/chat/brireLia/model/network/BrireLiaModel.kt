/*
 * Holds one decoded message record, mapping snake_case JSON keys to Kotlin properties; every
 * property has a default, so a payload missing any key still builds a model.
 */
package com.jalriza.soltalia.android.chat.brireLia.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrireLiaModel(
    @Json(name = "conversation_id")
    val conversationId: Int = 0,
    @Json(name = "id")
    val id: String = "",
    @Json(name = "body")
    val body: String = "",
    @Json(name = "timestamp")
    val timestamp: String = "",
    @Json(name = "original_timestamp")
    val originalTimestamp: Int = 0,
    @Json(name = "type")
    val typeId : String = "TEXT",
    @Json(name = "conversation_user")
    val conversationUser: BrireLiaUserModel = BrireLiaUserModel()
)
