package soltalia.android.architecture.di;

import android.content.res.Configuration;

import soltalia.android.architecture.helpers.ResourceProvider;

import kotlin.NoWhenBranchMatchedException;

import okhttp3.q_2;
import okhttp3.u_2;
import okhttp3.z_2;

/**
 * Adds device headers to every outgoing request before passing it down the chain.
 */
public final class DeviceHeaderInterceptor implements q_2 {
    public final ResourceProvider resourceProvider;

    @Override
    public final z_2 a(xk.f_2 chain) {
        u_2.a_2 requestBuilder = chain.f.b();
        // Header values are added, so an existing header with the same name is kept alongside.
        requestBuilder.c.a("X-ND-MobileDevice", deviceType());
        requestBuilder.c.a("X-ND-MobilePlatform", "Android");
        return chain.c(requestBuilder.a());
    }

    private String deviceType() {
        // Masks out only the size bits of screenLayout; other layout flags share the field.
        int size = resourceProvider.resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Large and xlarge screens both count as tablets, since their size constants are at or
        // above LARGE.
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
