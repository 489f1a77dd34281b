/*
 * Gathers the dependencies for a fingerprint run and builds two lazily computed values from them.
 * The constructor first stores every argument, then creates signalsLazy and resultLazy, and each
 * of those gets a provider that receives this object and can read its fields. Kotlin lazy with no
 * mode argument is synchronized, so the first getValue runs the provider once and later calls
 * reuse the stored value. getResult is the read path for the result value. Several fields have
 * names unrelated to their types, such as animationSpec for a CollectorHandle and requestSender
 * for a ContentResolverProvider.
 */
package app.device;

import com.zalmeza.android.fingerprint.Fingerprinter;
import com.zalmeza.android.fingerprint.fingerprinting_signals.FingerprintingSignalsProvider;
import com.zalmeza.android.fpjs_pro_internal.UserCollectionProvider;
import com.zalmeza.android.fpjs_pro_internal.UserProfileInfoProvider;

import keys.KeyStorage;
import kotlin.Lazy;
import logging.Logger;

public final class FingerprintComponents {
    public final Logger logger;
    public final PackageInfoHolder endpoints;
    public final FingerprintConfig ids;
    public final ClockSource deviceClock;
    public final Lazy resultLazy;
    public final Fingerprinter fingerprinter;
    public final ContentResolverHolder networkState;
    public final ContentResolverProvider requestSender;
    public final UserManagerHolder settings;
    public final SensorCollector permissionChecker;
    public final KeyStorage keyStore;
    public final Fingerprinter.Version version;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final String apiKey;
    public final Lazy signalsLazy;
    public final FingerprintingSignalsProvider signalsProvider;
    public final CollectorHandle animationSpec;

    public FingerprintComponents(ContentResolverProvider contentResolverProvider, ClockSource clockSource, CollectorHandle animationSpec, PackageInfoHolder packageInfoHolder, SensorCollector sensorCollector, UserManagerHolder userManagerHolder, String str, Fingerprinter fingerprinter, FingerprintingSignalsProvider fingerprintingSignalsProvider, FingerprintConfig fingerprintConfig, Logger logger, ContentResolverHolder contentResolverHolder, kotlinx.coroutines.CoroutineScope scope, KeyStorage keyStore, Fingerprinter.Version version) {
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
        // These two lines come after every field is assigned, so each provider holds a fully set
        // object; its body runs on the first getValue, not here.
        this.signalsLazy = kotlin.LazyKt.lazy(new UserCollectionProvider(this));
        this.resultLazy = kotlin.LazyKt.lazy(new UserProfileInfoProvider(this));
    }

    public final FingerprintResult getResult() {
        // The cast throws ClassCastException if the provider yields anything other than a
        // FingerprintResult; a null value passes through unchanged.
        return (FingerprintResult) this.resultLazy.getValue();
    }
}
