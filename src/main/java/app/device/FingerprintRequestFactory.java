/*
 * Holds the dependencies needed to assemble a FingerprintComponents and builds a fresh one on each
 * create() call. The only mutable state is sensorConfig. FingerprintRequestTask writes the config
 * fetched from its sensor source into it just before calling create(). When it is still null,
 * create() falls back to FingerprintCollector2.defaultConfig. That one config both builds a new
 * SensorCollector over the stored SensorManager and is handed to FingerprintComponents. Every
 * other field is passed through as received.
 */
package app.device;

import android.hardware.SensorManager;

import com.zalmeza.android.fingerprint.Fingerprinter;
import com.zalmeza.android.fingerprint.fingerprinting_signals.FingerprintingSignalsProvider;

import keys.KeyStorage;
import logging.Logger;

public final class FingerprintRequestFactory {
    /**
     * A plain, non-volatile field that is null until a caller assigns it. The request task sets it
     * right before create().
     */
    public FingerprintConfig sensorConfig;
    public final ContentResolverProvider context;
    public final ClockSource cacheStore;
    public final CollectorHandle sensorProvider;
    public final PackageInfoHolder requestClient;
    public final SensorManagerHolder sensorSource;
    public final UserManagerHolder userManagerHolder;
    public final String endpoint;
    public final FingerprintingSignalsProvider signalsProvider;
    public final Fingerprinter fingerprinter;
    public final Logger scope;
    public final ContentResolverHolder resolverHolder;
    public final kotlinx.coroutines.CoroutineScope dispatcher;
    /**
     * Holds the KeyStorage that create() forwards into FingerprintComponents.
     */
    public final KeyStorage logger;
    public final Fingerprinter.Version version;

    public FingerprintRequestFactory(ContentResolverProvider context, ClockSource cacheStore, CollectorHandle sensorProvider, PackageInfoHolder requestClient, SensorManagerHolder sensorSource, UserManagerHolder userManagerHolder, String endpoint, FingerprintingSignalsProvider signalsProvider, Fingerprinter fingerprinter, Logger scope, ContentResolverHolder resolverHolder, kotlinx.coroutines.CoroutineScope dispatcher, KeyStorage logger, Fingerprinter.Version version) {
        FingerprintConfig defaultConfig = FingerprintCollector2.defaultConfig;
        this.context = context;
        this.cacheStore = cacheStore;
        this.sensorProvider = sensorProvider;
        this.requestClient = requestClient;
        this.sensorSource = sensorSource;
        this.userManagerHolder = userManagerHolder;
        this.endpoint = endpoint;
        this.signalsProvider = signalsProvider;
        this.fingerprinter = fingerprinter;
        this.scope = scope;
        this.resolverHolder = resolverHolder;
        this.dispatcher = dispatcher;
        this.logger = logger;
        this.version = version;
    }

    public final FingerprintComponents create() {
        ContentResolverProvider context = this.context;
        ClockSource cacheStore = this.cacheStore;
        CollectorHandle sensorProvider = this.sensorProvider;
        PackageInfoHolder requestClient = this.requestClient;
        // Read once into a local, so the collector and the components receive the same config even
        // if the field is reassigned during the call.
        FingerprintConfig currentConfig = this.sensorConfig;
        FingerprintConfig defaultConfig = FingerprintCollector2.defaultConfig;
        SensorManager sensorManager = this.sensorSource.sensorManager;
        // A new SensorCollector is built per call, so each request samples sensors under the
        // config current at that moment.
        SensorCollector sensorCollector = new SensorCollector(sensorManager, currentConfig == null ? defaultConfig : currentConfig);
        UserManagerHolder userManagerHolder = this.userManagerHolder;
        String endpoint = this.endpoint;
        Fingerprinter fingerprinter = this.fingerprinter;
        FingerprintingSignalsProvider signalsProvider = this.signalsProvider;
        return new FingerprintComponents(context, cacheStore, sensorProvider, requestClient, sensorCollector, userManagerHolder, endpoint, fingerprinter, signalsProvider, currentConfig == null ? defaultConfig : currentConfig, this.scope, this.resolverHolder, this.dispatcher, this.logger, this.version);
    }

}
