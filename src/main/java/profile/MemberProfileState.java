/*
 * Keeps the primary, secondary and tertiary profiles from the last update call; before any update
 * all three getters return null.
 */
package profile;

import com.jalriza.soltalia.android.memberProfile.model.network.response.MemberProfileWrapper;

import soltalia.android.ui.data.profile.Profile;

public final class MemberProfileState implements MemberProfileDataSource {
    public Profile profile;
    public Profile secondaryProfile;
    public Profile tertiaryProfile;

    @Override
    public void update(
            MemberProfileWrapper profile) {

        // The primary profile is never null after update: a null wrapper, or one with no profile,
        // yields a new empty Profile.
        this.profile =
                (profile != null ? profile.getProfile() : null) != null
                        ? (profile != null ? profile.getProfile() : null)
                        : new Profile();

        // Secondary comes from getNext and tertiary from getPrev; both become null when the
        // wrapper is null.
        this.secondaryProfile = profile != null ? profile.getNext() : null;
        this.tertiaryProfile = profile != null ? profile.getPrev() : null;
    }

    @Override
    public Profile getProfile() {
        return profile;
    }

    @Override
    public Profile getSecondaryProfile() {
        return secondaryProfile;
    }

    @Override
    public Profile getTertiaryProfile() {
        return tertiaryProfile;
    }
}
