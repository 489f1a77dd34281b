package app.notifications

import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.GET as f_2
import retrofit2.http.HTTP as h_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Query as t_2

import com.jalriza.soltalia.android.notifications.model.network.response.NotificationResponse

interface NotificationApi {
    /**
     * One "types[]" value is sent per list entry, so an empty list applies no type filter here.
     */
    @f_2("notifications")
    suspend fun getNotifications(
        @t_2("page") page: Int,
        @t_2("per_page") perPage: Int,
        @t_2("types[]") types: List<String>
    ): NotificationResponse

    /**
     * Same path as above, but filters by a single "type" value.
     */
    @f_2("notifications")
    suspend fun getNotificationsByType(
        @t_2("page") page: Int,
        @t_2("per_page") perPage: Int,
        @t_2("type") type: String?
    ): NotificationResponse

    /**
     * Ids go as repeated "related_ids[]" form fields, one per entry.
     */
    @e_2
    @p_2("notifications")
    suspend fun updateNotifications(@c_2("related_ids[]") relatedIds: List<String>)

    @e_2
    @p_2("notifications-bulk-update-status")
    suspend fun bulkUpdateStatus(@c_2("type") type: String?)

    /**
     * A DELETE request that carries a body, because the ids are sent as form fields.
     */
    @e_2
    @h_2(hasBody = true, method = "DELETE", path = "notifications")
    suspend fun deleteNotifications(@c_2("related_ids[]") relatedIds: List<String>)
}
