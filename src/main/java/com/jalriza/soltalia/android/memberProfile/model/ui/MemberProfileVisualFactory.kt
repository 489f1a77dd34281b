/*
 * Builds a MemberProfileVisual from a Profile in one pass of toVisual; map only forwards to it.
 * Public photos, plus private photos once access is unlocked, become gallery items numbered from
 * 0. When approved private photos exist and access is still locked, one placeholder card is
 * appended after them. The other fields are picked from flags on the profile: favourite state sets
 * the icon, text, line count and colours, gender sets the labels and backgrounds, and blocked or
 * deleted sets the empty-profile text. Strings go through ResourceHelper as the visual is built,
 * and the online feature flag is read again on every call.
 */
package com.jalriza.soltalia.android.memberProfile.model.ui

import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import com.openrelationship.main.R
import featureflag.FeatureFlag
import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.ui.data.profile.PrivatePhotosAccessMap
import soltalia.android.ui.data.profile.Profile
import soltalia.android.ui.photoGallery.PhotoGalleryVisual

class MemberProfileVisualFactory(
    private val featureConfig: FeatureConfig,
    private val resources: ResourceHelper,
) {

    fun map(profile: Profile) = toVisual(profile)

    fun toVisual(profile: Profile): MemberProfileVisual {
        // This counts approved private photos; missing count details give 0, which leaves out both
        // the placeholder card and the count indicator.
        val zensaZaCount = profile.photoCountDetails?.privateCount?.approved ?: 0
        val photosAccessMap = profile.privatePhotosAccessMap
        // A null access map counts as locked.
        val isAccessUnlocked = photosAccessMap?.unlocked ?: false

        val gender = profile.gender
        val userId = profile.userId
        val username = profile.username
        val profilePhoto = profile.profilePhoto?.photoUrl?.imageSquare500Normalized.orEmpty()

        // Null entries are dropped before the privacy filter, and ids follow position after
        // filtering: with [public, private, public] and locked access, the two public photos get
        // ids 0 and 1. The list stays mutable so the placeholder can be appended.
        val photos = profile.photosWrapper.photos
            .filterNotNull()
            .filter { !it.isPrivate || isAccessUnlocked }
            .mapIndexed { index, photo ->
                PhotoGalleryVisual(
                    id = index,
                    imageUrl = photo.photoUrl.imageSquare500Normalized,
                    imagePlaceHolder = gender.avatarRes,
                    privatePhotosCount = zensaZaCount,
                    isPrivate = photo.isPrivate,
                    isZensaZaUnlocked = isAccessUnlocked,
                )
            }
            .toMutableList()

        // This is the same condition as zensaZaCountIndicatorVisible, so the indicator and the
        // placeholder card appear together.
        if (zensaZaCount > 0 && !isAccessUnlocked) {
            val photosSize = photos.size
            val placeholderTitle: String
            val placeholderTitleShort: String
            val placeholderSubtitle: String
            // Sharing shows only when the viewer is not the owner (a null isSessionUser counts as
            // not the owner) and the access map has request set; a null map gives false.
            val placeholderShareVisible = profile.isSessionUser != true && (photosAccessMap?.request ?: false)
            // With exactly 1 photo the singular strings take only the username. With 3, the plural
            // title takes the username and 3, and the short title takes only 3.
            if (zensaZaCount == 1) {
                placeholderTitle =
                    resources.getFormattedString(R.string.placeholder_title_singular, profile.username)
                placeholderTitleShort =
                    resources.getString(R.string.placeholder_title_singular_short)
                placeholderSubtitle = resources.getFormattedString(
                    R.string.placeholder_subtitle_singular,
                    profile.username
                )
            } else {
                placeholderTitle = resources.getStringWithTwoArgs(
                    R.string.placeholder_title_plural,
                    profile.username,
                    zensaZaCount
                )
                placeholderTitleShort = resources.getFormattedString(
                    R.string.placeholder_title_plural_short,
                    zensaZaCount
                )
                placeholderSubtitle = resources.getFormattedString(
                    R.string.placeholder_subtitle_plural,
                    profile.username
                )
            }

            // Inserting at photosSize appends the card, and its id continues the numbering: with
            // two visible photos it gets id 2. isLoadFailed becomes isPrivatePlaceholder, the flag
            // requestedPhotos filters on. isPrivate is false here.
            photos.add(
                index = photosSize,
                element = PhotoGalleryVisual(
                    id = photosSize,
                    imageUrl = "",
                    imagePlaceHolder = gender.avatarRes,
                    username = profile.username,
                    isLoadFailed = true,
                    privatePhotosCount = zensaZaCount,
                    placeHolderTitle = placeholderTitle,
                    placeHolderTitleShort = placeholderTitleShort,
                    placeHolderSubTitle = placeholderSubtitle,
                    isPrivate = false,
                    isZensaZaUnlocked = isAccessUnlocked,
                    placeHolderShareVisible = placeholderShareVisible
                )
            )
        }

        // The visual always gets a non-null map, so a missing one becomes a default instance.
        val photosAccess = photosAccessMap ?: PrivatePhotosAccessMap()

        val location = profile.fullLocation
        val zensaZaCountIndicatorVisible = zensaZaCount > 0 && !isAccessUnlocked
        val isFavorite = profile.isFavorite ?: false
        val isSessionUser = profile.isSessionUser ?: false
        // Online needs both the feature flag and an isOnline value of exactly 1; any other value,
        // or the flag off, gives false.
        val isOnline = if (featureConfig.isEnabled(FeatureFlag.IsOnlineEnabled)) {
            profile.isOnline == 1
        } else {
            false
        }


        // A favourite gets the filled icon, favourited text on one line, and white text on blue.
        // Otherwise it gets the outline icon, add-to-favourite text on up to two lines, and blue
        // text on a transparent background.
        val favoriteIcon = if (isFavorite) {
            R.drawable.ic_favorites
        } else {
            R.drawable.ic_favorites_outline
        }
        val favoriteText = if (isFavorite) {
            R.string.profile_favorited
        } else {
            R.string.profile_add_to_favorite
        }
        val favoriteTextMaxLines = if (isFavorite) 1 else 2
        val favoriteTextColor = if (isFavorite) {
            R.color.white
        } else {
            R.color.favoriteIndicatorBackgroundBlue
        }
        val favoriteBackground = if (isFavorite) {
            R.color.favoriteIndicatorBackgroundBlue
        } else {
            R.color.transparent
        }

        val matchStatus = profile.matchStatus
        // Couples get the details background without a top border; every other gender gets the
        // bordered one.
        val detailsBackground = if (gender.isCouple()) {
            R.drawable.background_details_no_top_border
        } else {
            R.drawable.background_details_border
        }

        // Each looking-for entry becomes its string and the strings are joined with " / ", so two
        // entries give "A / B". A null list gives "", which is still formatted into the sentence
        // after the member type.
        val lookingForFormat = profile.lookingFor?.joinToString(separator = " / ") { resources.getString(it.stringRes) }.orEmpty()
        val lookingFor = resources.getStringWithTwoArgs(
            R.string.member_match_looking_for,
            resources.getString(gender.memberTypeRes),
            lookingForFormat
        )

        // Only entries of interestedInFormatted whose keys appear in interestedIn are kept, so
        // their order follows that map, not the interestedIn list. A null or empty interestedIn
        // gives an empty list.
        val interestedIn = if (profile.interestedIn.isNullOrEmpty().not()) {
            profile.interestedInFormatted.filterKeys {
                profile.interestedIn?.contains(it)
                    ?: false
            }.values.toList()
        } else {
            listOf()
        }
        val interestedInLabel = if (isSessionUser) {
            resources.getString(R.string.my_profile_interested_in)
        } else if (gender.isCouple()) {
            R.string.member_couple_interested_in
        } else {
            R.string.member_single_interested_in
        }.let { resources.getString(it) }

        // The about and ideal-match labels use "us/our" wording for couples and "me/my" wording
        // for everyone else.
        val aboutMeLabelText = if (gender.isCouple()) {
            R.string.speed_match_about_us
        } else {
            R.string.speed_match_about_me
        }.let { resources.getString(it) }
        // Only the first profileDetails entry is read; an empty list or a missing text gives "".
        val aboutMe = profile.profileDetails.firstOrNull()?.aboutMe?.text.orEmpty()
        val fenbeRenLabelText = if (gender.isCouple()) {
            R.string.speed_match_our_ideal_match
        } else {
            R.string.speed_match_my_ideal_match
        }.let { resources.getString(it) }
        val fenbeRen = profile.profileDetails.firstOrNull()?.expectations?.text.orEmpty()

        // A blocked or deleted profile is shown as non-existing.
        val isBlocked = profile.isBlocked
        // The isDeleted check comes first, so a profile that is both blocked and deleted
        // shows the deleted text.
        val isNonExisting = isBlocked || profile.isDeleted
        val nonExistingText = if (profile.isDeleted) {
            R.string.profile_deleted
        } else if (isBlocked) {
            R.string.profile_blocked
        } else {
            R.string.empty_string
        }
        val askForPhotoText = if (gender.isCouple()) {
            R.string.profile_ask_photo_couple
        } else {
            R.string.profile_ask_photo_single
        }

        // photos.toList() hands the visual a read-only list instead of the mutable builder list.
        return MemberProfileVisual(
            userId = userId,
            username = username,
            profilePhoto = profilePhoto,
            gender = gender,
            photos = photos.toList(),
            zensaZaCount = zensaZaCount,
            location = location,
            zensaZaCountIndicatorVisible = zensaZaCountIndicatorVisible,
            isOnline = isOnline,
            isFavorite = isFavorite,
            isSessionUser = isSessionUser,
            favoriteText = favoriteText,
            favoriteTextMaxLines = favoriteTextMaxLines,
            favoriteTextColor = favoriteTextColor,
            favoriteBackground = favoriteBackground,
            favoriteIcon = favoriteIcon,
            matchStatus = matchStatus,
            detailsBackground = detailsBackground,
            lookingFor = lookingFor,
            interestedIn = interestedIn,
            interestedInLabel = interestedInLabel,
            aboutMeLabelText = aboutMeLabelText,
            aboutMe = aboutMe,
            fenbeRenLabelText = fenbeRenLabelText,
            fenbeRen = fenbeRen,
            photosAccessMap = photosAccess,
            isNonExisting = isNonExisting,
            nonExistingText = nonExistingText,
            askForPhotoText = askForPhotoText,
        )
    }
}

/** A gallery item under the names this factory gives its fields: a locked-photos card is a private placeholder. */
private fun PhotoGalleryVisual(
    id: Int,
    imageUrl: String,
    imagePlaceHolder: Int,
    username: String = "",
    isLoadFailed: Boolean = false,
    privatePhotosCount: Int,
    placeHolderTitle: String = "",
    placeHolderTitleShort: String = "",
    placeHolderSubTitle: String = "",
    isPrivate: Boolean,
    isZensaZaUnlocked: Boolean,
    placeHolderShareVisible: Boolean = true,
) = PhotoGalleryVisual(
    id = id, url = imageUrl, avatarImg = imagePlaceHolder, username = username, isPrivatePlaceholder = isLoadFailed,
    zensaZaCount = privatePhotosCount, title = placeHolderTitle, shortTitle = placeHolderTitleShort,
    subtitle = placeHolderSubTitle, isPrivate = isPrivate, isPrivatePhotosRequestGranted = isZensaZaUnlocked,
    isRequest = placeHolderShareVisible,
)
