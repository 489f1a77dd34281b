/*
 * Exposes the cached settings as a flow whose value may be null.
 */
package settings

import app.notifications2.SettingsResult
import kotlinx.coroutines.flow.Flow

/**
 * The account settings as cached in SettingsTable.
 */
interface SettingsRepository {
    fun observeSettings(): Flow<SettingsResult?>
}
