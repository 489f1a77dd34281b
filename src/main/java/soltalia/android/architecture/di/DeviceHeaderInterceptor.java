/*
 * Adds two headers to each outgoing OkHttp request and then proceeds with the rebuilt request: a
 * form factor derived from the screen-size bits of the current configuration, and a fixed platform
 * name.
 */
package soltalia.android.architecture.di;

import android.content.res.Configuration;

import soltalia.android.architecture.helpers.ResourceProvider;

import kotlin.NoWhenBranchMatchedException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class DeviceHeaderInterceptor implements Interceptor {
    public final ResourceProvider resourceProvider;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // addHeader appends rather than replaces, so an existing header with this name would be
        // sent twice.
        requestBuilder.addHeader("X-ND-MobileDevice", deviceType());
        requestBuilder.addHeader("X-ND-MobilePlatform", "Android");
        return chain.proceed(requestBuilder.build());
    }

    private String deviceType() {
        // Masking keeps only the size bits: LARGE or XLARGE yields Tablet, while SMALL, NORMAL or
        // UNDEFINED yields Mobile.
        int size = resourceProvider.resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        boolean isTablet = size >= Configuration.SCREENLAYOUT_SIZE_LARGE;

        return switch (isTablet ? 1 : 0) {
            case 1 -> "Tablet";
            case 0 -> "Mobile";
            default -> throw new NoWhenBranchMatchedException();
        };
    }

    public DeviceHeaderInterceptor(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
    }
}
