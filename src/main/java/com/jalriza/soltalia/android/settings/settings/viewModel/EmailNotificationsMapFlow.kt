/*
 * Maps a flow of Settings to SettingsVisual2 by collecting the source through a new
 * EmailNotificationsMapCollector on each collect. That collector also updates the given view
 * model's email notification list for every value.
 */
package com.jalriza.soltalia.android.settings.settings.viewModel

import com.jalriza.soltalia.android.settings.settings.model.network.response.Settings
import com.jalriza.soltalia.android.settings.settings.model.ui.SettingsVisual2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmailNotificationsMapFlow(
    private val source: Flow<Settings>,
    private val model: SettingsViewModel,
) : Flow<SettingsVisual2> {
    override suspend fun collect(collector: FlowCollector<SettingsVisual2>) {
        source.collect(EmailNotificationsMapCollector(collector, model))
    }
}
