/*
 * Retrofit calls that POST a single form field, data, either to log-actions or to
 * log-actions-no-token.
 */
package logging.api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ActionLogApi {
    @FormUrlEncoded
    @POST("log-actions")
    suspend fun logActions(@Field("data") data: String)

    @FormUrlEncoded
    @POST("log-actions-no-token")
    suspend fun logActionsNoToken(@Field("data") data: String)
}
