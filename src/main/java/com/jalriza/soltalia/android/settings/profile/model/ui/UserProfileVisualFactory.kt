/*
 * Builds a UserProfileVisual from a User, resolving label text through the injected
 * ResourceHelper. Only photos whose status is APPROVED become gallery items, and each item carries
 * the gender's avatar resource and the approved private photo count. The about and ideal-match
 * labels switch between couple and single wording through gender.isCouple(). Missing optional
 * fields become empty strings or empty lists, never null.
 */
package com.jalriza.soltalia.android.settings.profile.model.ui

import com.openrelationship.main.R

import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.ui.data.profile.Status
import soltalia.android.ui.photoGallery.PhotoGalleryVisual

import javax.inject.Inject

import app.user.User

class UserProfileVisualFactory @Inject constructor(

    private val stringResolver: ResourceHelper,
) {

    fun createVisual(
        user: User
    ): UserProfileVisual {

        // PROFILE DETAILS
        val userId = user.userId
        val username = user.username
        val gender = user.gender
        // Falls back to 0 when either the count details or the private section is null, and the
        // same number is copied into every gallery item below.
        val currentPhotos = user.photoCountDetails?.privateCount?.approved ?: 0

        // PROFILE PICTURES
        val profilePictures = user.photosWrapper.photos.filterNotNull().filter {
            // Null entries are dropped before the status filter, so ids are positions in the
            // filtered list: for photos [approved, pending, approved] the two items get ids 0 and
            // 1.
            it.status == Status.APPROVED
        }.mapIndexed { index, photo ->
            PhotoGalleryVisual(
                id = index,
                url = photo.photoUrl.profileSquare500,
                avatarImg = gender.avatarRes,
                zensaZaCount = currentPhotos,
                isPrivate = photo.isPrivate
            )
        }

        // PROFILE LOCATION
        val location = user.fullLocation

        // LOOKING FOR
        val lookingForTitle = stringResolver.getFormattedString(
            R.string.profile_settings_looking_for,
            stringResolver.getString(gender.memberTypeRes)
        )
        // Each entry is turned into text by LookingForTextLambda, and the results are joined with
        // " / ". A null lookingFor list gives "", while an empty list joins to "" as well.
        val lookingForMemberTypesText = user.lookingFor
            ?.joinToString(separator = " / ", transform = LookingForTextLambda(stringResolver))
            .orEmpty()

        // INTERESTED IN
        val interestedInLabels = user.interestedIn
            .takeUnless { it.isNullOrEmpty() }
            ?.let { user.interestedInFormatted.filterKeys { key -> key in it }.values.toList() }
            .orEmpty()

        // ABOUT SECTION
        val aboutLabel = stringResolver.getString(
            if (gender.isCouple()) {
                R.string.speed_match_about_us
            } else {
                R.string.speed_match_about_me
            }
        )
        // Only the first profileDetails entry is read; an empty list, a null aboutMe or a null
        // text all give "".
        val aboutValue = user.profileDetails.firstOrNull()
            ?.aboutMe?.text.orEmpty()

        // IDEAL MATCH SECTION
        val fenbeRenLabel = stringResolver.getString(
            if (gender.isCouple()) {
                R.string.speed_match_our_ideal_match
            } else {
                R.string.speed_match_my_ideal_match
            }
        )
        // Reads the same first entry as aboutValue, so an entry that lacks expectations yields ""
        // here even when aboutMe is present.
        val fenbeRenValue = user.profileDetails.firstOrNull()
            ?.expectations?.text.orEmpty()

        return UserProfileVisual(
            userId = userId,
            username = username,
            gender = gender,
            photos = profilePictures,
            location = location,
            lookingForTitle = lookingForTitle,
            lookingForText = lookingForMemberTypesText,
            interestedIn = interestedInLabels,
            aboutMeLabelText = aboutLabel,
            aboutMe = aboutValue,
            fenbeRenLabelText = fenbeRenLabel,
            fenbeRen = fenbeRenValue
        )
    }
}
