/*
 * A single Retrofit suspend GET; the body is parsed into CounterResponse, and a non-success reply
 * throws from the call.
 */
package api

import com.talvilio.android.counter.response.CounterResponse
import retrofit2.http.GET

/**
 * The signed-in member's activity counters (unread messages, new notifications per kind).
 */
interface CounterApi {

    @GET("counters")
    suspend fun getCounts(): CounterResponse
}
