/*
 * Holds a profile edit as a data class whose fields are all mutable, nullable and null by default,
 * so a caller can set any subset of them.
 */
package editprofile

import com.jalriza.soltalia.android.settings.editProfile.model.network.request.ResetAttributesType
import soltalia.android.ui.data.profile.attributes.SexualOrientation

/**
 * Coordinates are carried as strings, not numbers, and attributes map string keys to string
 * values.
 */
data class EditProfileRequest(
  var lookingFor: List<String>? = null,
  var sexualOrientation: SexualOrientation? = null,
  var partnerSexualOrientation: SexualOrientation? = null,
  var longitude: String? = null,
  var latitude: String? = null,
  var cityDisplayName: String? = null,
  var attributes: Map<String, String>? = null,
  var interestedIn: List<String>? = null,
  var languages: List<String>? = null,
  var partnerLanguages: List<String>? = null,
  var resetAttributes: List<ResetAttributesType>? = null
)
