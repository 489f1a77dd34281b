/*
 * Suspending Retrofit call that sends DELETE to profile and decodes a SettingsResponse.
 */
package settings.network

import retrofit2.http.DELETE
import com.jalriza.soltalia.android.settings.settings.model.network.response.SettingsResponse

interface SettingsApi {

    @DELETE("profile")
    suspend fun getProfile(): SettingsResponse
}
