/*
 * Contract for taking a member profile response and exposing the three profiles derived from it.
 */
package profile;

import com.jalriza.soltalia.android.memberProfile.model.network.response.MemberProfileWrapper;

import soltalia.android.ui.data.profile.Profile;

public interface MemberProfileDataSource {
    void update(MemberProfileWrapper profile);
    Profile getProfile();
    Profile getSecondaryProfile();
    Profile getTertiaryProfile();
}
