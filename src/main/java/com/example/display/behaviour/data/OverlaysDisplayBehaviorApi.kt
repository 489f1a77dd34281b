/*
 * Retrofit endpoint that fetches overlay display data with one GET request.
 */
package com.example.display.behaviour.data

import retrofit2.http.GET

interface OverlaysDisplayBehaviorApi {
    @GET("overlays-data")
    suspend fun fetchOverlaysData(): OverlaysDisplayBehaviorResponse
}
