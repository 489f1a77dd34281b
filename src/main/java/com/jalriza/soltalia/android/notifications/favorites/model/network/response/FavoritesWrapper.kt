/*
 * Wraps the optional favorites interactions, found under the "favorites" key inside a response
 * payload.
 */
package com.jalriza.soltalia.android.notifications.favorites.model.network.response

import com.jalriza.soltalia.android.notifications.model.network.response.InteractionsWrapper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FavoritesWrapper(
    @Json(name = "favorites") val favoritesWrapper: InteractionsWrapper?
)
