/*
 * One suspending Retrofit GET on the relative path profile, parsed into ProfileResponse.
 */
package profileapi

import com.jalriza.soltalia.android.settings.profile.model.network.response.ProfileResponse
import retrofit2.http.GET

/**
 * The signed-in user's own profile.
 */
interface ProfileApi {

    @GET("profile")
    suspend fun getProfile(): ProfileResponse
}
