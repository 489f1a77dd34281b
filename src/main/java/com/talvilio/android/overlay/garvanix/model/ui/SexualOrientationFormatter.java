/*
 * Produces display labels for sexual orientation values through ResourceHelper string lookups. It
 * labels either an orientation given directly, or a profile's orientation when that is one of the
 * two same-sex values.
 */
package com.talvilio.android.overlay.garvanix.model.ui;

import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig;
import com.openrelationship.main.R;

import soltalia.android.architecture.helpers.ResourceHelper;
import soltalia.android.ui.data.profile.Profile;
import soltalia.android.ui.data.profile.attributes.SexualOrientation;

public final class SexualOrientationFormatter {

    public final ResourceHelper resourceHelper;
    public final FeatureConfig   featureConfig;

    public SexualOrientationFormatter(
            FeatureConfig featureConfig,
            ResourceHelper resourceHelper)
    {
        this.resourceHelper = resourceHelper;
        this.featureConfig  = featureConfig;
    }


    public final ResourceHelper getResources() {
        return resourceHelper;
    }

    /**
     * Every ordinal other than 1 and 2 uses the enum's own string resource. A null orientation
     * fails at ordinal() with a NullPointerException.
     */
    public final String getOrientationLabel(SexualOrientation orientation) {

        int orientationStringRes;

        // The orientations at ordinals 1 and 2 share the "bi" label.
        switch (orientation.ordinal()) {
            case 1:
            case 2:
                orientationStringRes = R.string.brows_members_sexual_orientation_bi;
                break;
            default:
                orientationStringRes = orientation.getStringRes();
        }
        return resourceHelper.getString(orientationStringRes);
    }

    /**
     * GAY and LESBIAN both resolve to the LESBIAN string resource. Any other orientation,
     * including null, returns null without a lookup.
     */
    public final String getSameSexLabel(Profile profile) {
        SexualOrientation orientation = profile.getSexualOrientation();
        if (orientation == SexualOrientation.GAY || orientation == SexualOrientation.LESBIAN) {
            orientation = SexualOrientation.LESBIAN;
            return resourceHelper.getString(orientation.getStringRes());
        } else
            return null;
    }
}
