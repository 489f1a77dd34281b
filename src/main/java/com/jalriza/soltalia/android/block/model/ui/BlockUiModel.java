package com.jalriza.soltalia.android.block.model.ui;

import soltalia.android.architecture.helpers.ResourceHelper;
import soltalia.android.ui.data.profile.Profile;
import soltalia.android.ui.data.profile.ProfilePhoto;

public final class BlockUiModel {
    /**
     * Public and final; set once in the constructor.
     */
    public final ResourceHelper helper;

    public BlockUiModel(ResourceHelper helper) {
        this.helper = helper;
    }

    /**
     * A blocked member's row: the location as description, the gender's name, the square photo and
     * the gender's avatar as placeholder.
     */
    public BlockedMemberVisual toBlockedMemberVisual(Profile profile) {
        ProfilePhoto photo = profile.getProfilePhoto();
        return new BlockedMemberVisual(profile.getUserId(), profile.getUsername(), profile.getFullLocation(),
                helper.getString(profile.getGender().getGenderRes()),
                photo == null ? "" : photo.getPhotoUrl().getImageSquare500Normalized(), profile.getGender().getAvatarRes());
    }
}
