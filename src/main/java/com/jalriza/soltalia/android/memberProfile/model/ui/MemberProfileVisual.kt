/*
 * Holds everything the member-profile screen draws, already worked out: finished strings, the
 * gallery items, and resource ids for text, colours and drawables. The defaults describe a couple
 * profile that is not a favourite, so a bare instance shows the outline favourite icon and the
 * add-to-favourite text on up to two lines. The getters below give the same fields under the
 * screen's names. They add no logic, except requestedPhotos, which filters the gallery.
 */
package com.jalriza.soltalia.android.memberProfile.model.ui

import com.openrelationship.main.R
import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.data.profile.MatchStatus
import soltalia.android.ui.data.profile.PrivatePhotosAccessMap
import soltalia.android.ui.photoGallery.PhotoGalleryVisual

data class MemberProfileVisual(
    val userId: Int = 0,
    val username: String = "",
    val profilePhoto: String = "",
    val gender: Gender = Gender.COUPLE,
    val photos: List<PhotoGalleryVisual> = listOf(),
    val zensaZaCount: Int = 0,
    val location: String = "",
    val zensaZaCountIndicatorVisible: Boolean = false,
    val isOnline: Boolean = false,
    val isFavorite: Boolean = false,
    val isSessionUser: Boolean = false,
    val favoriteText: Int = R.string.profile_add_to_favorite,
    val favoriteTextMaxLines: Int = 2,
    val favoriteTextColor: Int = R.color.favoriteIndicatorBackgroundBlue,
    val favoriteBackground: Int = R.color.transparent,
    val favoriteIcon: Int = R.drawable.ic_favorites_outline,
    val matchStatus: MatchStatus = MatchStatus.NO_RELATION,
    val detailsBackground: Int = R.drawable.background_details_no_top_border,
    val lookingFor: String = "",
    val interestedIn: List<String> = listOf(),
    val interestedInLabel: String = "",
    val aboutMeLabelText: String = "",
    val aboutMe: String = "",
    val fenbeRenLabelText: String = "",
    val fenbeRen: String = "",
    val photosAccessMap: PrivatePhotosAccessMap = PrivatePhotosAccessMap(),
    val isNonExisting: Boolean = false,
    val nonExistingText: Int = R.string.empty_string,
    val askForPhotoText: Int = R.string.profile_ask_photo_couple
) {
    /**
     * This getter returns photosAccessMap unchanged, so a copy() has to set photosAccessMap to
     * change what either name returns.
     */
    val privatePhotosAccessMap get() = photosAccessMap

    // The names the profile screen reads.
    val isProfileEmpty get() = isNonExisting
    val isOwnProfile get() = isSessionUser
    /**
     * This is a string resource id, not text; the factory picks the couple or single wording.
     */
    val subtitleRes get() = askForPhotoText
    val description get() = lookingFor
    val interests get() = interestedIn
    val interestsTitle get() = interestedInLabel
    val extraInfo get() = aboutMe
    val extraInfoTitle get() = aboutMeLabelText
    val additionalInfo get() = fenbeRen
    val additionalInfoTitle get() = fenbeRenLabelText
    /**
     * The gallery can end with a locked-photos placeholder card, so it is not only real photos.
     */
    val gridPhotos get() = photos
    /**
     * This is a resource id; it stays empty_string unless the profile is blocked or deleted.
     */
    val emptyProfileMessage get() = nonExistingText

    /** The locked-photos cards, which ask for access to the private photos. */
    val requestedPhotos get() = photos.filter { it.isPrivatePlaceholder }
}
