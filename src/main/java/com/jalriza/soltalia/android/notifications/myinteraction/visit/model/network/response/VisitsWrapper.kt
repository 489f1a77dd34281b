/*
 * Holds the visits payload of a visits reply, read from the JSON key visits, which may be null or
 * absent.
 */
package com.jalriza.soltalia.android.notifications.myinteraction.visit.model.network.response

import com.jalriza.soltalia.android.notifications.model.network.response.InteractionsWrapper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VisitsWrapper(
    @Json(name = "visits") val visits: InteractionsWrapper?
)
