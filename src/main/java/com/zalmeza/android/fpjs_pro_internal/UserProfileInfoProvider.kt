/*
 * Reports the user profile count, the managed-profile flag and the system-user flag from the
 * components' UserManager as one FingerprintResult. If any of these reads throws, it returns a
 * result with all three fields null and does not pass the error on.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Build
import app.device.FingerprintComponents
import app.device.FingerprintResult

internal class UserProfileInfoProvider(
    private val holder: FingerprintComponents
) : () -> FingerprintResult {
    override fun invoke(): FingerprintResult {
        val userManager = holder.settings.userManager

        return try {
            val profileCount = userManager.userProfiles.size
            // isManagedProfile is read only on API 30 (R) and above. Older releases get null for
            // that field, while the other two fields are still filled.
            val isManagedProfile = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                userManager.isManagedProfile
            }else {
                null
            }
            val isSystemUser = userManager.isSystemUser
            FingerprintResult(
                profileCount,
                isManagedProfile,
                isSystemUser,
            )
        } catch(e: Throwable) {
            FingerprintResult(
                null,
                null,
                null,
            )
        }

    }
}
