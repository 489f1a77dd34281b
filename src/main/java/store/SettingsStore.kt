package store

import app.notifications2.SettingsResult as SettingsEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the last account settings fetched for the signed-in member; [flow] emits each saved value.
 */
class SettingsStore {

    private val state = MutableStateFlow<SettingsEntity?>(null)

    val flow: StateFlow<SettingsEntity?> = state

    fun save(settings: SettingsEntity) {
        state.value = settings
    }
}
