/*
 * Wraps the hidden_members object; it is null when that key is missing from the reply.
 */
package com.jalriza.soltalia.android.block.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseWrapper(@Json(name = "hidden_members") val hiddenMembers: HiddenMembers?)
