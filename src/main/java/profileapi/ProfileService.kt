package profileapi

import retrofit2.http.Field as c_2
import retrofit2.http.FieldMap as d_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.GET as f_2
import retrofit2.http.PUT as p_2

import com.jalriza.soltalia.android.settings.editProfile.model.network.response.EditProfileResponse

interface ProfileService {

    /**
     * Sent form-encoded; a null argument leaves that field out of the request.
     */
    @p_2("personal-details")
    @e_2
    suspend fun updatePersonalDetails(
        @c_2("ABOUT_ME") aboutMe: String?,
        @c_2("EXPECTATIONS") expectations: String?
    )

    /**
     * Fields ending in [] are sent once per list element, so an empty or null list sends none of
     * them.
     */
    @p_2("account-settings")
    @e_2
    suspend fun updateAccountSettings(
        @c_2("looking_for[]") lookingFor: List<String>? = null,
        @c_2("sexual_orientation") sexualOrientation: String? = null,
        @c_2("partner_sexual_orientation") partnerSexualOrientation: String? = null,
        @c_2("longitude") longitude: String? = null,
        @c_2("latitude") latitude: String? = null,
        @c_2("display_name") cityDisplayName: String? = null,
        @d_2 attributes: Map<String, String> = emptyMap(),
        @c_2("interested_in[]") interestedIn: List<String>? = null,
        @c_2("languages[]") languages: List<String>? = null,
        @c_2("user_partner_languages[]") userPartnerLanguages: List<String>? = null,
        @c_2("reset_attributes[]") resetAttributes: List<String>? = null
    )

    @f_2("edit-profile")
    suspend fun fetchEditProfile(): EditProfileResponse
}
