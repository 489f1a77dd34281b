/*
 * Declares the notification endpoints as Retrofit suspend functions for listing, marking, bulk
 * status change and deletion.
 */
package app.notifications

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PUT
import retrofit2.http.Query

import com.jalriza.soltalia.android.notifications.model.network.response.NotificationResponse

interface NotificationApi {
    /**
     * Repeats types[] once per list item, while getNotificationsByType hits the same path with a
     * single type, which Retrofit drops when null.
     */
    @GET("notifications")
    suspend fun getNotifications(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("types[]") types: List<String>
    ): NotificationResponse

    @GET("notifications")
    suspend fun getNotificationsByType(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("type") type: String?
    ): NotificationResponse

    @FormUrlEncoded
    @PUT("notifications")
    suspend fun updateNotifications(@Field("related_ids[]") relatedIds: List<String>)

    @FormUrlEncoded
    @PUT("notifications-bulk-update-status")
    suspend fun bulkUpdateStatus(@Field("type") type: String?)

    @FormUrlEncoded
    @HTTP(hasBody = true, method = "DELETE", path = "notifications")
    suspend fun deleteNotifications(@Field("related_ids[]") relatedIds: List<String>)
}
