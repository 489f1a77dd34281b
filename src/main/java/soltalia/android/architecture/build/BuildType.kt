/*
 * Release and debug build types, each reporting which features it enables.
 */
package soltalia.android.architecture.build

enum class BuildType {

    RELEASE,
    DEBUG;

    fun isRelease() = this == BuildType.RELEASE
    fun isDebug() = this == BuildType.DEBUG

    /**
     * Crashlytics is enabled for both types.
     */
    fun isCrashlyticsEnabled() = when (this) {
        BuildType.RELEASE -> true
        BuildType.DEBUG -> true
    }

    /**
     * Debug logging and Firebase developer mode are on only for DEBUG.
     */
    fun isDebugLoggingEnabled() = when (this) {
        BuildType.RELEASE -> false
        BuildType.DEBUG -> true
    }

    fun isFirebaseDeveloperModeEnabled() = when (this) {
        BuildType.RELEASE -> false
        BuildType.DEBUG -> true
    }
}
