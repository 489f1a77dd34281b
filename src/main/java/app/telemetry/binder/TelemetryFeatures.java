/*
 * Declares a CLIENT_TELEMETRY FeatureDescriptor with 1L and a one-element array holding it.
 */
package app.telemetry.binder;

import common.FeatureDescriptor;

public final class TelemetryFeatures {

    public static final FeatureDescriptor telemetryFeature = new FeatureDescriptor(
            "CLIENT_TELEMETRY",
            1L
    );

    public static final FeatureDescriptor[] allFeatures = new FeatureDescriptor[]{
            telemetryFeature,
    };
}
