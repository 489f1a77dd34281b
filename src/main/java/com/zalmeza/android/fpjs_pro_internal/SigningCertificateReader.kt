/*
 * Loads the X.509 signing certificates of a package through PackageManager and reports each
 * certificate's issuer name and signature algorithm. The two lists keep matching order, so the
 * same index refers to the same certificate in both.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.pm.PackageManager
import android.os.Build
import device.CertificateInfo
import device.CertificateTypeName
import app.device.PackageInfoHolder
import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

class SigningCertificateReader(
    private val context: PackageInfoHolder,
    private val packageName: String,
) : () -> CertificateInfo {
    override fun invoke(): CertificateInfo {
        val packageManager = context.packageManager
        // API 28 replaced the signatures field with signingInfo, so older devices use
        // GET_SIGNATURES.
        val certificates = if (Build.VERSION.SDK_INT < 28) {
            val flags = PackageManager.GET_SIGNATURES
            // getPackageInfo throws NameNotFoundException for an unknown package, and that
            // exception isn't caught here.
            packageManager.getPackageInfo(packageName, flags)
                .signatures!!
                .map {
                    val factory = CertificateFactory.getInstance(CertificateTypeName.value())
                    factory.generateCertificate(ByteArrayInputStream(it.toByteArray())) as X509Certificate
                }
        } else {
            val flags = PackageManager.GET_SIGNING_CERTIFICATES
            // A null signingInfo or signer array leads to empty issuer and algorithm lists.
            packageManager.getPackageInfo(packageName, flags)
                .signingInfo
                ?.apkContentsSigners
                ?.map {
                    val factory = CertificateFactory.getInstance(CertificateTypeName.value())
                    factory.generateCertificate(ByteArrayInputStream(it.toByteArray())) as X509Certificate
                } ?: listOf()
        }
        // issuerDN.name gives the issuer's distinguished name as a string, such as CN=Example,
        // O=Org.
        return CertificateInfo(
            issuers = certificates.map { it.issuerDN.name },
            signatureAlgs = certificates.map { it.sigAlgName },
        )
    }
}
