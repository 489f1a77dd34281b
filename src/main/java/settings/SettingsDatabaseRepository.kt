/*
 * Forwards observeSettings straight to SettingsDao, with no mapping or caching.
 */
package settings

import app.database.user.SettingsDao

class SettingsDatabaseRepository(private val dao: SettingsDao) : SettingsRepository {
    override fun observeSettings() = dao.observeSettings()
}
