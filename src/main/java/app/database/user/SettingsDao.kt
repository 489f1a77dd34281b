/*
 * Read-only here: collectors get one Flow and must handle the null before any settings row exists.
 */
package app.database.user

import app.notifications2.SettingsResult
import kotlinx.coroutines.flow.Flow

/**
 * Access to SettingsTable; the flow holds the stored settings, or null while none are stored.
 */
abstract class SettingsDao {
    abstract fun observeSettings(): Flow<SettingsResult?>
}
