/*
 * Retrofit endpoint that posts a form-encoded auto-login request and returns an AutoLoginHolder.
 */
package deeplinks.auth

import com.talvilio.android.deeplinks.model.network.response.AutoLoginHolder
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AutoLoginApi {

    /**
     * The map entries and device_name go out together as fields of one form body.
     */
    @FormUrlEncoded
    @POST(value = "auto-login")
    suspend fun autoLogin(@FieldMap requestMap: Map<String, String>, @Field(value = "device_name") deviceName: String): AutoLoginHolder
}
