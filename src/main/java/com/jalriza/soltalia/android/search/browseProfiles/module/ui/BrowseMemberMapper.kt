/*
 * Turns one search result into a MemberVisual, the ready-to-bind state of one browse-members cell.
 * toMemberItem reads the profile's fields and pulls strings, drawables and a bool resource through
 * resourceHelper. The online flag is checked through featureConfig. The two private helpers turn
 * orientations into label strings, and toCountText formats photo counts. The class keeps no state
 * of its own beyond the two injected collaborators, so calls need no set order.
 */
package com.jalriza.soltalia.android.search.browseProfiles.module.ui

import android.content.res.Resources
import com.jalriza.talvilio.data.profile.model.OnlineStatus
import com.jalriza.talvilio.data.profile.model.SearchResultsItem
import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import com.openrelationship.main.R
import featureflag.FeatureFlag.IsOnlineEnabled as OnlineStatusFeature
import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.data.profile.LookingFor
import soltalia.android.ui.data.profile.MatchStatus
import soltalia.android.ui.data.profile.attributes.SexualOrientation
import logging.AppLogger

class BrowseMemberMapper(
    private val featureConfig: FeatureConfig,
    private val resourceHelper: ResourceHelper,
) {

    fun toMemberItem(profile: SearchResultsItem): MemberVisual {
        val avatarUrl = profile.profilePhoto?.photoUrl?.imageSquare500Normalized

        val showAvatar = !avatarUrl.isNullOrEmpty()

        val privateCount = profile.photoCountDetails?.privateCount?.approved ?: 0

        val isPrivateDisplayed = profile.isDisplayZensaZa ?: false

        // True only when there is no avatar URL, the member has at least one approved private
        // photo, and isDisplayZensaZa is not true (null counts as false). For example, an empty
        // URL, 3 private photos and null give true. That switches both photo prompts below to the
        // private-photo request strings.
        val isZensaZaDisplay = !showAvatar && privateCount > 0 && isPrivateDisplayed != true

        var avatarFullAlpha = false

        // If the bool resource is missing, the warning is logged and avatarFullAlpha stays false,
        // so a cell with no picture is drawn at 0.2 alpha.
        try {
            avatarFullAlpha = resourceHelper.resources.getBoolean(R.bool.isAvatarFullAlpha)
        } catch (e: Resources.NotFoundException) {
            AppLogger.logger.warn("failedToFindBoolResource(): resourceId: %d", R.bool.isAvatarFullAlpha)
        }

        val id = profile.userId
        val username = profile.username
        val picture = avatarUrl ?: ""
        // The raw status value 1 marks an online member
        val online = if (profile.onlineStatus == 1) OnlineStatus.ONLINE else OnlineStatus.OFFLINE
        // With the feature flag off, every member shows as offline whatever onlineStatus holds.
        val isOnline = if (featureConfig.isEnabled(OnlineStatusFeature)) online == OnlineStatus.ONLINE else false
        val memberType = profile.gender

        val avatarIcon = if (isPrivateDisplayed == true) {
            R.drawable.ic_photos_unlocked
        } else {
            R.drawable.ic_photos_locked
        }
        val avatarListIcon = if (isPrivateDisplayed == true) {
            R.drawable.ic_photos_list_view_unlocked
        } else {
            R.drawable.ic_photos_list_view_locked
        }

        // A count of 0 or null becomes an empty string, and 4 becomes "4".
        val privatePhotosCount = privateCount.toCountText()

        val publicPhotosCount = profile.photoCountDetails?.publicCount?.approved.toCountText()

        // A request in either direction shows the half-matched image and FRIENDS_BY_USER shows the
        // matched one. Every other status, null included, gives 0.
        val matchingStatus = when (profile.matchStatus) {
            MatchStatus.REQUEST_SENT, MatchStatus.REQUEST_RECEIVED -> MatchingStatus.HALF_MATCHED.image
            MatchStatus.FRIENDS_BY_USER -> MatchingStatus.MATCHED.image
            else -> 0
        }
        val spark = profile.isFavorite == true
        val isNew = profile.isNewMember

        val lookingForText = resourceHelper.getFormattedString(
            R.string.brows_members_member_looking_for,
            resourceHelper.getString(memberType.memberTypeRes)
        )
        // A null lookingFor list gives all four flags false rather than a null state.
        val lookingForOptions = profile.lookingFor?.let {
            LookingForVisualState(
                it.contains(LookingFor.COUPLES),
                it.contains(LookingFor.MEN),
                it.contains(LookingFor.WOMEN),
                it.contains(LookingFor.TRANS)
            )
        } ?: LookingForVisualState(false, false, false, false)

        val age = profile.age

        // A male member's age goes in the male slot. For a couple, the profile age goes in the
        // female slot and the partner age in the male slot, using an empty argument when the
        // partner age is null. Every other gender puts the age in the female slot.
        val itemAge = when (memberType) {
            Gender.MALE -> {
                AgeVisual(male = age.toString())
            }
            Gender.COUPLE -> {
                AgeVisual(
                    female = resourceHelper.getFormattedString(R.string.brows_members_female_member, age),
                    male = resourceHelper.getFormattedString(R.string.brows_members_male_member, profile.userPartnerAge ?: "")
                )
            }
            else -> {
                AgeVisual(female = age.toString())
            }
        }

        val sexualOrientation = profile.sexualOrientation?.let { orientation -> getOrientationText(orientation) } ?: ""

        val partnerOrientation = profile.userPartnerSexualOrientation?.let { orientation -> getOrientationText(orientation) } ?: ""



        // For COUPLE and FEMALE members whose own orientation is GAY or LESBIAN, getSameSexLabel's
        // lesbian label replaces the plain orientation text in the female slot. The couple's male
        // slot always shows the partner orientation, which is empty when that is null.
        val itemOrientation = when (memberType) {
            Gender.MALE -> {
                OrientationVisual(male = sexualOrientation)
            }
            Gender.COUPLE -> {
                val couplePairedOrientation = getSameSexLabel(profile)

                OrientationVisual(
                    female =
                        if (couplePairedOrientation == null) {
                            resourceHelper.getFormattedString(R.string.brows_members_female_member, sexualOrientation)
                        } else {
                            resourceHelper.getFormattedString(R.string.brows_members_female_member, couplePairedOrientation)
                        },
                    male = resourceHelper.getFormattedString(R.string.brows_members_male_member, partnerOrientation)
                )
            }
            Gender.FEMALE -> {
                val sameSexPairedOrientation = getSameSexLabel(profile)

                if (sameSexPairedOrientation == null) {
                    OrientationVisual(female = sexualOrientation)
                } else {
                    OrientationVisual(female = sameSexPairedOrientation)
                }
            }
            else -> {
                OrientationVisual(female = sexualOrientation)
            }
        }

        // Only trans members get the trans colour, and all other genders, male included, use the
        // female text colour.
        val usernameTextColorResource = if (memberType.isTrans()) R.color.browMembersTransText else R.color.browMembersFemaleText

        val askPhotoResId =
            if (isZensaZaDisplay) {
                R.string.brows_members_request_private_photo
            } else {
                if (memberType.isCouple()) {
                    R.string.brows_members_ask_for_photo_couple
                } else {
                    R.string.brows_members_ask_for_photo_single
                }
            }

        val listViewAvatarDisplay = if (isZensaZaDisplay) {
            R.string.brows_members_request_private_photo_list_view
        } else {
            R.string.brows_members_ask_me_for_photo_list_view
        }

        val interestedInKeys = profile.interestedIn

        // Only entries of interestedInFormatted whose key appears in interestedIn are kept, in
        // that map's own order. A null or empty key list yields an empty list.
        val interestedInValues = if (!interestedInKeys.isNullOrEmpty()) {
            profile.interestedInFormatted.filter { entry -> interestedInKeys.contains(entry.key) }.values.toList()
        } else {
            emptyList()
        }

        // avatarAlpha is 0.2 only when picture is blank and the resource flag is false, and
        // picture is "" whenever avatarUrl was null.
        return MemberVisual(
            id = id,
            name = username,
            image = picture,
            isOnline = isOnline,
            gender = memberType,
            privatePhotosIconGridView = avatarIcon,
            privatePhotosIconListView = avatarListIcon,
            privatePhotos = privatePhotosCount,
            publicPhotos = publicPhotosCount,
            matchStatus = matchingStatus,
            isFavorite = spark,
            isNewMember = isNew,
            avatarAlpha = if (picture.isBlank() && !avatarFullAlpha) 0.2f else 1f,
            hasImage = showAvatar,
            lookingForText = lookingForText,
            lookingFor = lookingForOptions,
            age = itemAge,
            orientation = itemOrientation,
            textColor = usernameTextColorResource,
            askMeForPhotoGridText = askPhotoResId,
            askMeForPhotoListText = listViewAvatarDisplay,
            interests = interestedInValues,
            isPrivatePhotosUnlocked = isPrivateDisplayed == true
        )
    }

    /**
     * BISEXUAL and BICURIOUS share one bi label, and every other orientation uses its own
     * stringRes.
     */
    private fun getOrientationText(orientation: SexualOrientation): String {
        return when (orientation) {
            SexualOrientation.BISEXUAL, SexualOrientation.BICURIOUS -> R.string.brows_members_sexual_orientation_bi
            else -> orientation.stringRes
        }.let { resourceHelper.getString(it) }
    }

    /**
     * Returns the LESBIAN label for both GAY and LESBIAN, or null for any other orientation (null
     * included), so callers fall back to the plain orientation text.
     */
    private fun getSameSexLabel(
        profile: SearchResultsItem
    ): String? {
        return when (profile.sexualOrientation) {
            SexualOrientation.GAY, SexualOrientation.LESBIAN -> {
                resourceHelper.getString(SexualOrientation.LESBIAN.stringRes)
            }
            else -> null
        }
    }

}

/** A photo count as the cells show it: empty for none, so the icon and number stay hidden. */
private fun Int?.toCountText(): String = if (this == null || this == 0) "" else toString()
