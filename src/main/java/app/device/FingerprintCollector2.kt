/*
 * Assembles, once per construction, the Android services and providers that a device fingerprint
 * is built from. Every property is initialized eagerly in declaration order, so the constructor
 * needs a usable Context and queries each system service at once. One
 * FingerprintingSignalsProvider is fed with providers for CPU, memory, sensors, input devices,
 * battery, camera, GPU, OS build, codecs, device security, packages, settings, personalization and
 * the fingerprint sensor. That provider is then paired with a DeviceIdSignalsProvider to form the
 * Fingerprinter, and the companion holds the default config and policy shared by all instances.
 */
package app.device

import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.admin.DevicePolicyManager
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.SensorManager
import android.hardware.input.InputManager
import android.media.MediaCodecList
import android.media.RingtoneManager
import android.os.Environment
import android.os.StatFs
import android.os.UserManager

import androidx.compose.animation.core.Scheduler
import androidx.core.hardware.fingerprint.FingerprintManagerCompat

import com.zalmeza.android.fingerprint.Fingerprinter
import com.zalmeza.android.fingerprint.device_id_providers.AndroidIdProvider
import com.zalmeza.android.fingerprint.device_id_providers.GsfIdProvider
import com.zalmeza.android.fingerprint.device_id_providers.MediaDrmIdProvider
import com.zalmeza.android.fingerprint.device_id_signals.DeviceIdSignalsProvider
import com.zalmeza.android.fingerprint.fingerprinting_signals.FingerprintingSignalsProvider
import com.zalmeza.android.fingerprint.info_providers.BatteryInfoProviderImpl
import com.zalmeza.android.fingerprint.info_providers.CameraInfoProviderImpl
import com.zalmeza.android.fingerprint.info_providers.CodecInfoProviderImpl
import com.zalmeza.android.fingerprint.info_providers.CpuInfoProviderImpl
import com.zalmeza.android.fingerprint.info_providers.DevicePersonalizationInfoProviderImpl
import com.zalmeza.android.fingerprint.info_providers.DeviceSecurityInfoProviderImpl
import com.zalmeza.android.fingerprint.info_providers.FingerprintSensorInfoProviderImpl
import com.zalmeza.android.fingerprint.info_providers.GpuInfoProviderImpl
import com.zalmeza.android.fingerprint.info_providers.InputDevicesDataSourceImpl
import com.zalmeza.android.fingerprint.info_providers.MemInfoProviderImpl
import com.zalmeza.android.fingerprint.info_providers.OsBuildInfoProviderImpl
import com.zalmeza.android.fingerprint.info_providers.PackageManagerDataSourceImpl
import com.zalmeza.android.fingerprint.info_providers.SensorDataSourceImpl
import com.zalmeza.android.fingerprint.info_providers.SettingsDataSourceImpl

import kotlin.ranges.IntProgression as AgeRange2
import store.MutableStore

class FingerprintCollector2(context: Context) {

    val client: MutableStore = MutableStore()
    val tag: String = CollectorTag.key()
    val clock: AgeRange2 = RangeConstants.HEX_RANGE
    val scheduler: Scheduler = Scheduler()
    /**
     * The hard cast throws if getSystemService returns null, so construction fails on a Context
     * without this service; the sensor service below behaves the same way.
     */
    val userManager: UserManager = context.getSystemService(Context.USER_SERVICE) as UserManager
    val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    val packageManager: PackageManager = context.packageManager
    val packageName: String = context.applicationInfo.packageName
    val contentResolver: ContentResolver = context.contentResolver
    /**
     * Arguments are positional, so reordering them would pass a provider to the wrong parameter or
     * fail to compile; the device policy and keyguard services use a safe cast and reach their
     * provider as null when absent, and the codec list is built with ALL_CODECS rather than only
     * the regular codecs.
     */
    val signalsProvider: FingerprintingSignalsProvider = FingerprintingSignalsProvider(
        CpuInfoProviderImpl(),
        MemInfoProviderImpl(
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager,
            StatFs(Environment.getRootDirectory().absolutePath).also {
                // stats for the external files directory are opened as well, but not handed to the provider
                context.getExternalFilesDir(null).takeIf { it != null && it.absolutePath != null && it.canRead() }?.let { StatFs(it.absolutePath) }
            }
        ),
        SensorDataSourceImpl(context.getSystemService(Context.SENSOR_SERVICE) as SensorManager),
        InputDevicesDataSourceImpl(context.getSystemService(Context.INPUT_SERVICE) as InputManager),
        BatteryInfoProviderImpl(context),
        CameraInfoProviderImpl(),
        GpuInfoProviderImpl(context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager),
        OsBuildInfoProviderImpl(),
        CodecInfoProviderImpl(MediaCodecList(MediaCodecList.ALL_CODECS)),
        DeviceSecurityInfoProviderImpl(context.getSystemService(Context.DEVICE_POLICY_SERVICE) as? DevicePolicyManager, context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager),
        PackageManagerDataSourceImpl(context.packageManager),
        SettingsDataSourceImpl(context.contentResolver),
        DevicePersonalizationInfoProviderImpl(RingtoneManager(context), context.assets, context.resources.configuration),
        FingerprintSensorInfoProviderImpl(FingerprintManagerCompat.from(context))
    )
    /**
     * Pairs the signals provider above with GSF ID, Android ID and MediaDrm ID sources, the first
     * two reading through the content resolver; declaration order guarantees signalsProvider is
     * already set here.
     */
    val fingerprinter: Fingerprinter = Fingerprinter(
        signalsProvider,
        DeviceIdSignalsProvider(
            GsfIdProvider(context.contentResolver),
            AndroidIdProvider(context.contentResolver),
            MediaDrmIdProvider()
        )
    )
    /**
     * Fixed at V_5 for every instance; nothing in this class changes it.
     */
    val fingerprintVersion: Fingerprinter.Version = Fingerprinter.Version.V_5
    val policy: SingletonBase = defaultPolicy

    companion object {
        /**
         * Exposes defaultConfig to Java as a static field instead of through a getter.
         */
        @JvmField
        val defaultConfig = FingerprintConfig(strategy = DefaultStrategy, enabled = false, timeoutMs = 1500, minDelay = 30, maxDelay = 5000, verbose = false, sampleIntervalMs = 1500, minSamples = 30, maxSamples = 5000)
        val defaultPolicy = CollectorPolicy
    }
}
