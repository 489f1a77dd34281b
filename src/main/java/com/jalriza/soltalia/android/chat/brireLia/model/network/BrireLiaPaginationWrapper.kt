/*
 * Wraps the paginated results under the messages key, which may be absent or null.
 */
package com.jalriza.soltalia.android.chat.brireLia.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BrireLiaPaginationWrapper(
    @Json(name = "messages")
    val messages: BrireLiaPagination? = null
)
