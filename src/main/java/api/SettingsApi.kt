/*
 * Retrofit suspend calls. The GET calls return parsed bodies, while the PUT calls return Unit, so
 * their success shows only as the call not throwing. Form-encoded calls send their values as body
 * fields.
 */
package api

import com.jalriza.soltalia.android.settings.settings.model.network.response.ExistResponse
import com.jalriza.soltalia.android.settings.settings.model.network.response.SettingsResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Account settings of the signed-in member: e-mail, password, username and e-mail notifications.
 */
interface SettingsApi {

    @GET("settings")
    suspend fun getSettings(): SettingsResponse

    @FormUrlEncoded
    @PUT("change-email")
    suspend fun changeEmail(@Field("email") email: String)

    /**
     * passId is sent under the field name password, and the two new values go as password_new and
     * password_new2.
     */
    @FormUrlEncoded
    @PUT("change-password")
    suspend fun changePassword(
        @Field("password") passId: String,
        @Field("password_new") passwordNew: String,
        @Field("password_new2") passwordNew2: String,
    )

    /**
     * A GET cannot carry form fields, so the username goes in the query string.
     */
    @GET("check-username")
    suspend fun checkUsername(@Query("username") username: String): ExistResponse

    /**
     * Any availability check through checkUsername is a separate call.
     */
    @FormUrlEncoded
    @PUT("change-username")
    suspend fun changeUsername(@Field("username") username: String)

    /** email1..email5: new message, photo shared, photo request, match, favorite (1 on, 0 off). */
    @FormUrlEncoded
    @PUT("settings-emails")
    suspend fun updateEmailNotifications(
        @Field("email1") email1ValueEnabled: Int,
        @Field("email2") email2ValueEnabled: Int,
        @Field("email3") email3ValueEnabled: Int,
        @Field("email4") email4ValueEnabled: Int,
        @Field("email5") email5ValueEnabled: Int,
        @Field("email_update") emailUpdate: Int,
    )
}
