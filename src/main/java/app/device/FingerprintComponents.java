package app.device;

import com.zalmeza.android.fingerprint.Fingerprinter;
import com.zalmeza.android.fingerprint.fingerprinting_signals.FingerprintingSignalsProvider;
import com.zalmeza.android.fpjs_pro_internal.j7_2;
import com.zalmeza.android.fpjs_pro_internal.o7_2;

import keys.KeyStorage;
import lazy.LazyValue;
import logging.Logger;

public final class FingerprintComponents {
    public final Logger logger;
    public final PackageInfoHolder endpoints;
    public final FingerprintConfig ids;
    public final ClockSource deviceClock;
    public final LazyValue resultLazy;
    public final Fingerprinter fingerprinter;
    public final ContentResolverHolder networkState;
    public final ContentResolverProvider requestSender;
    public final UserManagerHolder settings;
    public final SensorCollector permissionChecker;
    public final KeyStorage keyStore;
    public final Fingerprinter.Version version;
    public final kotlinx.coroutines.c0_2 scope;
    public final String apiKey;
    public final LazyValue signalsLazy;
    public final FingerprintingSignalsProvider signalsProvider;
    public final androidx.compose.animation.core.e_2 animationSpec;

    public FingerprintComponents(ContentResolverProvider contentResolverProvider, ClockSource clockSource, androidx.compose.animation.core.e_2 animationSpec, PackageInfoHolder packageInfoHolder, SensorCollector sensorCollector, UserManagerHolder userManagerHolder, String str, Fingerprinter fingerprinter, FingerprintingSignalsProvider fingerprintingSignalsProvider, FingerprintConfig fingerprintConfig, Logger logger, ContentResolverHolder contentResolverHolder, kotlinx.coroutines.c0_2 scope, KeyStorage keyStore, Fingerprinter.Version version) {
        this.requestSender = contentResolverProvider;
        this.deviceClock = clockSource;
        this.animationSpec = animationSpec;
        this.endpoints = packageInfoHolder;
        this.permissionChecker = sensorCollector;
        this.settings = userManagerHolder;
        this.apiKey = str;
        this.fingerprinter = fingerprinter;
        this.signalsProvider = fingerprintingSignalsProvider;
        this.ids = fingerprintConfig;
        this.logger = logger;
        this.networkState = contentResolverHolder;
        this.scope = scope;
        this.keyStore = keyStore;
        this.version = version;
        // Both lazies capture this, so they are created after every field is set.
        this.signalsLazy = kotlin.a_2.b(new j7_2(this));
        this.resultLazy = kotlin.a_2.b(new o7_2(this));
    }

    /**
     * Computes the result on first call through resultLazy and then reuses it.
     */
    public final FingerprintResult getResult() {
        return (FingerprintResult) this.resultLazy.getValue();
    }
}
