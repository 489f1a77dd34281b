/*
 * Takes each username from the navigation flow and points the view model at it, restarting
 * observation and reloading items.
 */
package com.jalriza.soltalia.android.photos.model.ui.zensaZaManagement

import com.jalriza.soltalia.android.photos.viewModel.PrivatePhotosManagementViewModel
import kotlinx.coroutines.flow.FlowCollector

class UsernameCollector(
    private val viewModel: PrivatePhotosManagementViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A value equal to the current target is skipped, so no reload happens.
        if (viewModel.targetId != value) {
            viewModel.targetId = value
            viewModel.observeData()
            viewModel.loadItems()
        }
    }
}
