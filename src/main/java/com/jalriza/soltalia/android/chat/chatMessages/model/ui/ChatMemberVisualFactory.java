/*
 * Turns a Profile into a ChatMemberVisual for chat screens by reading each profile field and
 * combining it with a FeatureConfig flag and localized strings from a ResourceHelper. The single
 * create method keeps no state apart from the two injected collaborators, so one instance can
 * build visuals for any number of profiles.
 */
package com.jalriza.soltalia.android.chat.chatMessages.model.ui;

import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig;
import com.openrelationship.main.R;

import featureflag.FeatureFlag;

import soltalia.android.architecture.extensions.StringExtensionsKt;
import soltalia.android.architecture.helpers.ResourceHelper;
import soltalia.android.ui.data.profile.Gender;
import soltalia.android.ui.data.profile.LookingFor;
import soltalia.android.ui.data.profile.PhotoUrl;
import soltalia.android.ui.data.profile.Profile;
import soltalia.android.ui.data.profile.ProfilePhoto;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class ChatMemberVisualFactory {

    public final FeatureConfig featureConfig;

    public final ResourceHelper resourceProvider;

    public ChatMemberVisualFactory(FeatureConfig featureConfig, ResourceHelper resourceProvider) {
        this.resourceProvider = resourceProvider;
        this.featureConfig = featureConfig;
    }

    public final ChatMemberVisual create(Profile profile) {
        int userId = profile.getUserId();
        String username = profile.getUsername();
        Gender gender = profile.getGender();
        ProfilePhoto profilePhoto = profile.getProfilePhoto();
        // Stays null when the profile has no photo or the photo has no URL, and that null is what
        // reaches ensureHttps.
        String urlNormalized = null;
        if (profilePhoto != null) {
            PhotoUrl photoUrl = profilePhoto.getPhotoUrl();
            if (photoUrl != null) {
                urlNormalized = photoUrl.getImageSquare500Normalized();
            }
        }
        String profilePhotoUrl = StringExtensionsKt.ensureHttps(urlNormalized);
        int placeholder = profile.getGender().getAvatarRes();
        boolean isOnline = false;
        // Online state is shown only when the IsOnlineEnabled flag is on and the profile reports
        // 1; with the flag off, every member appears offline.
        boolean onlineStatusEnabled = this.featureConfig.isEnabled(FeatureFlag.IsOnlineEnabled);
        if (onlineStatusEnabled) {
            if (profile.isOnline() == 1) {
                isOnline = true;
            }
        } else if (onlineStatusEnabled) {
            // never taken: the flag is already known to be false here
            throw new NoWhenBranchMatchedException();
        }
        String fullLocation = profile.getFullLocation();
        ResourceHelper helper = this.resourceProvider;
        List<LookingFor> lookingForList = profile.getLookingFor();
        String str = "";
        if (lookingForList != null) {
            // Entries are joined with " / " and no limit, each value turned into text by
            // LookingForStringLambda using the same helper, so two values read as "A / B"; a null
            // list leaves the empty string.
            str = CollectionsKt.joinToString(lookingForList, " / ", "", "", -1, "...", new LookingForStringLambda(helper));
        }
        // The member type string for the profile's gender and the joined text fill the two
        // placeholders of chat_looking_for.
        String lookingFor = helper.getStringWithTwoArgs(R.string.chat_looking_for, this.resourceProvider.getString(profile.getGender().getMemberTypeRes()), str);
        // True when the profile is blocked or deleted.
        boolean active = profile.isBlocked() || profile.isDeleted();
        int status;
        // isDeleted is checked first, so a profile with both flags set shows the deleted
        // status, not blocked.
        if (profile.isDeleted()) {
            status = R.string.profile_deleted;
        }  else {
            status = profile.isBlocked() ? R.string.profile_blocked : R.string.empty_string;
        }
        return new ChatMemberVisual(userId, username, gender, profilePhotoUrl, placeholder, isOnline, fullLocation, lookingFor, active, status);
    }
}
