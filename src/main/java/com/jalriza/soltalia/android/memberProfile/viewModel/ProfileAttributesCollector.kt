/*
 * Builds a list of labelled attribute groups for each emitted profile and emits it downstream as
 * one list. Group id 0 describes the profile itself; when the gender marks a couple, a second
 * group with id 1 describes the partner. Attributes go in a fixed order, and optional ones are
 * left out when their value, or the factory's result, is null. The factory and the user's unit
 * setting are read from the view model on every emission.
 */
package com.jalriza.soltalia.android.memberProfile.viewModel

import com.openrelationship.main.R
import soltalia.android.ui.data.profile.Profile
import soltalia.android.ui.data.profile.ProfileAttributes
import soltalia.android.ui.data.profile.attributes.ProfileAttributeItem as ProfileAttribute
import soltalia.android.ui.data.profile.attributes.ProfileAttributesItem
import soltalia.android.ui.extensions.DisplayText
import kotlinx.coroutines.flow.FlowCollector

class ProfileAttributesCollector(
	private val downstream: FlowCollector<List<ProfileAttributesItem>>,
	private val viewModel: MemberProfileViewModel,
) : FlowCollector<Profile> {
	override suspend fun emit(value: Profile) {
		val attributesFactory = viewModel.attributesFactory
		// With no user or no value this falls back to false, which is passed as isUsMetrics to
		// both height attributes.
		val metricSystem = viewModel.userSession.user.value?.metricSystem ?: false
		// The partner group uses this plus one, and PrimaryAttributesCollector picks out id 0, so
		// changing it changes which group that collector forwards.
		val attributeId = 0
		downstream.emit(mutableListOf<ProfileAttributesItem>().apply {
			add(
				ProfileAttributesItem(
					id = attributeId,
					attributes = mutableListOf<ProfileAttribute>().apply {
						// Ages below 18 are not shown
						value.age.takeIf { it >= 18 }?.let { age ->
							add(ProfileAttribute(R.string.speed_match_age, DisplayText.Raw(age.toString())))
						}
						// Member type is always present and is taken from the gender's resource.
						add(
							ProfileAttribute(
								R.string.speed_match_member_type,
								DisplayText.Resource(value.gender.memberTypeRes),
							)
						)
						// Factory-built attributes, here and for height and languages, are added
						// only when the factory returns non-null.
						attributesFactory.createSexualOrientationAttribute(
							value.sexualOrientation,
							memberType = value.gender,
						)?.let { add(it) }
						attributesFactory.createHeightAttribute(
							heightInCm = value.height,
							isUsMetrics = metricSystem,
						)?.let { add(it) }
						// Each nullable profile field adds its entry only when set, labelled by
						// its fixed string and shown through its own string resource.
						value.bodyType?.let {
							add(ProfileAttribute(R.string.speed_match_body_type, DisplayText.Resource(it.stringRes)))
						}
						value.hairColor?.let {
							add(ProfileAttribute(R.string.speed_match_hair_color, DisplayText.Resource(it.stringRes)))
						}
						value.eyeColor?.let {
							add(ProfileAttribute(R.string.speed_match_eye_color, DisplayText.Resource(it.stringRes)))
						}
						attributesFactory.createLanguagesAttribute(value.languages)?.let { add(it) }
						value.ethnicity?.let {
							add(ProfileAttribute(R.string.speed_match_ethnicity, DisplayText.Resource(it.stringRes)))
						}
						value.relationshipStatus?.let {
							add(
								ProfileAttribute(
									R.string.speed_match_relationship_status,
									DisplayText.Resource(it.stringRes),
								)
							)
						}
						value.zodiac?.let {
							add(ProfileAttribute(R.string.speed_match_zodiac, DisplayText.Resource(it.stringRes)))
						}
					}
				)
			)

			// Single members get one group; couples always get a second group, even when the
			// profile carries no partner attributes.
			if (value.gender.isCouple()) {
				// Only the first partner attribute set is used; with none, a default
				// ProfileAttributes fills height, body, hair, eye, languages, ethnicity and
				// zodiac, so those entries follow its defaults.
				val partnerAttributes = value.partnerProfileAttributes?.firstOrNull()
					?: ProfileAttributes()
				add(
					ProfileAttributesItem(
						id = attributeId + 1,
						attributes = mutableListOf<ProfileAttribute>().apply {
							// Age and sexual orientation for the partner come from the profile's
							// partner fields rather than partnerAttributes; for example, a
							// partnerAge of 17 gives a partner group whose first entry is the
							// member type.
							value.partnerAge.takeIf { it >= 18 }?.let { age ->
								add(ProfileAttribute(R.string.speed_match_age, DisplayText.Raw(age.toString())))
							}
							// The partner's member type repeats the profile's gender, so both
							// groups show the same value here.
							add(
								ProfileAttribute(
									R.string.speed_match_member_type,
									DisplayText.Resource(value.gender.memberTypeRes),
								)
							)
							attributesFactory.createSexualOrientationAttribute(
								profileSexualOrientation = value.partnerSexualOrientation,
								memberType = value.gender,
							)?.let { add(it) }
							attributesFactory.createHeightAttribute(
								heightInCm = partnerAttributes.height,
								isUsMetrics = metricSystem,
							)?.let { add(it) }
							partnerAttributes.bodyType?.let {
								add(ProfileAttribute(R.string.speed_match_body_type, DisplayText.Resource(it.stringRes)))
							}
							partnerAttributes.hairColor?.let {
								add(ProfileAttribute(R.string.speed_match_hair_color, DisplayText.Resource(it.stringRes)))
							}
							partnerAttributes.eyeColor?.let {
								add(ProfileAttribute(R.string.speed_match_eye_color, DisplayText.Resource(it.stringRes)))
							}
							attributesFactory.createLanguagesAttribute(partnerAttributes.languages)?.let { add(it) }
							partnerAttributes.ethnicity?.let {
								add(ProfileAttribute(R.string.speed_match_ethnicity, DisplayText.Resource(it.stringRes)))
							}
							// The partner shares the profile's relationship status
							value.relationshipStatus?.let {
								add(
									ProfileAttribute(
										R.string.speed_match_relationship_status,
										DisplayText.Resource(it.stringRes),
									)
								)
							}
							// Zodiac stays last in both groups, keeping their entries in matching
							// order.
							partnerAttributes.zodiac?.let {
								add(ProfileAttribute(R.string.speed_match_zodiac, DisplayText.Resource(it.stringRes)))
							}
						})
				)
			}
		})
	}
}
