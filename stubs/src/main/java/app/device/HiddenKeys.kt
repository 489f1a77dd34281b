// Stand-in for the device-fingerprint SDK's key objects that the SDK's code names and the first
// commit lacks (see SingletonBase: opaque tokens, no plain names).
package app.device

object CollectorTag : SingletonBase()
object CollectorPolicy : SingletonBase()

// Fields of the request that TrackingRequest builds
object DefaultParamName : SingletonBase()
object DefaultParamValue : SingletonBase()
object SdkQueryParamName : SingletonBase()
object SdkName : SingletonBase()
object ExtraQueryParamName : SingletonBase()
object ValueField : SingletonBase()
object StatusField : SingletonBase()
object CookieKey : SingletonBase()
object SdkNameKey : SingletonBase()
object TokenKey : SingletonBase()
object LanguageKey : SingletonBase()
object ClientInfoKey : SingletonBase()
object InstallIdKey : SingletonBase()
object AdvertisingIdKey : SingletonBase()
object VendorIdKey : SingletonBase()
object TestModeKey : SingletonBase()
object ReferrerKey : SingletonBase()
object ExtraHeadersKey : SingletonBase()

// Fields of the configuration response that ResponseParser reads
object ResponseTypeKey : SingletonBase()
object MatchedResponseTypeName : SingletonBase()
object ConfigObjectKey : SingletonBase()
object StrategyKey : SingletonBase()
object AlternateStrategyName : SingletonBase()
object SecondaryStrategyName : SingletonBase()
object DefaultStrategyName : SingletonBase()
object EnabledKey : SingletonBase()
object TimeoutKey : SingletonBase()
object MinDelayKey : SingletonBase()
object MaxDelayKey : SingletonBase()
object VerboseKey : SingletonBase()
object SampleIntervalKey : SingletonBase()
object MinSamplesKey : SingletonBase()
object MaxSamplesKey : SingletonBase()

// Probe keys FingerprintKeys reads that have no shell of their own
object SignalProbeM4 : SingletonBase()
object SignalProbeM0 : SingletonBase()
object SignalProbeL3 : SingletonBase()
object SignalProbeG0 : SingletonBase()
object SignalProbeA0 : SingletonBase()
object SignalProbeA3 : SingletonBase()
object SignalProbeB0 : SingletonBase()
object SignalProbeF0 : SingletonBase()

/** The request attribute that carries the computed fingerprint. */
object FingerprintTokenKey : SingletonBase()
