/*
 * Wrapper for the payload under the JSON key "response"; response stays null when that key is
 * missing.
 */
package com.talvilio.android.counter.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import soltalia.android.architecture.network.adapter.EmptyArrayAsNull

@JsonClass(generateAdapter = true)
class CounterResponse(

    @Json(name = "response")
    @EmptyArrayAsNull
    val response: CounterHolder? = null,
)
