/*
 * Converts one network profile into a display-ready TaldeLiaProfileVisual in a single pass. Labels
 * are built from localized strings through ResourceHelper, and the online status depends on a
 * remote feature flag. Private photos are filtered out per profile. The factory keeps no state
 * beyond its two injected dependencies, so it can be called repeatedly in any order.
 */
package com.jalriza.soltalia.android.taldelia.model.ui

import com.jalriza.soltalia.android.taldelia.model.network.response.TaldeLiaPhoto
import com.jalriza.soltalia.android.taldelia.model.network.response.TaldeLiaProfile
import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import com.openrelationship.main.R
import featureflag.FeatureFlag.IsOnlineEnabled as OnlineStatusFeature
import soltalia.android.architecture.extensions.ensureHttps
import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.ui.data.profile.attributes.SexualOrientation
import soltalia.android.ui.photoGallery.PhotoGalleryVisual

class TaldeLiaVisualFactory(
    private val featureConfig: FeatureConfig,
    private val resourceProvider: ResourceHelper
) {
    // region Public
    fun toVisual(taldeLiaProfile: TaldeLiaProfile): TaldeLiaProfileVisual {
        val id = taldeLiaProfile.userId
        val username = taldeLiaProfile.username
        val age = taldeLiaProfile.age
        // For example, "Ana" aged 25 gives "Ana, 25", while an age below 18, such as 0, shows only
        // "Ana".
        val usernameAndAge =
            if (age >= 18) "$username, $age" else username
        val sexualOrientation =
            taldeLiaProfile.sexualOrientation?.let { orientation ->
                var value = orientation
                // A female profile with a gay orientation is shown as lesbian. The ": " prefix
                // lets the result be appended to the label, and a null orientation leaves the
                // label bare.
                if (taldeLiaProfile.gender.isFemale() && value.isGay) {
                    value = SexualOrientation.LESBIAN
                }
                ": ${resourceProvider.getString(value.stringRes)}"
            } ?: ""
        val orientation =
            resourceProvider.getString(R.string.speed_match_sexusal_orientation) + sexualOrientation
        // Always false when the flag is off. When the flag is on, it is true only if isOnline
        // equals IS_ONLINE.
        val online = featureConfig.isEnabled(OnlineStatusFeature)
            .takeIf { it }?.let { taldeLiaProfile.isOnline == IS_ONLINE } ?: false
        // Private photos are dropped unless isZensaZaDisplay is set. Ids are positions in the
        // filtered list, so [public, private, public] with the flag off gives ids 0 and 1.
        val photos = taldeLiaProfile.photos
            .filterNot { it.isPrivate && !taldeLiaProfile.isZensaZaDisplay }
            .mapIndexed { index: Int, photo: TaldeLiaPhoto ->
                PhotoGalleryVisual(
                    id = index,
                    url = photo.url.ensureHttps(),
                    avatarImg = taldeLiaProfile.gender.avatarRes,
                    cornerSize = R.dimen.corner_radius_none
                )
            }
        // A null lookingFor becomes an empty list, so the second argument is an empty string.
        // Otherwise entries are joined, for example "A / B".
        val lookingFor =
            resourceProvider.getStringWithTwoArgs(
                R.string.speed_match_looking_for,
                resourceProvider.getString(taldeLiaProfile.gender.memberTypeRes),
                taldeLiaProfile.lookingFor.orEmpty().joinToString(
                    separator = " / ",
                    transform = { resourceProvider.getString(it.stringRes) }
                )
            )
        return TaldeLiaProfileVisual(
            id = id,
            username = username,
            usernameAndAge = usernameAndAge,
            orientation = orientation,
            isOnline = online,
            photos = photos,
            lookingFor = lookingFor
        )
    }
    // endregion

    private companion object {
        /**
         * The exact value the network isOnline field must equal for a profile to show as online.
         */
        const val IS_ONLINE = 1
    }
}
