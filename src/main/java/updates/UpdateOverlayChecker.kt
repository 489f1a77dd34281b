/*
 * Each checkForUpdates call reads the installed version code and the remote config, picks one
 * UpdateOverlay, stores it in state and emits it to overlayUpdates. The rules apply in order. An
 * up-to-date install wins and clears any earlier skip. A mandatory flag then overrides a skip, and
 * a stored skip only suppresses an optional update.
 */
package updates

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfig
import com.talvilio.android.updateoverlay.model.ui.UpdateOverlay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import soltalia.android.architecture.helpers.PreferencesHelper

/**
 * Decides which update overlay the app shows by comparing the installed version code with the
 * remote config values "app_version" (latest version code) and "mandatory_update".
 */
class UpdateOverlayChecker(
    private val context: Context,
    private val remoteConfig: RemoteConfig,
    val preferencesHelper: PreferencesHelper,
) {
    /**
     * Null until the first check; the optional dialog sets SKIP when it is cancelled.
     */
    val state = MutableStateFlow<UpdateOverlay?>(null)

    /**
     * With no collector, an emitted decision is dropped and only state keeps it. The one-slot
     * buffer lets one decision wait for a slow collector instead of tryEmit failing.
     */
    private val decisions = MutableSharedFlow<UpdateOverlay>(extraBufferCapacity = 1)

    /**
     * Each overlay decided by a check made while the caller collects: a screen of a new activity
     * gets the decision of the check its start runs, not the one an earlier screen already handled.
     */
    val overlayUpdates: Flow<UpdateOverlay> = decisions.distinctUntilChanged()

    fun checkForUpdates() {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val installedVersion = PackageInfoCompat.getLongVersionCode(packageInfo)
        val config = remoteConfig.getFirebaseRemoteConfig()

        val decision = when {
            // For example, installed version 120 with app_version 121 is behind. With
            // mandatory_update false and no skip the result is OPTIONAL; after a skip it is NONE.
            installedVersion >= config.getLong("app_version") -> {
                // Up to date: a skip only holds for the update that was pending when it was made.
                preferencesHelper.isUpdateSkipped = false
                UpdateOverlay.NONE
            }
            config.getBoolean("mandatory_update") -> UpdateOverlay.MANDATORY
            preferencesHelper.isUpdateSkipped -> UpdateOverlay.NONE
            else -> UpdateOverlay.OPTIONAL
        }
        state.value = decision
        decisions.tryEmit(decision)
    }
}
