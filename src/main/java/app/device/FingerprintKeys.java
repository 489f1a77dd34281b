/*
 * Exposes, as static string constants, the keys reported by probe and key singletons through
 * getKey(), each read once when this class initialises. Reading every INSTANCE here forces those
 * singleton classes to initialise first, in declaration order. Because the values come from the
 * singletons, changing a key means changing the singleton, not this class, which only caches the
 * strings.
 */
package app.device;

public abstract class FingerprintKeys {
    public static final String KEY_M4 = SignalProbeM4.INSTANCE.getKey();
    public static final String KEY_T2 = SignalProbeT2.INSTANCE.getKey();
    public static final String KEY_O3 = SignalProbeO3.INSTANCE.getKey();
    public static final String KEY_M0 = SignalProbeM0.INSTANCE.getKey();
    public static final String KEY_L3 = SignalProbeL3.INSTANCE.getKey();
    public static final String KEY_X5 = SignalProbeX5.INSTANCE.getKey();
    public static final String KEY_G0 = SignalProbeG0.INSTANCE.getKey();
    public static final String KEY_U4 = SignalProbeU4.INSTANCE.getKey();
    public static final String KEY_N4 = SignalProbeN4.INSTANCE.getKey();
    public static final String KEY_A0 = SignalProbeA0.INSTANCE.getKey();
    public static final String KEY_A3 = SignalProbeA3.INSTANCE.getKey();
    public static final String KEY_B0 = SignalProbeB0.INSTANCE.getKey();
    public static final String KEY_F0 = SignalProbeF0.INSTANCE.getKey();
    public static final String KEY_S5 = SignalProbeS5.INSTANCE.getKey();
    public static final String KEY_V4 = SignalProbeV4.INSTANCE.getKey();
    /**
     * From here on the constants come from dedicated key singletons rather than signal probes,
     * still read through getKey().
     */
    public static final String COOKIE = CookieKey.INSTANCE.getKey();
    public static final String SDK_NAME = SdkNameKey.INSTANCE.getKey();
    public static final String TOKEN = TokenKey.INSTANCE.getKey();
    public static final String LANGUAGE = LanguageKey.INSTANCE.getKey();
    public static final String CLIENT_INFO = ClientInfoKey.INSTANCE.getKey();
    public static final String INSTALL_ID = InstallIdKey.INSTANCE.getKey();
    public static final String ADVERTISING_ID = AdvertisingIdKey.INSTANCE.getKey();
    public static final String VENDOR_ID = VendorIdKey.INSTANCE.getKey();
    public static final String TEST_MODE = TestModeKey.INSTANCE.getKey();
    public static final String REFERRER = ReferrerKey.INSTANCE.getKey();
    public static final String EXTRA_HEADERS = ExtraHeadersKey.INSTANCE.getKey();
}
