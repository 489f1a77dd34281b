/*
 * Retrofit suspend calls used during registration: checking an email, fetching username
 * suggestions and a location, then posting the sign-up form.
 */
package app.registration.api

import com.jalriza.soltalia.android.registration.signUp.model.network.response.ExistResponse
import com.jalriza.soltalia.android.registration.signUp.model.network.response.SignUpResponse
import com.jalriza.soltalia.android.registration.signUp.model.network.response.SuggestionsResponse
import soltalia.android.ui.signup.LocationResponse
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

// Sign up api interface
interface SignUpApi {

    /**
     * The Kotlin parameter is named username, but its value is sent as the email query.
     */
    @GET("exists")
    suspend fun checkEmailExists(@Query("email") username: String): ExistResponse

    @GET("username-suggestions")
    suspend fun getUsernameSuggestions(@Query("username") username: String): SuggestionsResponse

    @GET("location")
    suspend fun getLocation(): LocationResponse

    /**
     * Each map entry becomes its own form field, and looking_for[] repeats once per list item so
     * the server receives an array.
     */
    @FormUrlEncoded
    @POST("registration")
    suspend fun signUp(
        @FieldMap params: Map<String, String>,
        @Field("looking_for[]") lookingForParams: List<String>
    ): SignUpResponse
}
