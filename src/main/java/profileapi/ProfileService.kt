/*
 * Declares Retrofit suspend calls for profile editing: two form-encoded PUTs that send personal
 * details or account settings, and a GET that returns the edit-profile data.
 */
package profileapi

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT

import com.jalriza.soltalia.android.settings.editProfile.model.network.response.EditProfileResponse

interface ProfileService {

    @PUT("personal-details")
    @FormUrlEncoded
    suspend fun updatePersonalDetails(
        @Field("ABOUT_ME") aboutMe: String?,
        @Field("EXPECTATIONS") expectations: String?
    )

    /**
     * Every parameter defaults to null or empty, so a caller names only what it changes; each list
     * element is sent as a repeated key such as looking_for[], and each attributes entry becomes
     * its own form field.
     */
    @PUT("account-settings")
    @FormUrlEncoded
    suspend fun updateAccountSettings(
        @Field("looking_for[]") lookingFor: List<String>? = null,
        @Field("sexual_orientation") sexualOrientation: String? = null,
        @Field("partner_sexual_orientation") partnerSexualOrientation: String? = null,
        @Field("longitude") longitude: String? = null,
        @Field("latitude") latitude: String? = null,
        @Field("display_name") cityDisplayName: String? = null,
        @FieldMap attributes: Map<String, String> = emptyMap(),
        @Field("interested_in[]") interestedIn: List<String>? = null,
        @Field("languages[]") languages: List<String>? = null,
        @Field("user_partner_languages[]") userPartnerLanguages: List<String>? = null,
        @Field("reset_attributes[]") resetAttributes: List<String>? = null
    )

    @GET("edit-profile")
    suspend fun fetchEditProfile(): EditProfileResponse
}
