/*
 * Sends profile edits to the remote ProfileService and keeps local user data in step. Every public
 * method wraps its calls in runCatching, so an exception from the service or the mapper is
 * captured rather than thrown to the caller, and the result then passes through getOrNullValue or
 * fold. getEditProfile reads the server profile and writes the mapped copy through
 * UserDataRepository. updateZodiac writes locally only after the remote update returns, and the
 * other methods only talk to the service.
 */
package com.jalriza.soltalia.android.settings.editProfile.data

import com.jalriza.soltalia.android.settings.editProfile.model.ui.InterestedInVisual
import com.talvilio.data.user.data.UserDataRepository
import app.database.mapping.ProfileMapper
import mapping.toDatabaseUserProfile
import editprofile.EditProfileRequest
import soltalia.android.architecture.extensions.fold
import soltalia.android.architecture.extensions.getOrNullValue
import soltalia.android.ui.data.profile.Profile
import soltalia.android.ui.data.profile.attributes.Zodiac
import profileapi.ProfileService

class EditProfileRepository(
    private val api: ProfileService,
    private val userDataRepository: UserDataRepository,
    private val mapper: ProfileMapper
) {

    suspend fun editProfile(request: EditProfileRequest) =
        runCatching {
            // Orientation wrappers are unwrapped to their value, and a missing one stays null.
            val sexualOrientation = request.sexualOrientation?.value
            val partnerSexualOrientation = request.partnerSexualOrientation?.value
            // A null attribute map is sent as an empty map, not as null.
            val zodiac = request.attributes ?: mapOf()
            // Reset entries are sent by lower-cased name, so an entry named Zodiac goes out as
            // zodiac, and a null list stays null.
            val resetAttributes =
                request.resetAttributes?.map { it.name.lowercase() }

            api.updateAccountSettings(
                lookingFor = request.lookingFor,
                sexualOrientation = sexualOrientation,
                partnerSexualOrientation = partnerSexualOrientation,
                longitude = request.longitude,
                latitude = request.latitude,
                cityDisplayName = request.cityDisplayName,
                attributes = zodiac,
                interestedIn = request.interestedIn,
                languages = request.languages,
                userPartnerLanguages = request.partnerLanguages,
                resetAttributes = resetAttributes
            )
        }.getOrNullValue()

    suspend fun getEditProfile(): Profile? {
        return runCatching {
            // A missing response or profile yields null without touching local storage.
            val profile = api.fetchEditProfile().response?.profile
            if (profile != null) {
                val mappedProfile = mapper.fromProfile(profile)
                // saveUserData receives the mapped result even when it is null, and only
                // insertProfile is guarded below.
                userDataRepository.saveUserData(mappedProfile)
                // Only a successfully mapped profile is stored locally
                if (mappedProfile != null) {
                    userDataRepository.insertProfile(
                        mappedProfile
                    )
                }
                // The caller gets the profile as the service returned it, not the mapped copy.
                profile
            } else null
        }.fold { null }
    }

    suspend fun updateMyInterests(interests: List<InterestedInVisual>) {
        runCatching {
            // Only selected entries are sent, so with none selected an empty list goes out.
            val validInterests = interests.filter { it.isSelected }.map { it.value }
            api.updateAccountSettings(
                interestedIn = validInterests
            )
        }.getOrNullValue()
    }

    suspend fun updatePersonalDetails(
        aboutMe: String?,
        expectations: String?
    ) =
        runCatching {
            api.updatePersonalDetails(
                aboutMe = aboutMe,
                expectations = expectations
            )
        }.getOrNullValue()

    suspend fun updateZodiac(
        userZodiacSign: Zodiac?,
        userPartnerZodiacSign: Zodiac?
    ) {
        runCatching {
            // A null sign is sent as an empty string under its key.
            val zodiac = userZodiacSign?.value ?: ""
            val partnerZodiac = userPartnerZodiacSign?.value ?: ""
            val attributes = mapOf(
                "zodiac" to zodiac,
                "user_partner_zodiac" to partnerZodiac,
            )
            api.updateAccountSettings(
                attributes = attributes
            )
            // This runs only if the remote update did not throw, so local data follows the server.
            userDataRepository.updateZodiac(userZodiacSign, userPartnerZodiacSign)
        }.getOrNullValue()
    }
}
