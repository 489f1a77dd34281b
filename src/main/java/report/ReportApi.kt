/*
 * Retrofit endpoint that posts a user report as the form fields user_id and message.
 */
package report

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import kotlin.Unit

interface ReportApi {

    @POST("report")
    @FormUrlEncoded
    suspend fun report(@Field("user_id") userId: Int, @Field("message") message: String): Unit
}
