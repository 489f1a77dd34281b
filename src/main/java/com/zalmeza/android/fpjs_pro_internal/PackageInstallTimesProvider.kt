/*
 * Builds one SignalRecord per given package, in input order, pairing the package name with
 * signing-certificate data and its first-install time. The certificate data comes from
 * SigningCertificateReader through MutableStore.valueOrDefault, with an empty CertificateInfo
 * passed as the default. The install time comes from PackageManager metadata.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import util.MutableStore
import device.CertificateInfo as CertificateResult
import app.device.FingerprintComponents
import app.device.SignalRecord
import app.device.TimestampHolder
import com.zalmeza.android.fingerprint.info_providers.p_2

internal class PackageInstallTimesProvider(
    private val packageNames: List<p_2>,
    private val appContextHolder: FingerprintComponents
) : () -> List<SignalRecord> {
    override fun invoke(): List<SignalRecord> {
        val installTimes = mutableListOf<SignalRecord>()

        for (packageInfo in packageNames) {
            val packageName = packageInfo.a

            val certificateResult = MutableStore.valueOrDefault(
                CertificateResult(emptyList(), emptyList()),
                SigningCertificateReader(
                    appContextHolder.endpoints,
                    packageName
                )
            )

            // Any throw from the lookup, such as NameNotFoundException for an unknown package,
            // yields null here, so one bad package does not stop the loop.
            val info: PackageInfo? = try {
                appContextHolder.endpoints.packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_META_DATA
                )
            } catch (error: Throwable) {
                null
            }
            // A null PackageInfo leaves the timestamp null instead of wrapping a value, so the
            // record is still added.
            installTimes += SignalRecord(packageName, certificateResult, info?.firstInstallTime?.let { TimestampHolder(it) })
        }

        return installTimes
    }
}
